/*
 * Exposes the text input popup's close and confirm buttons, its edit field, and its color and font
 * lists. Static inflate methods build the binding from the pop_input layout.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.gramspacer.invitationmaker.R;

public abstract class PopInputBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final RecyclerView colorList;

  public final EditText editText;

  public final RecyclerView fontList;

  public final ImageButton okButton;

  protected PopInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, RecyclerView colorList, EditText editText, RecyclerView fontList,
      ImageButton okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.colorList = colorList;
    this.editText = editText;
    this.fontList = fontList;
    this.okButton = okButton;
  }

  /**
   * Passes the app's default binding component, so callers do not need to supply one.
   */
  public static PopInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopInputBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and without attaching, so the caller must add the returned root
    // view to a window or container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pop_input, null, false, component);
  }
}

/*
 * Exposes the payment popup's close button, pay button and suggestion text. Static inflate methods
 * build the binding from the pop_pay layout.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quatatia.gramspacer.invitationmaker.R;
import com.quatatia.gramspacer.invitationmaker.ui.view.FontTextView;

public abstract class PopPayBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final AppCompatButton payButton;

  public final FontTextView suggestionText;

  protected PopPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ImageView label, AppCompatButton payButton,
      FontTextView suggestionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.payButton = payButton;
    this.suggestionText = suggestionText;
  }

  /**
   * Delegates to the two-argument form, passing the default binding component.
   */
  public static PopPayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopPayBinding inflate(LayoutInflater inflater,
      Object component) {
    // The parent is null and attachToParent is false, so the popup root is returned unattached for
    // the caller to place.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pop_pay, null, false, component);
  }
}

/*
 * Exposes the shop screen's button, text view and product list, along with a String text value.
 * The subclass copies that value into the text view whenever the bindings execute.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.gramspacer.invitationmaker.ui.view.FontTextView;

public abstract class ShopBinding extends ViewDataBinding {
  public final AppCompatButton button;

  public final FontTextView textView;

  public final RecyclerView recyclerView;

  /**
   * Last value passed to setText and read by the subclass during rebinding. It stays null until
   * setText is called.
   */
  protected String mText;

  protected ShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ImageView shopIv, FontTextView textView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.textView = textView;
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the text and schedule a rebind; the view is not updated in the call
   * itself.
   */
  public abstract void setText(String text);
}

package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quatatia.gramspacer.invitationmaker.h.FontBean;

/**
 * One font of the text popup's font list: the font's name drawn in that font, and a
 * selection mark from item.isSelected. The click listener goes to the name, pop_font_item.
 */
public abstract class PopFontBinding extends ViewDataBinding {
  protected FontBean mItem;

  protected View.OnClickListener mClickListener;

  protected PopFontBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(FontBean item);

  public abstract void setClickListener(View.OnClickListener clickListener);
}

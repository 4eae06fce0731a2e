package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quatatia.gramspacer.invitationmaker.h.ColorBean;

/**
 * One colour of the editor's background list and its selection mark. The click listener
 * goes to the colour view, item_edit_bg.
 */
public abstract class ItemEditBinding extends ViewDataBinding {
  protected ColorBean mItem;

  protected Boolean mSelected;

  protected View.OnClickListener mClickListener;

  protected ItemEditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(ColorBean item);

  public abstract void setSelected(Boolean selected);

  public abstract void setClickListener(View.OnClickListener clickListener);
}

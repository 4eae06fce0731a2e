package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quatatia.gramspacer.invitationmaker.h.ColorBean;

/**
 * One colour of the text popup's colour list and its selection mark. The click listener
 * goes to the colour view, pop_color_item.
 */
public abstract class PopColorBinding extends ViewDataBinding {
  protected ColorBean mItem;

  protected Boolean mSelected;

  protected View.OnClickListener mClickListener;

  protected PopColorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(ColorBean item);

  public abstract void setSelected(Boolean selected);

  public abstract void setClickListener(View.OnClickListener clickListener);
}

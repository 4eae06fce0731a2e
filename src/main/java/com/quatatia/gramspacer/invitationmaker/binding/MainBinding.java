package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quatatia.gramspacer.invitationmaker.h.HomeBean;

/**
 * One template of the home list: its thumbnail and title. The click listener goes to the
 * root.
 */
public abstract class MainBinding extends ViewDataBinding {
  protected HomeBean mItem;

  protected View.OnClickListener mClickListener;

  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(HomeBean item);

  public abstract void setClickListener(View.OnClickListener clickListener);
}

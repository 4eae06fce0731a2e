package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quatatia.gramspacer.invitationmaker.h.ShopItem;

/**
 * One coin pack of the shop: its label and price. The click listener goes to the root.
 */
public abstract class ItemShopBinding extends ViewDataBinding {
  protected ShopItem mItem;

  protected View.OnClickListener mClickListener;

  protected ItemShopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(ShopItem item);

  public ShopItem getItem() {
    return mItem;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}

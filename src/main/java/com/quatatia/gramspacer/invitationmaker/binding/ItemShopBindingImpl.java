/*
 * Binds one shop row: a ShopItem's label and price go into two text views, and a click listener
 * goes onto the row's root. Each setter records a dirty bit and requests a rebind; executeBindings
 * snapshots and clears the bits, then writes only to the views those bits cover. invalidateAll,
 * run at the end of construction, makes the first pass write everything.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quatatia.gramspacer.invitationmaker.h.ShopItem;

public class ItemShopBindingImpl extends ItemShopBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Each view kept here is found by its tag (the root by layout/item_shop_0), so none is
   * found by id. 3 is the highest slot (2) plus one.
   */
  private static final SparseIntArray viewIdsToIndex = null;

  private final LinearLayout rootLayout;

  private final TextView labelText;

  private final TextView priceText;

  /**
   * Overwritten by invalidateAll before the constructor returns. Bit 0x1 is item and 0x2 is
   * clickListener.
   */
  private long mDirtyFlags = -1L;

  public ItemShopBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots, filled by tag: the root row, then the label view, then the price view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdsToIndex));
  }

  private ItemShopBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    // mapBindings has already used these tags, so each is cleared once its view is held in a
    // field.
    this.rootLayout.setTag(null);
    this.labelText = (TextView) bindings[1];
    this.labelText.setTag(null);
    this.priceText = (TextView) bindings[2];
    this.priceText.setTag(null);
    // Records this binding on the root view so it can later be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(ShopItem Item) {
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // 2 is the property id of item.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // 1 is the property id of clickListener.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the invalidate-all bit; every mask in executeBindings includes it.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Property id 2 routes to setItem and 1 to setClickListener. A wrong-typed value throws
   * ClassCastException, and any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (2 == variableId) {
      setItem((ShopItem) variable);
    }
    else if (1 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * super was given 0 local fields, so no field is observed and this never asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // A setter racing with this pass sets its bit after the clear, so its change is picked up next
    // time rather than lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ShopItem item = mItem;
    View.OnClickListener clickListener = mClickListener;
    String itemLabel = null;
    String itemPrice = null;

    // Worked case: a setItem alone leaves 0x1, which hits 0x5 but not 0x6, so both texts are
    // rewritten and the click listener is left as it was. With a null item both texts are set to
    // null.
    if ((dirtyFlags & 0x5L) != 0) {
      if (item != null) {
        itemLabel = item.getLabel();
        itemPrice = item.getPrice();
      }
    }

    if ((dirtyFlags & 0x6L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.labelText, itemLabel);
      TextViewBindingAdapter.setText(this.priceText, itemPrice);
    }
  }
}

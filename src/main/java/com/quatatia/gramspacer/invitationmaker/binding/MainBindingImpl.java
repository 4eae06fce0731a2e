/*
 * Fills one home-list row from a HomeBean: its image resource goes into the thumbnail through
 * ImageLoaders and its title into the text view, while the click listener is set on the whole row.
 * Setters mark dirty bits and request a rebind, and executeBindings consumes those bits under a
 * lock and redraws only what they cover. The constructor's closing invalidateAll makes the first
 * pass draw every view.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quatatia.gramspacer.invitationmaker.h.HomeBean;
import com.quatatia.gramspacer.invitationmaker.ui.adapter.ImageLoaders;

public class MainBindingImpl extends MainBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Each view kept here is found by its tag (the root by layout/item_main_0), so none is
   * found by id. 3 is the highest slot (2) plus one.
   */
  private static final SparseIntArray viewIdsToIndex = null;

  private final LinearLayout rootLayout;

  private final ImageView thumbImage;

  private final TextView titleText;

  /**
   * Replaced by invalidateAll at the end of construction. Bit 0x1 is item and 0x2 is
   * clickListener.
   */
  private long mDirtyFlags = -1L;

  public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots, filled by tag: the root row, the thumbnail, then the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdsToIndex));
  }

  private MainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    // mapBindings has already used these tags, so each is cleared once its view is held in a
    // field.
    this.rootLayout.setTag(null);
    this.thumbImage = (ImageView) bindings[1];
    this.thumbImage.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    // Records this binding on the root view so it can later be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(HomeBean Item) {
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
   * Property id 2 goes to setItem and 1 to setClickListener. A value of the wrong type throws
   * ClassCastException, and other ids return false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (2 == variableId) {
      setItem((HomeBean) variable);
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
   * No local fields were registered with super, so there is nothing to react to here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags together under the lock keeps a concurrent setter's bit for the
    // following pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeBean item = mItem;
    View.OnClickListener clickListener = mClickListener;
    int itemSrc = 0;
    String itemTitle = null;

    // Worked case: setClickListener alone leaves 0x2, which hits 0x6 but not 0x5, so the image is
    // not reloaded. A null item sends resource 0 and a null title to the views.
    if ((dirtyFlags & 0x5L) != 0) {
      if (item != null) {
        itemSrc = item.getSrc();
        itemTitle = item.getTitle();
      }
    }

    if ((dirtyFlags & 0x6L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // 8 is the corner radius in dp.
      ImageLoaders.loadRoundedImage(this.thumbImage, itemSrc, 8);
      TextViewBindingAdapter.setText(this.titleText, itemTitle);
    }
  }
}

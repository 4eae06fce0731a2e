/*
 * Binds one sticker tile's four variables to its views. Each setter stores its value, sets one
 * dirty bit and asks for a rebind; executeBindings later takes and clears the bits under the lock
 * and updates only the views whose bits are set. Item sets the sticker image, selected shows or
 * hides the mark, pro shows or hides the blurred copy and the lock, and the listener goes on the
 * root. setVariable routes the same four ids to the setters, so either path marks the same bits.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatatia.gramspacer.invitationmaker.h.StickerItem;
import com.quatatia.gramspacer.invitationmaker.ui.adapter.ImageLoaders;

public class StickerBindingImpl extends StickerBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Each view kept here is found by its tag (the root by layout/item_sticker_0), so none is
   * found by id. 5 is the highest slot (4) plus one.
   */
  private static final SparseIntArray viewIdsToIndex = null;

  /**
   * mapBindings fills slots 0 root, 1 sticker, 2 blurred copy (held by the parent class), 3 lock,
   * 4 selection mark.
   */
  private final FrameLayout rootLayout;

  private final ImageView stickerImage;

  private final ImageView lockImage;

  private final ImageView selectedMark;

  /**
   * Bits: 0x1 item, 0x2 selected, 0x4 pro, 0x8 listener, 0x10 all. Starting at -1 sets every bit
   * until the constructor's invalidateAll narrows it to 0x10.
   */
  private long mDirtyFlags = -1L;

  public StickerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdsToIndex));
  }

  private StickerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.stickerImage = (ImageView) bindings[1];
    this.stickerImage.setTag(null);
    // itemStickerProBg is assigned by the super call, so its tag can only be cleared after that
    // call.
    this.itemStickerProBg.setTag(null);
    this.lockImage = (ImageView) bindings[3];
    this.lockImage.setTag(null);
    this.selectedMark = (ImageView) bindings[4];
    this.selectedMark.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(StickerItem Item) {
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // 2 is the property id of item.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setSelected(Boolean Selected) {
    this.mSelected = Selected;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // 5 is the property id of selected.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setPro(Boolean Pro) {
    this.mPro = Pro;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    // 4 is the property id of pro.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    // 1 is the property id of clickListener.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is the invalidate-all bit; every mask in executeBindings includes it.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (2 == variableId) {
      setItem((StickerItem) variable);
    }
    else if (5 == variableId) {
      setSelected((Boolean) variable);
    }
    else if (4 == variableId) {
      setPro((Boolean) variable);
    }
    else if (1 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      // Ids other than the four bound here are left alone and reported with false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Bits are copied and cleared under one lock, so a setter that runs during binding leaves its
    // bit for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StickerItem item = mItem;
    Boolean selected = mSelected;
    Boolean pro = mPro;
    View.OnClickListener clickListener = mClickListener;
    int itemImage = 0;
    int selectedViewVISIBLEViewGONE = 0;
    int proViewVISIBLEViewGONE = 0;

    // Example: after only setSelected(true), dirtyFlags is 0x2; 0x12 matches, so the mark turns
    // VISIBLE, while 0x11, 0x14 and 0x18 give zero and the image, lock and listener stay
    // untouched. After invalidateAll (0x10) every mask matches.
    if ((dirtyFlags & 0x11L) != 0) {
      // A null item leaves itemImage at 0, and that 0 is what goes to ImageLoaders.
      if (item != null) {
        itemImage = item.getImage();
      }
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // safeUnbox turns a null Boolean into false, so an unset selected hides the mark.
      selectedViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(selected)) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x14L) != 0) {
      proViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(pro)) ? (View.VISIBLE) : (View.GONE));
    }

    if ((dirtyFlags & 0x18L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      ImageLoaders.setImageResourceId(this.stickerImage, itemImage);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      this.selectedMark.setVisibility(selectedViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // One value drives both views, so the blurred copy and the lock are shown or hidden
      // together.
      this.itemStickerProBg.setVisibility(proViewVISIBLEViewGONE);
      this.lockImage.setVisibility(proViewVISIBLEViewGONE);
    }
  }
}

/*
 * Binds the upload tile's two variables: selected shows or hides the mark and the click listener
 * goes on the root. Setters store the value, set a dirty bit and request a rebind; executeBindings
 * clears the bits under the lock and touches only the views whose bits are set.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StickerPhotoBindingImpl extends StickerPhotoBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Each view kept here is found by its tag (the root by layout/item_sticker_photo_0), so none is
   * found by id. 2 is the highest slot (1) plus one.
   */
  private static final SparseIntArray viewIdsToIndex = null;

  /**
   * Slot 0 from mapBindings is the root and slot 1 the mark.
   */
  private final FrameLayout rootLayout;

  private final ImageView selectedMark;

  /**
   * Bits: 0x1 selected, 0x2 listener, 0x4 all; -1 keeps every bit set until the constructor's
   * invalidateAll sets 0x4.
   */
  private long mDirtyFlags = -1L;

  public StickerPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdsToIndex));
  }

  private StickerPhotoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.selectedMark = (ImageView) bindings[1];
    this.selectedMark.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setSelected(Boolean Selected) {
    this.mSelected = Selected;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // 5 is the property id of selected.
    notifyPropertyChanged(5);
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (5 == variableId) {
      setSelected((Boolean) variable);
    }
    else if (1 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      // Only ids 5 and 1 are bound here; any other id returns false.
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
    // Copying and clearing under one lock lets a setter that runs mid-bind leave its bit for the
    // next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean selected = mSelected;
    View.OnClickListener clickListener = mClickListener;
    int selectedViewVISIBLEViewGONE = 0;

    // Example: setClickListener alone gives 0x2, so 0x6 matches and the listener is set, while 0x5
    // gives zero and the mark keeps its visibility. A null selected unboxes to false and hides the
    // mark.
    if ((dirtyFlags & 0x5L) != 0) {
      selectedViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(selected)) ? (View.VISIBLE) : (View.GONE));
    }

    if ((dirtyFlags & 0x6L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.selectedMark.setVisibility(selectedViewVISIBLEViewGONE);
    }
  }
}

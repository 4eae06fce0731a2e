/*
 * Binds one cell of the text popup's colour list from three inputs: a ColorBean, a selected flag
 * and a click listener. Each setter keeps its value and sets one dirty bit before asking for a
 * rebind. executeBindings swaps the bits out under the lock and touches only the matching views:
 * the circle image, its listener and the selection mark. invalidateAll, called last in the
 * constructor, forces a full first pass.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatatia.gramspacer.invitationmaker.h.ColorBean;
import com.quatatia.gramspacer.invitationmaker.ui.adapter.ImageLoaders;

public class PopColorBindingImpl extends PopColorBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Each view kept here is found by its tag (the root by layout/item_pop_color_0), so none is
   * found by id. 3 is the highest slot (2) plus one.
   */
  private static final SparseIntArray viewIdsToIndex = null;

  private final FrameLayout rootLayout;

  private final ImageView colorImage;

  private final ImageView selectedMark;

  /**
   * Holds -1 only until invalidateAll resets it in the constructor. 0x1 marks item, 0x2 selected
   * and 0x4 clickListener.
   */
  private long mDirtyFlags = -1L;

  public PopColorBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings puts the root, the colour image and the mark into slots 0, 1 and 2 by their
    // tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdsToIndex));
  }

  private PopColorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (FrameLayout) bindings[0];
    // mapBindings has already used these tags, so each is cleared once its view is held in a
    // field.
    this.rootLayout.setTag(null);
    this.colorImage = (ImageView) bindings[1];
    this.colorImage.setTag(null);
    this.selectedMark = (ImageView) bindings[2];
    this.selectedMark.setTag(null);
    // Records this binding on the root view so it can later be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(ColorBean Item) {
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
  public void setClickListener(View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    // 1 is the property id of clickListener.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the invalidate-all bit; every mask in executeBindings includes it.
      mDirtyFlags = 0x8L;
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
   * Ids 2, 5 and 1 route to item, selected and clickListener. A value of the wrong type throws
   * ClassCastException, and any other id is declined with false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (2 == variableId) {
      setItem((ColorBean) variable);
    }
    else if (5 == variableId) {
      setSelected((Boolean) variable);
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
   * super was given 0 local fields, so no change is ever observed here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Because the snapshot and reset happen in one locked step, a setter running meanwhile keeps
    // its bit for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ColorBean item = mItem;
    Boolean selected = mSelected;
    View.OnClickListener clickListener = mClickListener;
    int itemColor = 0;
    int selectedViewVISIBLEViewGONE = 0;

    // Worked case: setItem plus setClickListener leaves 0x5, which hits 0x9 and 0xc but not 0xa,
    // so the mark's visibility is untouched. A null item gives colour 0 to loadCircleImage.
    if ((dirtyFlags & 0x9L) != 0) {
      if (item != null) {
        itemColor = item.getColor();
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // A null selected unboxes to false, so the mark is GONE.
      selectedViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(selected)) ? (View.VISIBLE) : (View.GONE));
    }

    // The listener is set on the colour image rather than the root FrameLayout.
    if ((dirtyFlags & 0xcL) != 0) {
      this.colorImage.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      ImageLoaders.loadCircleImage(this.colorImage, itemColor);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.selectedMark.setVisibility(selectedViewVISIBLEViewGONE);
    }
  }
}

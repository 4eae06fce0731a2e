/*
 * Binds one row of the text popup's font list: the FontBean's font string is shown as the text,
 * applied to the same view through ImageLoaders.setFont, and its isSelected flag drives the mark.
 * Setters set a dirty bit and request a rebind, and executeBindings consumes the bits and updates
 * only the affected views. The selection comes from the item itself, so a changed selection shows
 * only after setItem or invalidateAll runs again.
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

import com.quatatia.gramspacer.invitationmaker.h.FontBean;
import com.quatatia.gramspacer.invitationmaker.ui.adapter.ImageLoaders;

public class PopFontBindingImpl extends PopFontBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Each view kept here is found by its tag (the root by layout/item_pop_font_0), so none is
   * found by id. 3 is the highest slot (2) plus one.
   */
  private static final SparseIntArray viewIdsToIndex = null;

  private final LinearLayout rootLayout;

  private final TextView fontText;

  private final ImageView selectedMark;

  /**
   * Set to 0x4 by the constructor's invalidateAll. Bit 0x1 is item and 0x2 is clickListener.
   */
  private long mDirtyFlags = -1L;

  public PopFontBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Slots 0 to 2 hold the root row, the font name view and the mark, found by their tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdsToIndex));
  }

  private PopFontBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    // mapBindings has already used these tags, so each is cleared once its view is held in a
    // field.
    this.rootLayout.setTag(null);
    this.fontText = (TextView) bindings[1];
    this.fontText.setTag(null);
    this.selectedMark = (ImageView) bindings[2];
    this.selectedMark.setTag(null);
    // Records this binding on the root view so it can later be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(FontBean Item) {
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
   * Only ids 2 and 1 are accepted; a wrong-typed value throws ClassCastException, and any other id
   * returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (2 == variableId) {
      setItem((FontBean) variable);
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
   * With no local fields registered, a change inside a FontBean is not observed and triggers no
   * rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // A setter running during this pass sets its bit after the reset, so its change waits for the
    // next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FontBean item = mItem;
    View.OnClickListener clickListener = mClickListener;
    String itemFont = null;
    boolean itemSelected = false;
    int itemSelectedViewVISIBLEViewGONE = 0;

    // Worked case: setClickListener alone leaves 0x2, which misses 0x5, so the text, typeface and
    // mark keep their previous state.
    if ((dirtyFlags & 0x5L) != 0) {
      if (item != null) {
        itemFont = item.getFont();
        itemSelected = item.isSelected();
      }
      // This runs even with a null item, so a null item hides the mark and leaves the text null.
      itemSelectedViewVISIBLEViewGONE = ((itemSelected) ? (View.VISIBLE) : (View.GONE));
    }

    if ((dirtyFlags & 0x6L) != 0) {
      this.fontText.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.fontText, itemFont);
      // The same string is used both as the displayed text and as the font to apply, so each name
      // is drawn in its own font.
      ImageLoaders.setFont(this.fontText, itemFont);
      this.selectedMark.setVisibility(itemSelectedViewVISIBLEViewGONE);
    }
  }
}

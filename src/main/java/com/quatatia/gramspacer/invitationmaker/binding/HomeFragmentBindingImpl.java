/*
 * Binds the home layout's views to HomeFragmentBinding; the layout has no variables or
 * expressions. Construction finds the views through the id table. A rebind does nothing except
 * clear the pending flag, so hasPendingBindings is true only between invalidateAll and the next
 * executeBindings.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.gramspacer.invitationmaker.R;
import com.quatatia.gramspacer.invitationmaker.ui.view.FontTextView;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slot 0 has no id entry; it is the root layout, whose tag the constructor clears. The count 4
   * passed to mapBindings covers slots 0 to 3.
   */
  private static final SparseIntArray viewIdsToIndex = new SparseIntArray();
  static {
    viewIdsToIndex.put(R.id.main_shop, 1);
    viewIdsToIndex.put(R.id.main_title, 2);
    viewIdsToIndex.put(R.id.main_rv, 3);
  }

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdsToIndex));
  }

  private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[3], (ImageButton) bindings[1], (FontTextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // This layout declares no variables, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }
}

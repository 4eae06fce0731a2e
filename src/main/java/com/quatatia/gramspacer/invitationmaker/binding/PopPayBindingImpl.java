/*
 * Binds the payment popup's views to PopPayBinding. There are no variables or expressions, so a
 * rebind only clears the dirty flag that invalidateAll set.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatatia.gramspacer.invitationmaker.R;
import com.quatatia.gramspacer.invitationmaker.ui.view.FontTextView;

public class PopPayBindingImpl extends PopPayBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slot 0, the root, has no id entry and has its tag cleared. The count 5 passed to mapBindings
   * covers slots 0 to 4.
   */
  private static final SparseIntArray viewIdsToIndex = new SparseIntArray();
  static {
    viewIdsToIndex.put(R.id.pop_pay_close, 1);
    viewIdsToIndex.put(R.id.pop_pay_label, 2);
    viewIdsToIndex.put(R.id.pop_pay_suggestion, 3);
    viewIdsToIndex.put(R.id.pop_pay_ok, 4);
  }

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public PopPayBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdsToIndex));
  }

  private PopPayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageButton) bindings[1], (ImageView) bindings[2], (AppCompatButton) bindings[4], (FontTextView) bindings[3]);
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
    // No variables exist in this layout, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is all a rebind does; hasPendingBindings then stays false until
    // invalidateAll sets 0x1 again.
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }
}

/*
 * Binds the popup's inflated views to PopInputBinding. The layout declares no variables, so the
 * only work at runtime is clearing its dirty flag when a rebind runs.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.gramspacer.invitationmaker.R;

public class PopInputBindingImpl extends PopInputBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slot 0, the root, has no id entry and has its tag cleared. The count 6 given to mapBindings
   * covers slots 0 to 5.
   */
  private static final SparseIntArray viewIdsToIndex = new SparseIntArray();
  static {
    viewIdsToIndex.put(R.id.pop_close, 1);
    viewIdsToIndex.put(R.id.pop_ok, 2);
    viewIdsToIndex.put(R.id.pop_color_rv, 3);
    viewIdsToIndex.put(R.id.pop_font_rv, 4);
    viewIdsToIndex.put(R.id.pop_edit, 5);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Set to all bits, then overwritten with 0x1 by the constructor's invalidateAll, so the binding
   * reports pending work until its first rebind.
   */
  private long mDirtyFlags = -1L;

  public PopInputBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdsToIndex));
  }

  private PopInputBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageButton) bindings[1], (RecyclerView) bindings[3], (EditText) bindings[5], (RecyclerView) bindings[4], (ImageButton) bindings[2]);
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, since the local field count passed to the parent is 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        mDirtyFlags = 0;
    }
  }
}

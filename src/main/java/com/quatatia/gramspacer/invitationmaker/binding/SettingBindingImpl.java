/*
 * Binds the settings layout's views to SettingBinding. The layout has no variables, so a rebind
 * only clears the flag that invalidateAll set.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatatia.gramspacer.invitationmaker.R;
import com.quatatia.gramspacer.invitationmaker.ui.view.FontTextView;

public class SettingBindingImpl extends SettingBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slot 0, the root, has no id entry and has its tag cleared. The count 4 passed to mapBindings
   * covers slots 0 to 3.
   */
  private static final SparseIntArray viewIdsToIndex = new SparseIntArray();
  static {
    viewIdsToIndex.put(R.id.setting_title, 1);
    viewIdsToIndex.put(R.id.setting_feedback, 2);
    viewIdsToIndex.put(R.id.setting_privacy_policy, 3);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Set to all bits, then replaced with 0x1 by the constructor's invalidateAll, so the binding
   * reports pending work until its first rebind.
   */
  private long mDirtyFlags = -1L;

  public SettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdsToIndex));
  }

  private SettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (FontTextView) bindings[2], (FontTextView) bindings[3], (FontTextView) bindings[1]);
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
    // No variable ids are recognized, so every call returns false.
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

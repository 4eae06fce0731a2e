/*
 * Binds the privacy policy layout's views to PrivacyPolicyBinding. With no variables, the only
 * state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatatia.gramspacer.invitationmaker.R;

public class PrivacyPolicyBindingImpl extends PrivacyPolicyBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slot 0, the root, has no id entry and has its tag cleared. The count 3 passed to mapBindings
   * covers slots 0 to 2.
   */
  private static final SparseIntArray viewIdsToIndex = new SparseIntArray();
  static {
    viewIdsToIndex.put(R.id.privacy_policy_back, 1);
    viewIdsToIndex.put(R.id.privacy_policy_webView, 2);
  }

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public PrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdsToIndex));
  }

  private PrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (WebView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 makes hasPendingBindings true until the next executeBindings clears it.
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
    // Every id returns false because the layout declares no variables.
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

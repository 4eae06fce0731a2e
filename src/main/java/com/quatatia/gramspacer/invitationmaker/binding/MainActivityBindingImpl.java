/*
 * Connects the main layout's views to MainActivityBinding and shows exactly one of two labels,
 * depending on the visible value. setVisible sets dirty bit 0x1 and invalidateAll sets 0x4.
 * executeBindings takes a snapshot of the flags and clears them under the lock. When either bit is
 * present, it sets the visibility of both labels in the same pass.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quatatia.gramspacer.invitationmaker.R;

public class MainActivityBindingImpl extends MainActivityBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slots 0, 1 and 2 have no id entry; they are the root and the two labels kept as private
   * fields, and the constructor clears their tags.
   */
  private static final SparseIntArray viewIdsToIndex = new SparseIntArray();
  static {
    viewIdsToIndex.put(R.id.nav_host_fragment, 3);
    viewIdsToIndex.put(R.id.main_bottom, 4);
    viewIdsToIndex.put(R.id.main_home_button, 5);
    viewIdsToIndex.put(R.id.main_add, 6);
    viewIdsToIndex.put(R.id.main_setting, 7);
    viewIdsToIndex.put(R.id.btn_kernel, 8);
    viewIdsToIndex.put(R.id.progress, 9);
  }

  private final ConstraintLayout rootLayout;

  private final TextView rightLabel;

  private final TextView leftLabel;

  private long mDirtyFlags = -1L;

  public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 10 sizes the bindings array for slots 0 through 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdsToIndex));
  }

  private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[8], (ImageButton) bindings[5], (ConstraintLayout) bindings[4], (ImageButton) bindings[6], (ImageButton) bindings[7], (FrameLayout) bindings[3], (ProgressBar) bindings[9]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.leftLabel = (TextView) bindings[1];
    this.leftLabel.setTag(null);
    this.rightLabel = (TextView) bindings[2];
    this.rightLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setVisible(Boolean Visible) {
    this.mVisible = Visible;
    synchronized (this) {
      // Bit 0x1 records a changed visible value, so the next executeBindings refreshes both
      // labels.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized (this) {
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
    // Only this id reaches setVisible. A value that is not a Boolean makes the cast throw
    // ClassCastException.
    if (6 == variableId) {
      setVisible((Boolean) variable);
    }
    else {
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
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean visible = mVisible;
    int leftLabelVisibility = 0;
    int rightLabelVisibility = 0;

    if ((dirtyFlags & 0x5L) != 0) {



      // A null visible value unboxes to false.
      boolean visibleSafeUnboxVisible = ViewDataBinding.safeUnbox(visible);
      if((dirtyFlags & 0x5L) != 0) {
          if(visibleSafeUnboxVisible) {
              dirtyFlags |= 0x10L;
              dirtyFlags |= 0x40L;
          }
          else {
              dirtyFlags |= 0x8L;
              dirtyFlags |= 0x20L;
          }
      }
      // For example, true shows the left label and hides the right one, while false or null hides
      // the left label and shows the right one. The two labels are never visible together.
      leftLabelVisibility = ((visibleSafeUnboxVisible) ? (View.VISIBLE) : (View.GONE));
      rightLabelVisibility = ((visibleSafeUnboxVisible) ? (View.GONE) : (View.VISIBLE));
    }


    if ((dirtyFlags & 0x5L) != 0) {

      this.leftLabel.setVisibility(leftLabelVisibility);
      this.rightLabel.setVisibility(rightLabelVisibility);
    }
  }
}

/*
 * Maps the edit layout's views into the EditPageBinding fields and turns the step value into view
 * state. The sticker list and the next button icon depend on whether step is below 2, and the text
 * layout depends on whether step equals 2. setStep and invalidateAll only set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes a snapshot of those bits and clears them under
 * the object lock, and updates the views outside the lock. Mask 0x5 covers both bits, so either
 * one refreshes all three views together.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.gramspacer.invitationmaker.R;
import com.quatatia.gramspacer.invitationmaker.textsticker.StickerView;

public class EditPageBindingImpl extends EditPageBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps layout view ids to slots in the bindings array. Slots 0, 1 and 2 have no entry here; they
   * are the root, the sticker list and the next button, and the constructor clears their tags.
   */
  private static final SparseIntArray viewIdsToIndex = new SparseIntArray();
  static {
    viewIdsToIndex.put(R.id.edit_text_layout, 3);
    viewIdsToIndex.put(R.id.edit_photo_group, 4);
    viewIdsToIndex.put(R.id.edit_background, 5);
    viewIdsToIndex.put(R.id.edit_sticker, 6);
    viewIdsToIndex.put(R.id.edit_back, 7);
    viewIdsToIndex.put(R.id.edit_title, 8);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4, the
   * full-rebind bit.
   */
  private long mDirtyFlags = -1L;

  public EditPageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count 9 sizes the bindings array to hold slots 0 through 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdsToIndex));
  }

  private EditPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageButton) bindings[7], (ImageView) bindings[5], (ConstraintLayout) bindings[0], (ImageButton) bindings[2], (FrameLayout) bindings[4], (RecyclerView) bindings[1], (StickerView) bindings[6], (View) bindings[3], (TextView) bindings[8]);
    this.rootLayout.setTag(null);
    this.nextButton.setTag(null);
    this.stickerList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setStep(Integer Step) {
    this.mStep = Step;
    synchronized (this) {
      // Bit 0x1 marks step as changed. Setting it under the lock means a concurrent
      // executeBindings either sees it in its snapshot or leaves it set for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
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
    // Any other id returns false, telling the caller this binding has no such variable; a
    // non-Integer value for this id makes the cast throw ClassCastException.
    if (10 == variableId) {
      setStep((Integer) variable);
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
    Integer step = mStep;
    boolean stepBelowTwo = false;
    boolean stepTwo = false;
    int androidxDatabindingViewDataBindingSafeUnboxStep = 0;
    Drawable nextButtonDrawable = null;
    int editTextLayoutAndroidViewViewVISIBLEEditTextLayoutAndroidViewViewGONE = 0;
    int stickerListAndroidViewViewVISIBLEStickerListAndroidViewViewGONE = 0;

    if ((dirtyFlags & 0x5L) != 0) {



      // A null step unboxes to 0, so before setStep is called the screen looks as it does at step
      // 0.
      androidxDatabindingViewDataBindingSafeUnboxStep = ViewDataBinding.safeUnbox(step);
      // Steps before 2 show the sticker list and the "next" icon; step 2 shows the text layout
      stepBelowTwo = (androidxDatabindingViewDataBindingSafeUnboxStep) < (2);
      stepTwo = (androidxDatabindingViewDataBindingSafeUnboxStep) == (2);
      if ((dirtyFlags & 0x5L) != 0) {
        if(stepBelowTwo) {
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
        }
      }
      if ((dirtyFlags & 0x5L) != 0) {
        dirtyFlags |= ((stepTwo) ? (0x10L) : (0x8L));
      }
      // For example, step 1 gives the next icon, a visible sticker list and a hidden text layout.
      // Step 2 gives the save icon, hides the list and shows the text layout. Step 3 gives the
      // save icon and hides both the list and the text layout.
      nextButtonDrawable = AppCompatResources.getDrawable(nextButton.getContext(), (stepBelowTwo) ? (R.drawable.edit_next_ic) : (R.drawable.save_ic));
      stickerListAndroidViewViewVISIBLEStickerListAndroidViewViewGONE = ((stepBelowTwo) ? (View.VISIBLE) : (View.GONE));
      editTextLayoutAndroidViewViewVISIBLEEditTextLayoutAndroidViewViewGONE = ((stepTwo) ? (View.VISIBLE) : (View.GONE));
    }


    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.nextButton, nextButtonDrawable);
      this.stickerList.setVisibility(stickerListAndroidViewViewVISIBLEStickerListAndroidViewViewGONE);
      this.editTextLayout.setVisibility(editTextLayoutAndroidViewViewVISIBLEEditTextLayoutAndroidViewViewGONE);
    }
  }
}

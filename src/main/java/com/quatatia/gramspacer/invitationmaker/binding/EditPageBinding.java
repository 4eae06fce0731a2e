/*
 * Holds the edit screen's views as fields, along with a nullable Integer step value that controls
 * them. A subclass fills the fields from the inflated layout and implements setStep so that a new
 * step schedules a rebind.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.gramspacer.invitationmaker.textsticker.StickerView;

public abstract class EditPageBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final ImageView backgroundImage;

  public final ConstraintLayout rootLayout;

  public final ImageButton nextButton;

  public final FrameLayout photoGroup;

  public final RecyclerView stickerList;

  public final StickerView stickerView;

  public final View editTextLayout;

  public final TextView titleText;

  /**
   * Last value passed to setStep and returned unchanged by getStep. It may be null, which the
   * subclass treats as step 0 when it rebinds.
   */
  protected Integer mStep;

  protected EditPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageView backgroundImage, ConstraintLayout rootLayout,
      ImageButton nextButton, FrameLayout photoGroup, RecyclerView stickerList,
      StickerView stickerView, View editTextLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backgroundImage = backgroundImage;
    this.rootLayout = rootLayout;
    this.nextButton = nextButton;
    this.photoGroup = photoGroup;
    this.stickerList = stickerList;
    this.stickerView = stickerView;
    this.editTextLayout = editTextLayout;
    this.titleText = titleText;
  }

  /**
   * Implementations store the value and request a rebind; the views change only when the bindings
   * execute.
   */
  public abstract void setStep(Integer step);

  public Integer getStep() {
    return mStep;
  }
}

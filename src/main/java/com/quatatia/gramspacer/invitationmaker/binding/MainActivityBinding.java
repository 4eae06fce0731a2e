/*
 * Exposes the main screen's title, navigation buttons, fragment host and progress bar, along with
 * a nullable Boolean visible value. The subclass turns that value into label visibility.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MainActivityBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageButton homeButton;

  public final ImageButton addButton;

  public final ImageButton settingButton;

  public final FrameLayout navHost;

  public final ProgressBar progressBar;

  /**
   * Last value passed to setVisible. A null value is unboxed as false when the bindings execute.
   */
  protected Boolean mVisible;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageButton homeButton, ConstraintLayout mainBottom,
      ImageButton addButton, ImageButton settingButton, FrameLayout navHost,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.homeButton = homeButton;
    this.addButton = addButton;
    this.settingButton = settingButton;
    this.navHost = navHost;
    this.progressBar = progressBar;
  }

  /**
   * Implementations store the value and schedule a rebind rather than changing any view directly.
   */
  public abstract void setVisible(Boolean visible);

  public Boolean getVisible() {
    return mVisible;
  }
}

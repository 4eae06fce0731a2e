/*
 * Exposes the settings screen's feedback and privacy policy text views as public final fields.
 * Each is set once from the subclass's view lookup.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quatatia.gramspacer.invitationmaker.ui.view.FontTextView;

public abstract class SettingBinding extends ViewDataBinding {
  public final FontTextView feedbackText;

  public final FontTextView privacyPolicyText;

  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView feedbackText, FontTextView privacyPolicyText, FontTextView settingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackText = feedbackText;
    this.privacyPolicyText = privacyPolicyText;
  }
}

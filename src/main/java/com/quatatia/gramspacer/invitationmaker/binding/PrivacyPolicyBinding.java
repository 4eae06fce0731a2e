/*
 * Exposes the privacy policy screen's back image and its web view. Each is assigned once from the
 * views the subclass finds.
 */
package com.quatatia.gramspacer.invitationmaker.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class PrivacyPolicyBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final WebView webView;

  protected PrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.webView = webView;
  }
}

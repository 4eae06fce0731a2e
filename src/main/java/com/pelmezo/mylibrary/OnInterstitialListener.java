/*
 * Callback AdCode calls when the MoPub interstitial reports it was shown.
 */
package com.pelmezo.mylibrary;

public interface OnInterstitialListener {
    void onInterstitialShown();
}

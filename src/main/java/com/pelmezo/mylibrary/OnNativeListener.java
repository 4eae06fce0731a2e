/*
 * Declares one no-argument callback, stored in AdCode.onNativeListener.
 */
package com.pelmezo.mylibrary;

public interface OnNativeListener {
    void onStoreToShow();
}

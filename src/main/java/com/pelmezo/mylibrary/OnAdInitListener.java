/*
 * Callback that AdCode.init calls once SDK initialization builds the ad objects.
 */
package com.pelmezo.mylibrary;

public interface OnAdInitListener {
    void init();
}

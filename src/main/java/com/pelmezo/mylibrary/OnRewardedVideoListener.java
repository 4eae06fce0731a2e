/*
 * Callbacks AdCode forwards from MoPub rewarded-video start, close and completion.
 */
package com.pelmezo.mylibrary;

public interface OnRewardedVideoListener {
    void onVideoStart();
    void onVideoClosed();
    void onVideoCompleted();
}

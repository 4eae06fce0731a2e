// Stand-in for the MoPub ad SDK, which can't be had here (the ad service isn't reachable).
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

import java.util.Collections;

public class MoPubRewardedVideos {
    /** Test hook: while true, loadRewardedVideo succeeds; otherwise it fails with NO_FILL. */
    public static boolean fill;

    private static MoPubRewardedVideoListener listener;
    private static String loaded;

    /** A new listener starts with no video loaded. */
    public static void setRewardedVideoListener(MoPubRewardedVideoListener l) {
        listener = l;
        loaded = null;
    }

    public static void loadRewardedVideo(String adUnitId, MoPubRewardedVideoManager.RequestParameters params) {
        if (listener == null) return;
        loaded = fill ? adUnitId : null;
        if (fill) listener.onRewardedVideoLoadSuccess(adUnitId);
        else listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return adUnitId != null && adUnitId.equals(loaded);
    }

    /** Plays a loaded video to its end; the user then closes it. */
    public static void showRewardedVideo(String adUnitId) {
        if (listener == null || !hasRewardedVideo(adUnitId)) return;
        loaded = null;
        listener.onRewardedVideoStarted(adUnitId);
        listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
        listener.onRewardedVideoClosed(adUnitId);
    }
}

// Stand-in for the MoPub ad SDK, which can't be had here (the ad service isn't reachable).
package com.mopub.common;

import android.content.Context;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.nativeads.MoPubNative;

public class MoPub {
    private static boolean initialized;

    public static boolean isSdkInitialized() {
        return initialized;
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        initialized = true;
        listener.onInitializationFinished();
    }

    /** Test hook: back to the first state (not initialised, no ads to fill). */
    public static void reset() {
        initialized = false;
        MoPubInterstitial.fill = false;
        MoPubRewardedVideos.fill = false;
        MoPubRewardedVideos.setRewardedVideoListener(null);
        MoPubNative.fill.clear();
    }
}

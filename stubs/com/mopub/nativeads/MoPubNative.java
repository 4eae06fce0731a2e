// Stand-in for the MoPub ad SDK, which can't be had here (the ad service isn't reachable).
package com.mopub.nativeads;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.Queue;

public class MoPubNative {
    /** Test hook: each makeRequest takes the next title from here and loads an ad with it; when it is empty the request fails with NETWORK_NO_FILL. */
    public static final Queue<String> fill = new ArrayDeque<>();

    private final MoPubNativeNetworkListener listener;

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
    }

    public void makeRequest() {
        String title = fill.poll();
        if (title != null) listener.onNativeLoad(new NativeAd(title));
        else listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
    }

    public void destroy() {
    }
}

// Stand-in for the MoPub ad SDK, which can't be had here (the ad service isn't reachable).
package com.mopub.nativeads;

public enum NativeErrorCode { NETWORK_NO_FILL }

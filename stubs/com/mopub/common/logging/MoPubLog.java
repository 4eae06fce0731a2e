// Stand-in for the MoPub ad SDK, which can't be had here (the ad service isn't reachable).
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel { DEBUG }
}

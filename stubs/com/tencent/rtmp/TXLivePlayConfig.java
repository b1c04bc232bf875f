package com.tencent.rtmp;

/**
 * Stand-in for Tencent LiteAV's TXLivePlayConfig (not served on Maven Central): the player's
 * buffering and reconnect settings. The stand-in player buffers nothing; it keeps the values so
 * that its log tells what was asked for.
 */
public class TXLivePlayConfig {
    boolean autoAdjustCacheTime = true;
    float minAutoAdjustCacheTime = 1f;
    float maxAutoAdjustCacheTime = 5f;
    int connectRetryCount = 3;

    public void setAutoAdjustCacheTime(boolean auto) {
        autoAdjustCacheTime = auto;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    @Override
    public String toString() {
        return "cache " + (autoAdjustCacheTime ? "auto " : "fixed ") + minAutoAdjustCacheTime + "-"
                + maxAutoAdjustCacheTime + "s, retries " + connectRetryCount;
    }
}

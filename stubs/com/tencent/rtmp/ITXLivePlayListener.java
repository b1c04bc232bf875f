package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Stand-in for Tencent LiteAV's ITXLivePlayListener (not served on Maven Central): the player's
 * event callback, called on the main thread.
 */
public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    /**
     * Never called by this stub's player, unlike the SDK's, which reports network status
     * periodically.
     */
    void onNetStatus(Bundle status);
}

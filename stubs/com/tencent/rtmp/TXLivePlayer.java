package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for Tencent LiteAV's TXLivePlayer (legacy live-play API; a native renderer, not served on
 * Maven Central). It decodes and shows no video. startLivePlay checks the URL against the play type
 * (RTMP: rtmp://...; FLV: http(s)://... .flv) and reports to the listener, on the main looper,
 * PLAY_EVT_PLAY_BEGIN for a URL it accepts, or PLAY_WARNING_READ_WRITE_FAIL (the stream cannot be
 * read) for one it cannot play. stopPlay drops events not yet delivered.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private boolean hardwareDecode;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        // Kept only for the log line here; the SDK's player renders video into this view.
        playerView = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** Returns 0 when the play was started (the events follow on the main looper). */
    public int startLivePlay(String url, int type) {
        mainHandler.removeCallbacksAndMessages(null);
        TXLiveBase.log(2, "startLivePlay " + url + " type " + type + " (" + config + ", hw " + hardwareDecode
                + ", view " + (playerView != null) + ")");
        if (canPlay(url, type)) {
            post(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "Play begin (stand-in renderer, no video)");
        } else {
            post(TXLiveConstants.PLAY_WARNING_READ_WRITE_FAIL, "Cannot read stream " + url);
        }
        // Returns 0 even for a rejected URL, which only the warning event reports; the SDK's
        // player returns a negative code for an invalid URL or play type.
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mainHandler.removeCallbacksAndMessages(null);
        return 0;
    }

    private static boolean canPlay(String url, int type) {
        if (url == null) return false;
        String u = url.trim().toLowerCase();
        if (type == PLAY_TYPE_LIVE_RTMP) return u.startsWith("rtmp://") && u.length() > 7;
        if (type == PLAY_TYPE_LIVE_FLV) return (u.startsWith("http://") || u.startsWith("https://")) && u.contains(".flv");
        return false;
    }

    private void post(final int event, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TXLiveBase.log(event >= 3000 ? 3 : 2, event + " " + msg);
                if (listener == null) return;
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_MSG, msg);
                listener.onPlayEvent(event, param);
            }
        });
    }
}

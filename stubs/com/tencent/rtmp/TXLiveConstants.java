package com.tencent.rtmp;

/**
 * Stand-in for Tencent LiteAV's TXLiveConstants (not served on Maven Central): the event codes and
 * bundle keys the app reads, as compile-time constants with the SDK's documented values.
 */
public class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    public static final int PLAY_EVT_GET_MESSAGE = 2012;
    public static final int PLAY_WARNING_READ_WRITE_FAIL = 3005;

    public static final String EVT_MSG = "EVT_MSG";
    public static final String EVT_GET_MSG = "EVT_GET_MSG";
}

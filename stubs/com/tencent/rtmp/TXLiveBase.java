package com.tencent.rtmp;

import android.util.Log;

/**
 * Stand-in for Tencent LiteAV's TXLiveBase (not served on Maven Central): the SDK-wide log switches.
 * With the console on, the stand-in player logs each event it reports at or above the log level
 * (0 = verbose ... 4 = error, as in the SDK).
 */
public class TXLiveBase {
    static boolean consoleEnabled;
    static int logLevel = Log.INFO - Log.VERBOSE;

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    static void log(int level, String msg) {
        if (consoleEnabled && level >= logLevel) Log.println(Log.VERBOSE + level, "TXLivePlayer", msg);
    }
}

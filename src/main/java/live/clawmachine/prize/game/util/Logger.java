/*
 * Thin wrappers over android.util.Log. Errors, warnings and info take a caller tag, while debug
 * messages use one fixed tag.
 */
package live.clawmachine.prize.game.util;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import live.clawmachine.prize.game.AppContext;

/**
 * Logcat with the app's tags; a null message is logged as "null".
 */
public class Logger {
    private static final String DEBUG_TAG = "ClawMachine";

    public static boolean isDebug() {
        // Reads the debuggable flag of the running app, so the result follows the build rather
        // than a setting; logDebug does not consult it.
        return (AppContext.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(DEBUG_TAG, String.valueOf(msg));
    }
}

/*
 * Small helpers that all use the application context from AppContext. They cover unit conversion
 * by display density, timing checks, reminder times stored in AppPreferences, app-internal
 * broadcasts, uri-to-path lookup and formatting. The last helper puts values into a server formula
 * before ExpressionEvaluator runs it. None of them keep state of their own.
 */
package live.clawmachine.prize.game.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.modle.manager.AppPreferences;

public class CommonUtils {
    /** Two presses of back within this time leave the screen. */
    private static final long BACK_PRESS_WINDOW_MS = 2000L;
    /** The "come back" reminder fires this long after it is scheduled. */
    private static final long REMINDER_DELAY_MS = 24 * 60 * 60 * 1000L;

    public static int dp2px(float dp) {
        return dp2px(AppContext.getInstance(), dp);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5, which casts to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity also carries the user's font scale, so the same sp grows with larger
        // system text.
        return (int) (sp * AppContext.getInstance().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * True when more than the back-press window has passed since lastTime.
     */
    public static boolean isTimeout(long lastTime) {
        // The test is strictly greater, so exactly 2000 ms after lastTime still counts as inside
        // the window.
        return System.currentTimeMillis() - lastTime > BACK_PRESS_WINDOW_MS;
    }

    /**
     * Stores when the alarm for action should next fire (read by AppPreferences.getNextRunTime).
     */
    public static void scheduleNotification(String action) {
        AppPreferences.setNextRunTime(action, System.currentTimeMillis() + REMINDER_DELAY_MS);
    }

    /**
     * Sends the action to the app's own receivers.
     */
    public static void sendBroadcastAction(String action) {
        Intent intent = new Intent(action);
        // Naming the package keeps the broadcast to receivers inside this app.
        intent.setPackage(AppContext.getInstance().getPackageName());
        AppContext.getInstance().sendBroadcast(intent);
    }

    /**
     * The file behind a file: or media content: uri, or null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.MediaColumns.DATA};
        // For other schemes the media DATA column is queried. Try-with-resources closes the cursor
        // on every path, and an empty cursor or a null result falls through to null.
        try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Logger.logError("CommonUtils", e.getMessage());
        }
        return null;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A server time in seconds as "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long seconds) {
        // Seconds are widened to milliseconds in long arithmetic, and the default time zone and
        // locale apply. So 0 prints as 1970-01-01 00:00 only where the zone is UTC.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * 7 gives "07"; 12 gives "12".
     */
    public static String formatTwoDigits(int number) {
        // Locale.US keeps the digits ASCII, and wider numbers are not cut: 123 gives 123.
        return String.format(Locale.US, "%02d", number);
    }

    /**
     * Evaluates the server's formula with the two named values put in (e.g. WEIGHT and
     * COSTMONEY); NaN when it does not evaluate.
     */
    public static double evaluateExpression(String formula, String name1, float value1, String name2, float value2) {
        // Every occurrence of each name is replaced as plain text, with name1 replaced first.
        String expression = formula.replace(name1, plain(value1)).replace(name2, plain(value2));
        return ExpressionEvaluator.evaluate(expression);
    }

    private static String plain(float value) {
        // Going through Float.toString and BigDecimal avoids exponent text, so 1.0E-5f becomes
        // 0.000010. NaN or infinity makes BigDecimal throw NumberFormatException.
        return new BigDecimal(Float.toString(value)).toPlainString();
    }
}

/*
 * Supplies identifiers for this device and install, plus a user agent string. The install id lives
 * in AppPreferences under udid and is created lazily on first read.
 */
package live.clawmachine.prize.game.util;

import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.modle.manager.AppPreferences;

public class DeviceInfoUtils {
    private static final String KEY_UDID = "udid";

    /**
     * An id for this install, made once and kept.
     */
    public static String getUdid() {
        String udid = AppPreferences.getInstance().getString(KEY_UDID);
        // An empty stored value counts as missing, so a new random UUID is made and saved, and
        // later calls return the saved one.
        if (TextUtils.isEmpty(udid)) {
            udid = UUID.randomUUID().toString();
            AppPreferences.getInstance().setString(KEY_UDID, udid);
        }
        return udid;
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(AppContext.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The system's agent plus the app's package and version code, so pages can tell the app.
     */
    public static String getAppUserAgent() {
        // If http.agent is unset, the concatenation starts with the text null.
        return System.getProperty("http.agent") + " " + AppContext.getInstance().getPackageName()
                + "/" + ApkUpdateUtils.getVersionCode();
    }
}

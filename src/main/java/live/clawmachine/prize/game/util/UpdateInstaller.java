/*
 * Thin checks for the update flow: the local version code from ApkUpdateUtils, the foreground
 * state from the Foreground tracker, and whether a newer version is stored.
 */
package live.clawmachine.prize.game.util;

import android.content.Context;

import live.clawmachine.prize.game.foreground.Foreground;
import live.clawmachine.prize.game.modle.entity.NewVersionInfo;
import live.clawmachine.prize.game.modle.manager.AppPreferences;

public class UpdateInstaller {

    public static int getLocalVersionCode() {
        return ApkUpdateUtils.getVersionCode();
    }

    /**
     * True while one of the app's activities is resumed (as the Foreground tracker sees it).
     */
    public static boolean isAppInForeground(Context context) {
        Foreground foreground = Foreground.getInstance();
        // The context argument is not read, and a tracker not yet created reads as background.
        return foreground != null && foreground.isForeground();
    }

    /**
     * True when the version check stored a version newer than this install.
     */
    public static boolean isUpdateReady() {
        NewVersionInfo info = AppPreferences.getNewVersionInfo();
        // Unlike ApkUpdateUtils.isForceUpdate, this does not require the must-update flag.
        return info != null && info.mVersionCode > getLocalVersionCode();
    }
}

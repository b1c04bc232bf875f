/*
 * Reads the installed version code and compares it with the update record kept in AppPreferences.
 * It then hands an update to the system, either as a cached APK file or as its download link.
 * isForceUpdate and installApk both read the stored record afresh on each call, so they follow
 * whatever the last version check saved.
 */
package live.clawmachine.prize.game.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.modle.entity.NewVersionInfo;
import live.clawmachine.prize.game.modle.manager.AppPreferences;

/**
 * The installed version and the update the version check stored (AppPreferences).
 */
public class ApkUpdateUtils {
    private static final String APK_NAME = "update.apk";

    /**
     * The installed versionCode, 0 if the package cannot be read.
     */
    public static int getVersionCode() {
        AppContext context = AppContext.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers comparing against this will see any stored version as newer when the package
            // cannot be read.
            return 0;
        }
    }

    /**
     * Where a downloaded update APK is kept.
     */
    public static String getApkPath() {
        return new File(AppContext.getInstance().getCacheDir(), APK_NAME).getAbsolutePath();
    }

    /**
     * True when the stored update is newer than this install and marked as a must.
     */
    public static boolean isForceUpdate() {
        NewVersionInfo info = AppPreferences.getNewVersionInfo();
        // A stored 12 with the must flag and an installed 11 gives true; an installed 12, or no
        // stored record, gives false.
        return info != null && info.mMustUpdate && info.mVersionCode > getVersionCode();
    }

    /**
     * Hands the update to the package installer: the downloaded APK when there is one, else its
     * download URL.
     */
    public static void installApk(Activity activity) {
        File apk = new File(getApkPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (apk.exists()) {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        } else {
            NewVersionInfo info = AppPreferences.getNewVersionInfo();
            // With no file and no stored record, the intent carries an empty uri.
            intent.setData(Uri.parse(info == null ? "" : info.mDownloadUrl));
        }
        // NEW_TASK lets the viewer start in its own task, and the read grant applies to the data
        // uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The error is only logged, so the caller gets no sign that nothing opened.
            Logger.logError("ApkUpdateUtils", e.getMessage());
        }
    }
}

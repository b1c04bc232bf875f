/*
 * Checks the server for a newer app version on each handled intent. On Android O and later,
 * onCreate first runs the service in the foreground with a low-importance notification channel.
 * onHandleIntent records the local version code and package name in static fields, then requests
 * version data. The success callback parses the reply into a NewVersionInfo, decides whether the
 * package must be downloaded, saves it in AppPreferences, and calls showUpdateDialog only when the
 * server's code is above ApkUpdateUtils.getVersionCode().
 */
package live.clawmachine.prize.game.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.io.File;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.NewVersionInfo;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.util.ApkUpdateUtils;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.util.UpdateInstaller;

import org.json.JSONException;
import org.json.JSONObject;

public class PandaCheckNewVersionService extends IntentService {
    public static final String PLATFORM_ANDROID = "android";
    /**
     * Rewritten on every handled intent. versionCode holds the local version code as text.
     */
    public static String versionCode;
    public static String packageName;
    public static final String ACTION_CHECK_VERSION = "com.panda.catchtoy.checkversion";
    private static final String TAG = PandaCheckNewVersionService.class.getSimpleName();

    public PandaCheckNewVersionService() {
        super(ACTION_CHECK_VERSION);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setChannelId("start");
            builder.setSmallIcon(R.mipmap.ic_small_icon);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android O the channel must exist before startForeground posts a notification on
            // it; creating one again with the same id does not add a second.
            notificationManager.createNotificationChannel(new NotificationChannel("start", "start", NotificationManager.IMPORTANCE_LOW));
            startForeground(1, builder.build());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.logWarn(TAG, "onHandleIntent=");
        versionCode = String.valueOf(UpdateInstaller.getLocalVersionCode());
        packageName = AppContext.getInstance().getPackageName();
        GameApi.checkVersion(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    NewVersionInfo newVersion = new NewVersionInfo();
                    newVersion.mDownloadUrl = jObj.optString("path");
                    // optInt gives 0 and optString an empty string for a missing key, so a reply
                    // without code is treated as version 0.
                    newVersion.mVersionCode = jObj.optInt("code");
                    newVersion.mDescription = jObj.optString("remark");
                    // Without md5 the field keeps NewVersionInfo's default.
                    if (jObj.has("md5")) {
                        newVersion.mMD5Key = jObj.optString("md5");
                    }
                    // Only 1 marks a forced update; any other value or a missing key gives false.
                    newVersion.mMustUpdate = jObj.optInt("must_update") == 1;
                    // A download is needed when nothing was saved, the saved code differs, or the
                    // APK file is missing; otherwise the saved flag carries over. Example: saved
                    // code 12, file present and server code 12 keep the saved flag, while server
                    // code 13 sets true.
                    if (AppPreferences.getNewVersionInfo() == null
                            || AppPreferences.getNewVersionInfo().mVersionCode != newVersion.mVersionCode
                            || !new File(ApkUpdateUtils.getApkPath()).exists()) {
                        newVersion.mNeedDownload = true;
                    } else {
                        newVersion.mNeedDownload = AppPreferences.getNewVersionInfo().mNeedDownload;
                    }
                    // The reply is saved even when it is not newer than the installed version.
                    AppPreferences.saveNewVersionInfo(newVersion);
                    if (newVersion.mVersionCode <= ApkUpdateUtils.getVersionCode()) {
                        return;
                    }
                    showUpdateDialog(newVersion, getApplicationContext());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errno, String msg) {

            }
        });
    }

    public static void showUpdateDialog(NewVersionInfo newVersion, Context context) {
    }
}

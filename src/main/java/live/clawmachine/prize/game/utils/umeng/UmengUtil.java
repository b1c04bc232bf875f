/*
 * Wraps Umeng analytics and push setup. init reads the app key and message secret from manifest
 * meta-data and resolves the channel through ChannelUtils. It then configures UMConfigure,
 * registers the device for push, binds a logged-in user's id as an alias, and routes incoming
 * messages to MyPushIntentService. The page, pause/resume and event methods pass their arguments
 * straight to MobclickAgent.
 */
package live.clawmachine.prize.game.utils.umeng;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.util.ChannelUtils;
import live.clawmachine.prize.game.util.Logger;

public class UmengUtil {

    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    public static void pageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void pageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void init(Context context) {
        // All three values come from the manifest meta-data. The channel is whatever ChannelUtils
        // returns for the UMENG_CHANNEL value, possibly a default.
        UMConfigure.init(context
                , getAppKey(context)
                , getChannelCode()
                , UMConfigure.DEVICE_TYPE_PHONE
                , getMessageSecret(context));
        UMConfigure.setLogEnabled(false);
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Registration completes asynchronously. The device token only reaches the log and is not
        // kept here.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.logError("Umeng", "Token" + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                Logger.logError("Umeng", code + message);

            }
        });

        String str =
                "\nkey:"+ mPushAgent.getMessageAppkey()+
                "\nChannel:"+mPushAgent.getMessageChannel();
        Logger.logError("UmengUtil", str);
        // An alias is set only when a user is logged in with a non-empty id. Otherwise this init
        // leaves the device registered without one.
        if(UserManager.getInstance().isLoggedIn()&&UserManager.getInstance().getUser()!=null&&!TextUtils.isEmpty(UserManager.getInstance().getUser().id)) {
            // Binds the user id under the alias type "Weixin". The callback only logs whether
            // binding succeeded.
            mPushAgent.setAlias(UserManager.getInstance().getUser().id, "Weixin", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean success, String message) {
                    Logger.logError("Umeng", success+"---"+message);
                }
            });
        }
        mPushAgent.onAppStart();
        // Incoming messages go to MyPushIntentService, which parses and dispatches them itself.
        mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
    }

    public static void pause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void resume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void logEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void logEventWithMap(Context context, String eventId, HashMap<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * value is a number attached to this event occurrence, reported alongside the map's key/value
     * attributes.
     */
    public static void logEventValue(Context context, String eventId, HashMap<String, String> map, int value) {
        MobclickAgent.onEventValue(context, eventId, map, value);
    }


    /**
     * Looks up the application's manifest meta-data and returns the UMENG_APPKEY entry.
     * Bundle.getString gives null when that key is absent.
     */
    public static String getAppKey(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            /**
             * ignore
             **/
        }
        String key = appInfo.metaData.getString("UMENG_APPKEY");
        Logger.logInfo(UmengUtil.class.getSimpleName(), "UMENG_APPKEY is " + key);
        return key;
    }

    /**
     * Does the same lookup for UMENG_CHANNEL. It always uses the AppContext instance, so callers
     * pass no context.
     */
    private static String getChannel() {
        Context appContext = AppContext.getInstance().getApplicationContext();
        ApplicationInfo appInfo = null;
        try {
            appInfo = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            /**
             * ignore
             **/
        }
        return appInfo.metaData.getString("UMENG_CHANNEL");
    }

    /**
     * getChannelOrDefault receives the manifest channel and decides whether to keep it or
     * substitute a default. The result is the channel init hands to UMConfigure.
     */
    public static String getChannelCode() {
        String channelCode = getChannel();
        return ChannelUtils.getChannelOrDefault(AppContext.getInstance(), channelCode);
    }

    /**
     * Does the same meta-data lookup for UMENG_MESSAGE_SECRET, which init passes to UMConfigure as
     * the push secret.
     */
    public static String getMessageSecret(Context context){
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            /**
             * ignore
             **/
        }
        return appInfo.metaData.getString("UMENG_MESSAGE_SECRET");
    }


}

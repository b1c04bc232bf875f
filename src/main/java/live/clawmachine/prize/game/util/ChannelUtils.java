/*
 * Finds the app's distribution channel name and caches it in a static field and in the default
 * SharedPreferences. The lookup checks the static field first, then preferences, then the
 * installed APK's zip entries for one named META-INF/ plus the channel key. A channel found in the
 * APK is saved together with the current version code. The preferences cache is used only while
 * that stored version code matches the installed one, so an update forces a fresh APK read. If
 * every step yields an empty string, the caller's default is returned and the static field stays
 * empty, so the next call tries again.
 */
package live.clawmachine.prize.game.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取当前应用市场
 */
public class ChannelUtils {

    /**
     * 渠道信息key
     */
    private static final String CHANNEL_KEY = "HCchannel";

    /**
     * 版本号key
     */
    private static final String VERSION_KEY = "HCchannel_version";

    /**
     * Empty means not found yet; once non-empty, it is returned for the rest of the process
     * without reading preferences or the APK.
     */
    private static String CHANNEL = "";


    public static String getChannel(Context context) {
        // Uses an empty default, so callers get an empty string when no channel is found.
        return getChannelOrDefault(context, "");
    }


    /**
     * 获取渠道，若获取失败则返回默认值
     *
     * @param context 上下文
     * @return 渠道名称
     */
    public static String getChannelOrDefault(Context context, final String defaultValue) {
        if (!TextUtils.isEmpty(CHANNEL)) {
            return CHANNEL;
        }
        // 从缓存中读取渠道信息
        CHANNEL = readChannelFromPrefs(context);
        if (!TextUtils.isEmpty(CHANNEL)) {
            return CHANNEL;
        }
        // 从apk中获取渠道信息
        CHANNEL = readChannelFromApk(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(CHANNEL)) {
            // 缓存到本地
            saveChannel(context, CHANNEL);
            return CHANNEL;
        }

        return defaultValue;
    }

    /**
     * 从apk中获取渠道信息
     */
    private static String readChannelFromApk(Context context, String channelKey) {
        //从apk包中获取
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        //注意这里：默认放在meta-inf/里， 所以需要再拼接一下
        String key = "META-INF/" + channelKey;
        String ret = "";
        ZipFile zipfile = null;
        try {
            // Opens the installed APK file itself as a zip; an IOException is only printed and
            // leaves ret empty, giving an empty channel.
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first entry whose name starts with the key wins; if several match, only the
                // earliest in zip order counts.
                if (entryName.startsWith(key)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The channel is everything after the first underscore in the entry name. Example:
        // "META-INF/HCchannel_store_a" splits into three parts, and substring from 18 + 1 gives
        // "store_a". A name with no underscore, or one ending in a lone underscore, gives fewer
        // than two parts and so an empty result.
        String[] split = ret.split("_");
        if (split != null && split.length >= 2) {
            return ret.substring(split[0].length() + 1);
        }
        return "";
    }

    /**
     * 缓存渠道信息
     */
    private static void saveChannel(Context context, final String channel) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CHANNEL_KEY, channel);
        editor.putInt(VERSION_KEY, getVersionCode(context));
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

    /**
     * 获取版本号
     */
    private static int getVersionCode(Context context) {
        // -1 marks a failed lookup; readChannelFromPrefs treats it as meaning there is no usable
        // cache.
        int code = -1;
        try {
            code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 从缓存中读取渠道信息
     */
    private static String readChannelFromPrefs(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        int code = getVersionCode(context);
        // An unknown current version, a missing stored version, or a stored version that differs
        // all count as no cache and return empty.
        if (code == -1) {
            return "";
        }

        int cachedVersionCode = preferences.getInt(VERSION_KEY, -1);
        if (cachedVersionCode == -1) {
            return "";
        }
        //若版本不同，直接返回为空
        if (code != cachedVersionCode) {
            return "";
        }

        return preferences.getString(CHANNEL_KEY, "");

    }
}

/*
 * Wraps one private SharedPreferences file behind a singleton tied to the current AppContext.
 * Typed getters and setters map each setting to a fixed key and return a default when the key is
 * missing. All writes use apply, so they update memory at once and reach disk later. Objects are
 * stored as JSON text and read back through fromJson, which turns empty or unparsable text into
 * null. Keys that take an argument (report flag, alarm action) add it to a fixed prefix, giving
 * one key per value.
 */
package live.clawmachine.prize.game.modle.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.modle.entity.NewVersionInfo;
import live.clawmachine.prize.game.modle.entity.ThemeInfo;

/**
 * The app's stored settings and cached server data, in one SharedPreferences file. Missing
 * strings read as "".
 */
public class AppPreferences {
    private static final String FILE = "claw_prefs";
    private static final String KEY_APP_TOKEN = "appToken";
    private static final String KEY_THEME = "app_theme";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_CITY_JSON = "city_json";
    private static final String KEY_BANNER = "cached_banner";
    private static final String KEY_MUSIC = "game_music";
    private static final String KEY_EFFECT = "game_effect";
    private static final String KEY_PRIZE_TIMES = "prize_times";
    private static final String KEY_ENTER_TIMES = "enter_times";
    private static final String KEY_TWO_CATCH_GIF = "two_catch_gif_shown";
    private static final String KEY_TRTC_TOKEN = "trtc_token";
    private static final String KEY_LAYOUT_ITEM = "layout_item";
    /**
     * Prefix: flag 3 gives the key "device_info_reported_3".
     */
    private static final String KEY_DEVICE_REPORTED = "device_info_reported_";
    private static final String KEY_CACHE_TAG = "cache_tag";
    private static final String KEY_NEW_VERSION = "new_version_info";
    /**
     * Prefix joined with the alarm action string, giving one stored time per action.
     */
    private static final String KEY_NEXT_RUN = "next_run_";

    private static AppPreferences instance;
    /**
     * The Context the preferences were opened with; getInstance compares it to detect a new
     * application object.
     */
    private final Context app;
    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        app = context;
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * One per application object (a host that makes a new one, as a test run does, gets fresh
     * preferences).
     */
    public static synchronized AppPreferences getInstance() {
        // Requires AppContext.onCreate to have run: with a null instance the constructor throws
        // NullPointerException at getSharedPreferences.
        if (instance == null || instance.app != AppContext.getInstance()) {
            instance = new AppPreferences(AppContext.getInstance());
        }
        return instance;
    }

    public String getString(String key) {
        // Missing keys read as ""; if a non-string value is stored under the key,
        // SharedPreferences throws ClassCastException.
        return prefs.getString(key, "");
    }

    public void setString(String key, String value) {
        // apply returns before the write reaches disk, but a read right after already sees the new
        // value in memory.
        prefs.edit().putString(key, value).apply();
    }

    public String getAppToken() {
        return getString(KEY_APP_TOKEN);
    }

    public void setAppToken(String token) {
        setString(KEY_APP_TOKEN, token);
    }

    public void clearAppToken() {
        // After removal getAppToken returns "" again.
        prefs.edit().remove(KEY_APP_TOKEN).apply();
    }

    /**
     * The stored theme, or null when none is stored or it does not parse.
     */
    public ThemeInfo getAppTheme() {
        return fromJson(getString(KEY_THEME), ThemeInfo.class);
    }

    public void setAppTheme(String json) {
        setString(KEY_THEME, json);
    }

    public String getAddress() {
        return getString(KEY_ADDRESS);
    }

    public void setAddress(String json) {
        setString(KEY_ADDRESS, json);
    }

    public String getCityJson() {
        return getString(KEY_CITY_JSON);
    }

    public void setCityJson(String json) {
        setString(KEY_CITY_JSON, json);
    }

    public String getCachedBanner() {
        return getString(KEY_BANNER);
    }

    public void setCachedBanner(String json) {
        setString(KEY_BANNER, json);
    }

    public boolean isGameMusicOn() {
        // Music and sound effects are on when they have never been toggled.
        return prefs.getBoolean(KEY_MUSIC, true);
    }

    public boolean isGameEffectOn() {
        return prefs.getBoolean(KEY_EFFECT, true);
    }

    /**
     * Flips the setting and returns the new state.
     */
    public boolean toggleGameMusic() {
        // Example: with nothing stored the current state is true, so the first toggle stores and
        // returns false.
        boolean on = !isGameMusicOn();
        prefs.edit().putBoolean(KEY_MUSIC, on).apply();
        return on;
    }

    public boolean toggleGameEffect() {
        boolean on = !isGameEffectOn();
        prefs.edit().putBoolean(KEY_EFFECT, on).apply();
        return on;
    }

    public int getPrizeTimes() {
        return prefs.getInt(KEY_PRIZE_TIMES, 0);
    }

    public void incrementPrizeTimes() {
        // A missing count reads as 0, so the first call stores 1.
        prefs.edit().putInt(KEY_PRIZE_TIMES, getPrizeTimes() + 1).apply();
    }

    public int getEnterTimes() {
        return prefs.getInt(KEY_ENTER_TIMES, 0);
    }

    public void incrementEnterTimes() {
        prefs.edit().putInt(KEY_ENTER_TIMES, getEnterTimes() + 1).apply();
    }

    public boolean isTwoCatchGifShown() {
        return prefs.getBoolean(KEY_TWO_CATCH_GIF, false);
    }

    public void setTwoCatchGifShown() {
        prefs.edit().putBoolean(KEY_TWO_CATCH_GIF, true).apply();
    }

    public void setTrtcToken(String token) {
        setString(KEY_TRTC_TOKEN, token);
    }

    public void setLayoutItem(int layout) {
        prefs.edit().putInt(KEY_LAYOUT_ITEM, layout).apply();
    }

    public boolean isDeviceInfoReported(int flag) {
        // Each flag has its own key, so reporting one flag says nothing about another; unreported
        // flags read false.
        return prefs.getBoolean(KEY_DEVICE_REPORTED + flag, false);
    }

    public void setDeviceInfoReported(int flag) {
        prefs.edit().putBoolean(KEY_DEVICE_REPORTED + flag, true).apply();
    }

    public int getCacheTag() {
        return prefs.getInt(KEY_CACHE_TAG, 0);
    }

    public void setCacheTag(int tag) {
        prefs.edit().putInt(KEY_CACHE_TAG, tag).apply();
    }

    /**
     * The last version info from the server, or null before the first check.
     */
    public static NewVersionInfo getNewVersionInfo() {
        // Static shortcut through getInstance; it also returns null when the stored text does not
        // parse.
        return getInstance().fromJson(getInstance().getString(KEY_NEW_VERSION), NewVersionInfo.class);
    }

    public static void saveNewVersionInfo(NewVersionInfo info) {
        // info must not be null; its own toJson gives the stored text, which getNewVersionInfo
        // parses back with a plain Gson.
        getInstance().setString(KEY_NEW_VERSION, info.toJson());
    }

    /**
     * When the alarm for action should fire next (epoch ms); 0 when never scheduled.
     */
    public static long getNextRunTime(String action) {
        // Example: action "X" reads the key "next_run_X", and a missing key gives 0.
        return getInstance().prefs.getLong(KEY_NEXT_RUN + action, 0L);
    }

    public static void setNextRunTime(String action, long time) {
        getInstance().prefs.edit().putLong(KEY_NEXT_RUN + action, time).apply();
    }

    /**
     * Makes a new default Gson on each call; empty text returns null before parsing, and only
     * JsonSyntaxException is caught.
     */
    private <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}

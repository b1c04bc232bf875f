/*
 * Applies the theme stored in AppPreferences: the status bar colour, image loading through Glide,
 * and preloading of the theme's images into Glide's cache. Each method reads the stored theme
 * afresh. Each one skips quietly when the theme, its colour list or its image list is absent, so
 * callers can run them before any theme has been saved.
 */
package live.clawmachine.prize.game.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.ThemeInfo;
import live.clawmachine.prize.game.modle.manager.AppPreferences;

/**
 * The server theme (AppPreferences.getAppTheme): its colours and images.
 */
public class ThemeUtils {

    public static void setStatusBarColor(Activity activity, String color) {
        // An empty or null colour leaves the bar as it is, while a malformed string makes
        // Color.parseColor throw IllegalArgumentException.
        if (!TextUtils.isEmpty(color)) {
            activity.getWindow().setStatusBarColor(Color.parseColor(color));
        }
    }

    /**
     * Loads url into the view unless the activity is going away.
     */
    public static void loadImage(Activity activity, String url, ImageView imageView) {
        // Glide refuses to start a load for a destroyed activity, so an activity that is going
        // away returns early instead.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Glide.with(activity).load(url).into(imageView);
    }

    /**
     * Fetches an image into Glide's cache so a later load shows it at once.
     */
    public static void preloadImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The application context ties the preload to the app's lifetime rather than to a
            // screen's.
            Glide.with(AppContext.getInstance()).load(url).preload();
        }
    }

    /**
     * Preloads the stored theme's toolbar label image.
     */
    public static void loadThemeLabelImages() {
        ThemeInfo theme = AppPreferences.getInstance().getAppTheme();
        if (theme != null && theme.getImg_list() != null) {
            preloadImage(theme.getImg_list().getLabel());
        }
    }

    /**
     * Preloads every image of the stored theme.
     */
    public static void loadThemeImages() {
        ThemeInfo theme = AppPreferences.getInstance().getAppTheme();
        if (theme == null || theme.getImg_list() == null) {
            return;
        }
        // Turning the image list into a JsonObject visits every field without naming each one.
        // Gson leaves out null fields, and each remaining value must be a string for getAsString.
        JsonObject images = new Gson().toJsonTree(theme.getImg_list()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> image : images.entrySet()) {
            preloadImage(image.getValue().getAsString());
        }
    }

    /**
     * The theme's status colour, else the app's primary colour.
     */
    public static int getThemeStatusColor() {
        ThemeInfo theme = AppPreferences.getInstance().getAppTheme();
        if (theme != null && theme.getColor_list() != null && !TextUtils.isEmpty(theme.getColor_list().getStatus())) {
            // A malformed status string throws here rather than falling back to the primary
            // colour.
            return Color.parseColor(theme.getColor_list().getStatus());
        }
        return ContextCompat.getColor(AppContext.getInstance(), R.color.colorPrimary);
    }
}

/*
 * Stores the chosen language code and its position in the settings list as strings in
 * AppPreferences, and reports language and country to callers. The language falls back to the
 * system default when nothing is stored, but the country is always the system's.
 */
package live.clawmachine.prize.game.util;

import android.text.TextUtils;

import java.util.Locale;

import live.clawmachine.prize.game.modle.manager.AppPreferences;

/**
 * The language the user chose in the settings (stored), falling back to the system's.
 */
public class LocaleUtils {
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_LOCALE_INDEX = "locale_index";

    /**
     * The chosen language, or null when none was chosen.
     */
    public static Locale getSavedLocale() {
        String code = AppPreferences.getInstance().getString(KEY_LANGUAGE);
        // The code becomes a language-only Locale with no country, and an empty stored value reads
        // as no choice.
        return TextUtils.isEmpty(code) ? null : new Locale(code);
    }

    public static void setLanguageByCode(String code) {
        AppPreferences.getInstance().setString(KEY_LANGUAGE, code);
    }

    public static String getLanguage2() {
        Locale saved = getSavedLocale();
        return (saved != null ? saved : Locale.getDefault()).getLanguage();
    }

    public static String getCountry2() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The position of the chosen language in the settings list; 0 before any choice.
     */
    public static int getStoredLocaleIndex() {
        String index = AppPreferences.getInstance().getString(KEY_LOCALE_INDEX);
        // setLocaleIndex stores the index as decimal text, and it is parsed back here; non-numeric
        // text would throw NumberFormatException.
        return TextUtils.isEmpty(index) ? 0 : Integer.parseInt(index);
    }

    public static void setLocaleIndex(int index) {
        AppPreferences.getInstance().setString(KEY_LOCALE_INDEX, String.valueOf(index));
    }
}

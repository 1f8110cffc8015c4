/*
 * Wraps one SharedPreferences instance, fetched once in the constructor from the context's default
 * preferences, behind typed getters and putters. Every put opens its own editor and calls apply,
 * so the in-memory value changes before the call returns while the disk write happens in the
 * background. Several puts in a row are separate commits, not one transaction.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences, where the tokens and the user settings
 * are kept. Each put is applied at once.
 */
public class SharedPrefsUtils {
    public final Context context;
    public final SharedPreferences preferences;

    public SharedPrefsUtils(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key) {
        // A missing key gives null here, so callers of this overload must handle null.
        return preferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Same read as getBoolean under another name; both share one key space.
     */
    public boolean getPreference(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * As with the other typed getters, a key that holds a value of another type makes the
     * SharedPreferences read throw ClassCastException.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}

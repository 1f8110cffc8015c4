/*
 * Keeps a per-permission first-time-asking flag in a private SharedPreferences file, keyed by the
 * permission string. PermissionUtil reads and clears this flag.
 */
package com.telvazo.android.auth.common;

import app.support.Intrinsics;

import android.content.Context;

/**
 * Util class for shared preferences
 * */
public final class PreferenceUtil {
    public static final PreferenceUtil INSTANCE = new PreferenceUtil();
    private static final String PREFS_FILE_NAME = "shared_preferences";

    public static final boolean isFirstTimeAskingPermission(Context context, String permission) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        // A permission that has never been written defaults to true, so the first check counts as
        // the first ask.
        return context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).getBoolean(permission, true);
    }

    /*
     * Stores whether the given permission is still being asked for the first time
     * */
    public static final void firstTimeAskingPermission(Context context, String permission, boolean isFirstTime) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        // apply() writes to disk in the background, but the new value is visible at once to later
        // reads of the same preferences.
        context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(permission, isFirstTime).apply();
    }

    private PreferenceUtil() {

    }
}

// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class CoreUtils {
    private CoreUtils() {
    }

    /** True when the text is null or blank. */
    public static boolean isNullOrBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** True when the app holds the permission. */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** No SDK instance is built here. */
    public static <T> T f(Context context) {
        return null;
    }
}

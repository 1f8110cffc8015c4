/*
 * Decides whether the device counts as API 31 or newer, and returns false for any SDK level below
 * 30.
 */
package app.support;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.Locale;

public final class AndroidVersion
{
    @Deprecated
    @SuppressLint({"RestrictedApi"})
    public static boolean isAtLeastS() {
        boolean b = true;
        final boolean b2 = Build.VERSION.SDK_INT >= 31;
        // On API 30, preview builds with codename "S" or later also count
        if (!b2 && Build.VERSION.SDK_INT >= 30) {
            if ("REL".equals(Build.VERSION.CODENAME)) {
                b = false;
            }
            else if (Build.VERSION.CODENAME.toUpperCase(Locale.ROOT).compareTo("S") < 0) {
                b = false;
            }
            return b;
        }
        return b2;
    }
}

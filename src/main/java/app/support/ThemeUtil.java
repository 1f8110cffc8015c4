/*
 * Static helper that rebases a Resources.Theme.
 */
package app.support;

import android.content.res.Resources;

public final class ThemeUtil {

    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }
}

/*
 * Resolves the goplay_pink color resource through the given context's getColor.
 */
package app.support;

import android.content.Context;

import com.telvazo.android.R;

public final class ColorUtils {
    public static int getGoplayPinkColor(Context context) {
        return context.getColor(R.color.goplay_pink);
    }
}

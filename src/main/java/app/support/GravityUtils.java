/*
 * Static pass-throughs to android.view.Gravity that place a rectangle inside a container or
 * display area, following the given layout direction. Each one writes its result into the passed
 * Rect instead of returning it.
 */
package app.support;

import android.graphics.Rect;
import android.view.Gravity;

public final class GravityUtils {
    public static void applyDisplayGravity(int gravity, Rect display, Rect inoutObj, int layoutDirection) {
        Gravity.applyDisplay(gravity, display, inoutObj, layoutDirection);
    }

    public static void applyGravity(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
    }

    public static void applyGravityWithDisplay(int gravity, int w, int h, Rect display, int xAdj, int yAdj, Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, w, h, display, xAdj, yAdj, outRect, layoutDirection);
    }
}

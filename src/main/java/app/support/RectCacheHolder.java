/*
 * Holds a per-thread pair of Rects, plus a helper that asks a Paint whether its font can draw a
 * given string.
 */
package app.support;

import android.graphics.Paint;
import android.graphics.Rect;

public final class RectCacheHolder {
    /**
     * Each thread sees its own pair. The slot reads null until it is set.
     */
    public static final ThreadLocal<ValuePair<Rect, Rect>> rectCache = new ThreadLocal<>();

    public static final class GlyphChecker {
        public static boolean hasGlyph(Paint paint, String str) {
            return paint.hasGlyph(str);
        }
    }
}

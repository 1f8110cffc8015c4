/*
 * Returns a copy moved right, keeping its width, until its right edge reaches width: 10–50 with
 * width 80 becomes 40–80.
 */
package app.support;

import android.graphics.Rect;

public final class RectAdjuster implements RectTransformer {
    @Override
    public final Rect transform(int childCount, int width, Rect tmp) {
        Rect out = new Rect(tmp);
        if(out.right < width) {
            out.left = out.left + (width - out.right);
            out.right = width;
        }

        return out;
    }
}

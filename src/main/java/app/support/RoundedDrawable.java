/*
 * Rounded bitmap drawable that places its bitmap with the platform Gravity rules, with no layout
 * direction, and gives a rounded-rectangle outline. getOutline calls updateDstRect first, so
 * dstRect is current when it and cornerRadius are copied into the outline.
 */
package app.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.Gravity;

public final class RoundedDrawable extends BaseRoundedDrawable {
    public RoundedDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    @Override
    public final void applyGravity(int gravity, int width, int height, Rect in, Rect out) {
        Gravity.apply(gravity, width, height, in, out, 0);
    }

    @Override
    public final void getOutline(Outline outline) {
        updateDstRect();
        outline.setRoundRect(dstRect, cornerRadius);
    }
}

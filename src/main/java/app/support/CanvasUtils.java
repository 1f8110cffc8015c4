package app.support;

import android.graphics.Canvas;
import android.text.Layout;

/** Draws a text layout with its top-left corner at (x, y). */
public final class CanvasUtils {
    public static void drawLayout(Layout layout, Canvas canvas, float x, float y) {
        int save = canvas.save();
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restoreToCount(save);
    }
}

package app.support;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/** Lays out a custom view's label text in the given width, for CanvasUtils.drawLayout. */
public final class StaticLayoutBuilder {
    public static StaticLayout create(CharSequence text, TextPaint paint, int width, Layout.Alignment alignment) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 0)).setAlignment(alignment).build();
    }
}

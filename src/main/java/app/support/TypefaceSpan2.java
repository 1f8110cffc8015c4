/*
 * Text span that sets one fixed Typeface on the paint for both drawing and measuring.
 */
package app.support;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceSpan2 extends MetricAffectingSpan {
    public final Typeface typeface;

    public TypefaceSpan2(Typeface typeface) {
        this.typeface = typeface;
    }

    public void updateDrawState(TextPaint paint) {
        NullChecks.checkParameter(paint, "paint");
        paint.setTypeface(this.typeface);
    }

    /**
     * Setting the typeface during measuring as well as drawing keeps the text widths used for
     * layout consistent with the glyphs that are drawn.
     */
    public void updateMeasureState(TextPaint paint) {
        NullChecks.checkParameter(paint, "paint");
        paint.setTypeface(this.typeface);
    }
}

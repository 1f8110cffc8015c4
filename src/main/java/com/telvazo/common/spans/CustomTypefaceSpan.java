/*
 * Applies a given Typeface to text through a span, faking bold or italic when the paint's previous
 * style had them but the new face lacks them, identically for measuring and drawing so widths
 * match.
 */
package com.telvazo.common.spans;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * 自定义 Typeface 的 Span。
 */
public final class CustomTypefaceSpan extends TypefaceSpan {

    public static final int DEFAULT_STYLE = 0;
    public final Typeface typeface;

    public static final class TypefaceApplier {
        public static final void applyTypeface(Paint paint, Typeface tf) {
            Typeface old = paint.getTypeface();
            int oldStyle = old != null ? old.getStyle() : DEFAULT_STYLE;
            // Style bits present before but missing in tf; e.g. old BOLD_ITALIC (3) with tf NORMAL
            // (0) gives 3, so fake bold and skew both apply, while tf BOLD gives only ITALIC (2).
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(tf);
        }
    }

    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        TypefaceApplier.applyTypeface(ds, typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        TypefaceApplier.applyTypeface(paint, typeface);
    }
}

/*
 * Draws one emoji glyph by switching the paint to its source's typeface, drawing the glyph's two
 * chars and switching back.
 */
package app.support;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public final class StyledTextSpan extends GlyphSpan {

    public StyledTextSpan(GlyphMetadata metadata) {
        super(metadata);
    }

    @Override
    public final void draw(Canvas canvas, @SuppressLint("UnknownNullness") CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        androidx.emoji2.text.c.a();
        GlyphMetadata metadata = this.metadata;
        Typeface emojiTypeface = metadata.source.typeface;
        Typeface originalTypeface = paint.getTypeface();
        paint.setTypeface(emojiTypeface);
        // Each glyph takes two chars in the source's chars array, starting at index * 2. Example:
        // index 3 draws chars 6 and 7 at x on baseline y.
        canvas.drawText(metadata.source.chars, metadata.index * 2, 2, x, (float) y, paint);
        // The caller's paint gets its typeface back, so text drawn after this span keeps its own
        // typeface.
        paint.setTypeface(originalTypeface);
    }
}

/*
 * Draws a baseline-aligned ImageSpan shifted down by verticalOffset pixels; a negative value
 * shifts it up.
 */
package app.support

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** The trophy drawn before a top-three sender's name, lowered by verticalOffset pixels. */
class TrophyBadgeSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_BASELINE) {
    @JvmField
    var verticalOffset = 0

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // save and restore around the translate keep the shift from reaching text drawn later on
        // this canvas. The span's reported size is unchanged.
        canvas.save()
        canvas.translate(0f, verticalOffset.toFloat())
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
        canvas.restore()
    }
}

/*
 * Decides whether a touch lands on a left or right compound drawable of a TextView. The drawable's
 * bounds are moved to where that drawable is laid out in the view, grown by a fixed margin, and
 * then tested against the touch point. Only the initial press counts, so a drag or a lift over the
 * icon never reports a hit.
 */
package com.obvaria.asphalt.inputFields

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.widget.TextView

// Grows the rect by fuzz pixels on every side to make the touch target easier to hit
private fun addFuzz(source: Rect, fuzz: Int): Rect {
    val expandedRect = Rect()
    expandedRect.left = source.left - fuzz
    expandedRect.right = source.right + fuzz
    expandedRect.top = source.top - fuzz
    expandedRect.bottom = source.bottom + fuzz
    return expandedRect
}

/**
 * Places the drawable at the padding edge, centred vertically. For example, with a view 400 wide
 * and 100 high, right padding 16 and a 48-pixel drawable, a RIGHT drawable's bounds become left
 * 336 and top 26. Other types keep the drawable's own bounds.
 */
private fun getRelativeBounds(drawableType: DrawableType, drawable: Drawable, view: TextView): Rect {
    val drawableBounds = drawable.bounds
    val relativeBounds = Rect(drawableBounds)
    when (drawableType) {
        DrawableType.LEFT -> relativeBounds.offsetTo(view.paddingLeft, view.height / 2 - relativeBounds.height() / 2)
        DrawableType.RIGHT -> relativeBounds.offsetTo(
                view.width - view.paddingRight - relativeBounds.width(),
                view.height / 2 - relativeBounds.height() / 2
        )
        else -> {
        }
    }
    return relativeBounds
}

internal fun isCompoundDrawableClicked(
        drawableType: DrawableType,
        textView: TextView,
        drawable: Drawable,
        event: MotionEvent
): Boolean {
    if (event.action != MotionEvent.ACTION_DOWN) {
        return false
    }

    val bounds = getRelativeBounds(drawableType, drawable, textView)
    // A fuzz of 30 widens the example rect to x 306..414, which reaches past the view's own right
    // edge.
    val clickBounds = addFuzz(bounds, 30)

    val x = event.x.toInt()
    val y = event.y.toInt()

    return clickBounds.contains(x, y)
}

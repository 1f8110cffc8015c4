/*
 * Draws a centred row of dots for a carousel whose adapter repeats its items, filling the dot of
 * the item the snap helper settles on. attach stores the real item count and adds a scroll
 * listener that, whenever scrolling goes idle, reduces the snapped view's adapter position modulo
 * that count into selected and invalidates so onDraw repaints. Before any scroll, dot 0 is filled.
 */
package com.telvazo.common.views.circleindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * A row of dots under a looping carousel: one dot per real item, the snapped item's dot filled.
 * The carousel's adapter may repeat its items; the position is taken modulo [attach]'s count.
 */
class CyclicRecyclerViewCircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var selected = 0
    private val radius = 3f * resources.displayMetrics.density
    private val gap = 8f * resources.displayMetrics.density

    fun attach(recyclerView: RecyclerView, snapHelper: SnapHelper, itemCount: Int) {
        count = itemCount
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val lm = rv.layoutManager ?: return
                val snapped = snapHelper.findSnapView(lm) ?: return
                val position = lm.getPosition(snapped)
                if (count > 0 && position != RecyclerView.NO_POSITION) {
                    // With 5 real items and an adapter that loops them, snapped position 12
                    // selects dot 12 % 5 = 2.
                    selected = position % count
                    invalidate()
                }
            }
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Zero or one dot carries no position, so nothing is drawn.
        if (count <= 1) return
        // With 3 dots at density 2 (radius 6 px, gap 16 px), the row is 3*12 + 2*16 = 68 px wide.
        // In a 200 px view the first centre lands at 66 + 6 = 72, then 100 and 128, so the middle
        // dot sits at width/2.
        val total = count * 2 * radius + (count - 1) * gap
        var x = (width - total) / 2 + radius
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == selected) Color.WHITE else Color.GRAY
            canvas.drawCircle(x, y, radius, paint)
            x += 2 * radius + gap
        }
    }
}

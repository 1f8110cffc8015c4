/*
 * Each layout pass scraps every attached view, then binds, measures and places every adapter
 * position in rows, shifted up by the current scroll, and records contentHeight.
 * scrollVerticallyBy clamps against that height and moves the attached children without a new
 * layout, so scrollOffset and contentHeight must stay in step between the two.
 */
package com.obvaria.asphalt.aloha.selectioncontrol.chips.internal.layoutmanager

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out left to right and wraps to a new line when the next item does not fit. Items
 * and lines are spaced by spacing px; the list scrolls vertically when lines overflow.
 */
class FlowLayoutManager(private val spacing: Int) : RecyclerView.LayoutManager() {

    private var scrollOffset = 0
    private var contentHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            contentHeight = 0
            scrollOffset = 0
            return
        }
        val maxRight = width - paddingRight
        var left = paddingLeft
        var top = paddingTop
        val line = Line()
        for (position in 0 until itemCount) {
            val child = recycler.getViewForPosition(position)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val childWidth = getDecoratedMeasuredWidth(child)
            val childHeight = getDecoratedMeasuredHeight(child)
            // Wraps when the item does not fit, unless it is the first on its line.
            if (line.itemCount > 0 && left + childWidth > maxRight) {
                left = paddingLeft
                top += line.maxHeight + spacing
                line.itemCount = 0
                line.totalWidth = 0
                line.maxHeight = 0
            }
            layoutDecoratedWithMargins(
                child, left, top - scrollOffset, left + childWidth, top - scrollOffset + childHeight
            )
            // Spacing follows every item. With width 300, no padding, spacing 8 and 100 px items,
            // lefts are 0, 108 and 216; the third would end at 316 > 300, so it wraps.
            left += childWidth + spacing
            line.itemCount++
            line.totalWidth += childWidth + spacing
            if (childHeight > line.maxHeight) {
                line.maxHeight = childHeight
                line.maxHeightIndex = position
            }
        }
        // The last line's height is added here because top only grows on a wrap.
        contentHeight = top + line.maxHeight + paddingBottom
        scrollOffset = scrollOffset.coerceIn(0, maxOf(0, contentHeight - height))
    }

    override fun canScrollVertically(): Boolean = true

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val maxOffset = maxOf(0, contentHeight - height)
        // With contentHeight 500, height 300 and offset 180, dy 50 consumes only 20. Returning
        // less than dy tells RecyclerView the edge was reached.
        val consumed = (scrollOffset + dy).coerceIn(0, maxOffset) - scrollOffset
        scrollOffset += consumed
        offsetChildrenVertical(-consumed)
        return consumed
    }
}

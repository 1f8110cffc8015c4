package com.obvaria.asphalt.aloha.card.internal

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Root of the card layout: holds the card at the bottom and keeps the card where it was moved to
 * across layout passes.
 */
internal open class CardRootViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * 1 when the card is expanded (it resizes from the bottom), 2 otherwise (from the top).
     */
    var expandDirection = 2
        private set

    fun setExpandDirection(direction: Int) {
        expandDirection = direction
    }

    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams {
        return super.generateLayoutParams(attrs).apply {
            if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) gravity = Gravity.BOTTOM
        }
    }

    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // A child that was moved keeps its top; only its first layout uses the gravity.
        val tops = (0 until childCount).map { getChildAt(it).let { child -> if (child.height > 0) child.top else null } }
        super.onLayout(changed, left, top, right, bottom)
        tops.forEachIndexed { index, oldTop ->
            val child = getChildAt(index)
            if (oldTop != null) child.offsetTopAndBottom(oldTop - child.top)
        }
    }
}

package com.obvaria.asphalt.aloha.card.internal

import android.view.View
import androidx.customview.widget.ViewDragHelper

/**
 * Lets the card container be dragged vertically and reports where it is released.
 */
internal class ViewDragHelperCallback(
    private val cardView: View,
    private val cardDragConsumer: CardDragConsumer,
    private val minTopPosition: Int,
    private val onDragFinish: (Direction, State, Int) -> Unit,
    private val onDrag: (Int) -> Unit
) : ViewDragHelper.Callback() {

    private var capturedTop = 0

    override fun tryCaptureView(child: View, pointerId: Int): Boolean = child == cardView

    override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
        capturedTop = capturedChild.top
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = cardDragConsumer.clampTop(top)

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = child.left

    override fun getViewVerticalDragRange(child: View): Int = maxOf(child.height, minTopPosition)

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        onDrag(top)
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        val top = releasedChild.top
        val direction = when {
            yvel > 0 -> Direction.DOWNWARD
            yvel < 0 -> Direction.UPWARDS
            top > capturedTop -> Direction.DOWNWARD
            else -> Direction.UPWARDS
        }
        val state = if (top == capturedTop && yvel == 0f) State.IDLE else State.SWIPING
        onDragFinish(direction, state, top)
    }
}

/*
 * Forwards nested-scroll callbacks to three lambdas that the card sets; each lambda does nothing
 * by default. The start lambda decides whether the card takes the scroll at all. The consume
 * lambda receives each pre-scroll and returns how much the card moved. The stop lambda receives
 * the direction of the last non-zero pre-scroll.
 */
package com.obvaria.asphalt.aloha.card.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat

/**
 * Holds the card content and hands the content's vertical nested scrolls to the card.
 * Distances passed to the card are finger movements: positive drags the card down.
 */
internal class CardContentContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var consumeNestedScroll: (View, Int) -> Int = { _, _ -> 0 }
    private var onNestedScrollStop: (Direction) -> Unit = {}
    private var onNestedScrollStart: () -> Boolean = { false }
    private var lastDirection = Direction.UPWARDS

    fun setConsumeNestedScroll(consume: (View, Int) -> Int) {
        consumeNestedScroll = consume
    }

    fun setOnNestedScrollStop(onStop: (Direction) -> Unit) {
        onNestedScrollStop = onStop
    }

    fun setOnNestedScrollStart(onStart: () -> Boolean) {
        onNestedScrollStart = onStart
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        // Only vertical scrolls are taken, and only when the start callback agrees; otherwise the
        // content scrolls alone.
        return nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL != 0 && onNestedScrollStart()
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // A negative dy records DOWNWARD. A dy of 0 keeps the previous direction.
        if (dy != 0) lastDirection = if (dy < 0) Direction.DOWNWARD else Direction.UPWARDS
        // The sign is flipped both ways. For example, dy = -30 from the content reaches the card
        // as +30. If the card moves by all 30, consumed[1] becomes -30 and the content scrolls by
        // nothing.
        consumed[1] = -consumeNestedScroll(target, -dy)
    }

    override fun onStopNestedScroll(child: View) {
        super.onStopNestedScroll(child)
        onNestedScrollStop(lastDirection)
    }
}

package com.obvaria.asphalt.aloha.card.internal

import android.content.Context
import android.util.AttributeSet

/**
 * Card root that can show a backdrop card behind the card.
 */
internal class CardRootViewGroupWithBackdrop @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardRootViewGroup(context, attrs) {

    /**
     * How far the backdrop reaches under the card top, in pixels.
     */
    val backdropBottomOffset: Int = (context.resources.displayMetrics.density * BACKDROP_OFFSET_DP).toInt()

    private companion object {
        const val BACKDROP_OFFSET_DP = 16f
    }
}

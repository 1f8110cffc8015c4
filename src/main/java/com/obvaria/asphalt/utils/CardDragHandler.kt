/*
 * Top padding for a dragged card: min(offset × 100, topPadding) plus 8 dp, or just 8 dp if
 * topPadding is negative.
 */
package com.obvaria.asphalt.utils

import android.content.Context
import kotlin.math.min

fun getTopPaddingWhenDragged(context: Context, offset: Float, topPadding: Int): Int {
    return if(topPadding < 0) {
        8f.toDpInt(context)
    } else {
        min((offset * 100).toInt(), topPadding) + 8f.toDpInt(context)
    }
}

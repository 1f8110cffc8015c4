package com.obvaria.asphalt.aloha.divider.internal

import android.graphics.Paint

/**
 * Draw Dividers on the canvas
 */

internal interface Divider {

    /**
     * Total vertical space of the divider, which can be larger than the drawn line.
     */
    val height: Int
    val dividerLineHeight: Int
    val paint: Paint
    val backgroundPaint: Paint?
}

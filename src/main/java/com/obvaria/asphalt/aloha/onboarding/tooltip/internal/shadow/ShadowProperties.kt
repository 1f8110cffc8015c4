/*
 * Holds a shadow's blur radius, x and y shift, and its color.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow

import androidx.annotation.ColorInt

internal data class ShadowProperties(
    val radius: Float,
    val dx: Float,
    val dy: Float,
    @ColorInt val color: Int
)

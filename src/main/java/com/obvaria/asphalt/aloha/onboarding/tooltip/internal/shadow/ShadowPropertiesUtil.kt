/*
 * Adds the blur radius to the x or y shift, and gives 0 when the properties are null.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow

internal fun ShadowProperties?.getHorizontalShadowOffset(): Float =
    this?.run { radius + dx } ?: 0f

internal fun ShadowProperties?.getVerticalShadowOffset() =
    this?.run { dy + radius } ?: 0f

/*
 * Declares the two shared animation presets that the card configs pick from.
 */
@file:JvmName("CardConfigKt")

package com.obvaria.asphalt.aloha.card

import androidx.core.view.animation.PathInterpolatorCompat

import com.obvaria.asphalt.aloha.card.internal.AnimationInfo

internal val shortAnimation = AnimationInfo(
    PathInterpolatorCompat.create(0.34f, 1f, 0.26f, 0.99f),
    1f
)
/**
 * Its first control point has y 1.24, above 1, so the curve overshoots the end before settling
 * back.
 */
internal val longAnimation = AnimationInfo(
    PathInterpolatorCompat.create(0.39f, 1.24f, 0.26f, 0.99f),
    1f
)

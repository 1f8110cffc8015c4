package com.obvaria.asphalt.aloha.card

import android.view.View
import android.view.ViewGroup

import com.obvaria.asphalt.aloha.card.internal.AnimationConfig

/**
 * Non-Dismissible - The card cannot be dismissed.
 * Resizable - The height of the card depends on the snapPoints specified.
 * NoPaddingTop - The card has no padding at the top.
 */
class ResizableNonDismissibleNotchCardConfig internal constructor(
    view: View,
    parentView: ViewGroup,
    snapPoints: List<Float>,
    cardStartSnapPointIndex: Int,
    noPaddingTop: Boolean = false
) : ResizableNotchCardConfig(
    view = view,
    parentView = parentView,
    snapPoints = snapPoints,
    startSnapPointIndex = cardStartSnapPointIndex,
    animationConfig = AnimationConfig(
        showAnimation = shortAnimation,
        dismissAnimation = longAnimation
    ),
    isModal = false,
    noPaddingTop = noPaddingTop
)

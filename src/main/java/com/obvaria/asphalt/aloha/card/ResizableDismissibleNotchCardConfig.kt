package com.obvaria.asphalt.aloha.card

import android.view.View
import android.view.ViewGroup

import com.obvaria.asphalt.aloha.card.internal.AnimationConfig

/**
 * Dismissible - The card can be dismissed.
 * Resizable - The height of the card depends on the snapPoints specified.
 * NoPaddingTop - The card has no padding at the top.
 */
class ResizableDismissibleNotchCardConfig internal constructor(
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
        showAnimation = longAnimation,
        dismissAnimation = shortAnimation
    ),
    isModal = true,
    noPaddingTop = noPaddingTop
)

package com.obvaria.asphalt.aloha.card

import android.view.View
import android.view.ViewGroup

import com.obvaria.asphalt.aloha.card.internal.AnimationConfig

/**
 * Non-Dismissible - The card cannot be dismissed.
 * Notched - The card is positioned by the snapPoints specified.
 * NoPaddingTop - The card has no padding at the top.
 */
class NonDismissibleNotchCardConfig internal constructor(
    view: View,
    parentView: ViewGroup,
    snapPoints: List<Float>,
    cardStartSnapPointIndex: Int,
    noPaddingTop: Boolean = false
) : NotchCardConfig(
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

package com.obvaria.asphalt.aloha.card

import android.view.View
import android.view.ViewGroup

import com.obvaria.asphalt.aloha.card.internal.AnimationConfig

/**
 * Resizable - The height of the card depends on the snapPoints specified.
 */
sealed class ResizableNotchCardConfig(
    view: View,
    parentView: ViewGroup,
    snapPoints: List<Float>,
    startSnapPointIndex: Int,
    animationConfig: AnimationConfig,
    isModal: Boolean,
    noPaddingTop: Boolean
) : NotchCardConfig(
    view = view,
    parentView = parentView,
    snapPoints = snapPoints,
    startSnapPointIndex = startSnapPointIndex,
    animationConfig = animationConfig,
    isModal = isModal,
    noPaddingTop = noPaddingTop
)

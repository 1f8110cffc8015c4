/*
 * Base for cards placed by snap points, adding snap points, a start index and a top-padding flag
 * to CardConfig.
 */
package com.obvaria.asphalt.aloha.card

import android.view.View
import android.view.ViewGroup

import com.obvaria.asphalt.aloha.card.internal.AnimationConfig

/**
 * Notched - The card is positioned by the snapPoints specified.
 */
sealed class NotchCardConfig(
    view: View,
    parentView: ViewGroup,
    snapPoints: List<Float>,
    startSnapPointIndex: Int,
    animationConfig: AnimationConfig,
    isModal: Boolean,
    val noPaddingTop: Boolean
) : CardConfig(
    view,
    parentView,
    animationConfig,
    isModal
) {
    /**
     * Declared as var rather than constructor vals, so both the list and the start index can be
     * replaced after construction.
     */
    var snapPoints = snapPoints
    var startSnapPointIndex = startSnapPointIndex
}

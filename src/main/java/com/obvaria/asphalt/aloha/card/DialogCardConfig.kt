/*
 * Configures a modal dialog card that uses the short animation for both showing and dismissing.
 */
package com.obvaria.asphalt.aloha.card

import android.view.View
import android.view.ViewGroup

import com.obvaria.asphalt.aloha.card.internal.AnimationConfig

/**
 * Extends CardConfig directly rather than NotchCardConfig, so isNotchCard() returns false while
 * isResizableCard() returns true.
 */
class DialogCardConfig internal constructor(view: View, parentView: ViewGroup) :
    CardConfig(
        contentView = view,
        cardParentView = parentView,
        animationConfig = AnimationConfig(
            showAnimation = shortAnimation,
            dismissAnimation = shortAnimation
        ),
        isModal = true
    ) {
}

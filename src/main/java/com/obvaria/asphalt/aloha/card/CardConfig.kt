package com.obvaria.asphalt.aloha.card

import android.view.View
import android.view.ViewGroup

import com.obvaria.asphalt.aloha.card.internal.AnimationConfig

/**
 * Represents a configuration of the Card.
 *
 * [contentView] and [cardParentView] are public, while [animationConfig] and [isModal] are internal.
 */
sealed class CardConfig(
    val contentView: View,
    val cardParentView: ViewGroup,
    internal val animationConfig: AnimationConfig,
    internal val isModal: Boolean
) {

    /**
     * Also true for the resizable non-dismissible variant.
     */
    internal fun isNonDismissibleNotchCard(): Boolean {
        return this is NonDismissibleNotchCardConfig || this is ResizableNonDismissibleNotchCardConfig
    }

    /**
     * Only the two plain notch configs are excluded, so fixed and dialog cards also count as
     * resizable.
     */
    internal fun isResizableCard(): Boolean {
        return this !is NonDismissibleNotchCardConfig && this !is DismissibleNotchCardConfig
    }

    /**
     * Covers all four notch configs, resizable ones included.
     */
    internal fun isNotchCard(): Boolean {
        return this is NotchCardConfig
    }
}

package com.obvaria.asphalt.aloha.card

import android.view.View
import android.view.ViewGroup

import com.obvaria.asphalt.aloha.card.internal.AnimationConfig

/**
 * A card without snap points; modal by default.
 */
class FixedCardConfig internal constructor(
    view: View,
    parentView: ViewGroup,
    isModal: Boolean = true
) : CardConfig(
    contentView = view,
    cardParentView = parentView,
    animationConfig = AnimationConfig(shortAnimation, shortAnimation),
    isModal = isModal
)

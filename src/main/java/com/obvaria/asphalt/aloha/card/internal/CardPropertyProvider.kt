package com.obvaria.asphalt.aloha.card.internal

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.card.CardConfig
import com.obvaria.asphalt.aloha.card.DialogCardConfig
import com.obvaria.asphalt.aloha.card.NotchCardConfig
import com.obvaria.asphalt.aloha.card.ResizableNotchCardConfig
import kotlin.math.abs

/**
 * Base duration of a card movement over its whole height, in milliseconds.
 */
private const val BASE_DURATION = 400L

/**
 * Distance a non-dismissible card may be dragged past its collapse position, in pixels.
 */
private const val SPRING_OFFSET = 120

/**
 * Derives the card's layout, behaviour and positions from its [CardConfig].
 */
class CardPropertyProvider internal constructor(
    private val callback: Callback,
    private val config: CardConfig,
    private var cardSnapHelper: CardSnapStrategyHelper
) {

    interface Callback {
        fun getCardHeight(): Int
        fun getCardTop(): Int
        fun getCardTopMargin(): Int
    }

    fun setCardSnapHelper(cardSnapHelper: CardSnapStrategyHelper) {
        this.cardSnapHelper = cardSnapHelper
    }

    fun getLayout(): Int = when (config) {
        is ResizableNotchCardConfig -> R.layout.asphalt_aloha_resizable_notch_card_layout
        is NotchCardConfig -> R.layout.asphalt_aloha_notch_card_layout
        else -> R.layout.asphalt_aloha_dialog_card_layout
    }

    fun showDismiss(): Boolean = config is DialogCardConfig

    fun isModal(): Boolean = config.isModal

    fun isCardContentFull(): Boolean = config is NotchCardConfig && config.noPaddingTop

    fun canUserDrag(): Boolean = config.isNotchCard()

    fun getCardHeight(): Int = callback.getCardHeight()

    /**
     * The card top at which the card is completely below the layout.
     */
    fun getDismissPosition(): Int = callback.getCardTop() + callback.getCardHeight()

    /**
     * The highest top the card can have: fully shown, never above the top padding.
     */
    fun getMaxTopPosition(): Int = callback.getCardTop().coerceAtLeast(callback.getCardTopMargin())

    /**
     * The lowest resting top: the lowest snap point of a notch card, else the max top position.
     */
    fun getMinTopPosition(): Int =
        if (config.isNotchCard()) cardSnapHelper.getCollapsePosition() else getMaxTopPosition()

    fun getSprintOffset(): Int = if (config.isNonDismissibleNotchCard()) SPRING_OFFSET else getCardHeight()

    /**
     * The top the card rests at after show(): the start snap point of a notch card, else the max
     * top position.
     */
    fun cardInitialTop(): Int {
        val notchConfig = config as? NotchCardConfig ?: return getMaxTopPosition()
        val fraction = notchConfig.snapPoints.getOrNull(notchConfig.startSnapPointIndex)
        return fraction?.let { cardSnapHelper.getSnapPointsMap()[it] } ?: getMinTopPosition()
    }

    /**
     * Duration of a move from [from] to [to]: proportional to the distance over the card height,
     * scaled by the show or dismiss animation.
     */
    fun getAnimationDuration(from: Int, to: Int): Long {
        val animation = if (to >= getDismissPosition()) {
            config.animationConfig.dismissAnimation
        } else {
            config.animationConfig.showAnimation
        }
        val height = getCardHeight().coerceAtLeast(1)
        val fraction = (abs(to - from).toFloat() / height).coerceIn(0.25f, 1f)
        return (BASE_DURATION * fraction * animation.durationFactor).toLong()
    }
}

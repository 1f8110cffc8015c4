package com.obvaria.asphalt.aloha.card.internal

import com.obvaria.asphalt.aloha.card.CardConfig
import com.obvaria.asphalt.aloha.card.NotchCardConfig

/**
 * Holds the card's snap points (fraction of card height shown -> card top) and picks where a
 * released card goes.
 */
class CardSnapStrategyHelper internal constructor(private val config: CardConfig, private val callback: Callback) {

    interface Callback {
        fun getCardHeight(): Int
        fun getCardTopMargin(): Int
        fun getDismissPosition(): Int
        fun getMaxTopPosition(): Int
    }

    private var snapPoints: Map<Float, Int> = emptyMap()

    /**
     * Computes the absolute tops of the notch card's snap points from the current card height.
     */
    fun initSnapPoints() {
        val fractions = (config as? NotchCardConfig)?.snapPoints ?: emptyList()
        val dismissPosition = callback.getDismissPosition()
        val maxTop = callback.getMaxTopPosition()
        val cardHeight = callback.getCardHeight()
        snapPoints = fractions.associateWith { fraction ->
            (dismissPosition - (fraction * cardHeight).toInt()).coerceAtLeast(maxTop)
        }
    }

    fun useSnapPoints(snapPoints: Map<Float, Int>) {
        this.snapPoints = snapPoints
    }

    fun getSnapPointsMap(): Map<Float, Int> = snapPoints

    /**
     * Absolute snap points, from the top of the screen downwards.
     */
    fun getAbsoluteSnapPoints(): List<Int> = snapPoints.values.distinct().sorted()

    /**
     * Top of the lowest snap point, or the max top position when the card has none.
     */
    fun getCollapsePosition(): Int = getAbsoluteSnapPoints().lastOrNull() ?: callback.getMaxTopPosition()

    /**
     * Chooses the target of a card released at [cardTop] while moving in [direction].
     */
    internal fun getSnapStrategy(direction: Direction, cardTop: Int): SnapStrategy {
        val points = (getAbsoluteSnapPoints() + callback.getMaxTopPosition()).distinct().sorted()
        return if (direction == Direction.UPWARDS) {
            val target = points.lastOrNull { it < cardTop } ?: callback.getMaxTopPosition()
            SnapToPosition(target - cardTop)
        } else {
            val target = points.firstOrNull { it > cardTop }
            when {
                target != null -> SnapToPosition(target - cardTop)
                config.isNonDismissibleNotchCard() -> SpringUp(getCollapsePosition())
                else -> DismissSnap
            }
        }
    }
}

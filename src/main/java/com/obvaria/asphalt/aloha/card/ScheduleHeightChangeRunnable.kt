/*
 * When run, it calls updateCardHeight with a block that stores the content view's height and runs
 * the card's pending tasks.
 */
package com.obvaria.asphalt.aloha.card

internal class ScheduleHeightChangeRunnable(private val card: AlohaCard) : Runnable {
    override fun run() {
        card.updateCardHeight {
            card.contentViewHeight = card.config.contentView.height
            card.runPendingCardTasks()
        }
    }
}

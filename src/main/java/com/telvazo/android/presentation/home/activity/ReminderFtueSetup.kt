/*
 * Starts the reminder FTUE animation and wires its button to dismiss the card that hosts the view.
 */
package com.telvazo.android.presentation.home.activity

import com.obvaria.asphalt.aloha.card.AlohaCard
import com.telvazo.android.presentation.views.ReminderFTUEView

class ReminderFtueSetup(
    private val ftueView: ReminderFTUEView,
    private val ftueCard: AlohaCard,
) : () -> Unit {
    override fun invoke() {
        ftueView.startAnimating()
        ftueView.setButtonClickListener {
            ftueCard.dismiss()
        }
    }
}

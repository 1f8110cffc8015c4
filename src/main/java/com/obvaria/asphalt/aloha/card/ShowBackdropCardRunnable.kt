/*
 * Shows and animates the backdrop card only when showDismiss() is false and the card layout is
 * visible; otherwise it only logs an error.
 */
package com.obvaria.asphalt.aloha.card

import androidx.core.view.doOnLayout
import com.obvaria.asphalt.utils.isVisible
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.logging.AlohaLogging

internal class ShowBackdropCardRunnable(private val card: AlohaCard) : Runnable {
    override fun run() {
        if (!card.cardPropertyProvider.showDismiss() &&
            card.cardLayout.isVisible()) {
            card.backDrop.makeVisible()
            card.addBackdropCard()
            // doOnLayout runs the block at once if the view is already laid out, or else after the
            // next layout.
            card.backDrop.doOnLayout {
                card.backDrop.showAnimation(card.backDrop)
            }
            card.hideBackdrop = false
        } else {
            AlohaLogging.e("AlohaCard", "Backdrop card cannot be added to a dialog card")
        }
    }
}

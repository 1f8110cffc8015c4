/*
 * A one-shot layout listener that starts the card's show sequence after its view is laid out. It
 * sets up snap points and event processing, and slides up the dismiss button when showDismiss() is
 * true. It then moves the card from the dismiss position to cardTop while any scrim fades in. One
 * block passed to moveCard reveals the container; the other enables interaction, notifies
 * listeners, sets accessibility and runs scheduled tasks.
 */
package com.obvaria.asphalt.aloha.card

import android.view.View
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.card.internal.DialogCardDismissButtonAnimator
import com.obvaria.asphalt.utils.makeVisible

internal class ShowCardLayoutListener(private val card: AlohaCard) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener removes itself first, so later layout passes never repeat the show
        // sequence.
        view.removeOnLayoutChangeListener(this)
        with(card) {
            cardSnapHelper.initSnapPoints()
            initEventProcessing()
            cardEventProcessor?.cardShowing()
            if (cardPropertyProvider.showDismiss()) {
                dismissButtonAnimator = DialogCardDismissButtonAnimator()
                dismissButtonAnimator?.animateSlideUp(cardLayout.findViewById(R.id.dialog_card_dismiss))
            }
            // cardTop is set here, before the move, so the move's target and the card's stored top
            // hold the same value.
            cardTop = cardPropertyProvider.cardInitialTop()
            moveCard(
                cardPropertyProvider.getDismissPosition(),
                cardTop,
                {
                    cardContainerRoot.makeVisible()
                    observeLayoutChanges()
                },
                {
                    initCardInteractions()
                    processCardEvent(false)
                    cardShowListener.invoke()
                    changeExpandDirection()
                    setAccessibilityOptions()
                    if (config.isModal) {
                        shiftAccessibilityFocus()
                    }
                    runScheduledTasks()
                }
            )
            scrimAnimator?.fadeIn()
        }
    }
}

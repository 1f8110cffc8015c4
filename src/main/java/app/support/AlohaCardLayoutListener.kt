/*
 * Resizes the fragment's AlohaCard once: on the first layout change of the view it is attached to,
 * it unregisters itself and sets the card's height to getCardHeight().
 */
package app.support

import android.view.View
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist.VirtualGiftNavHostFragment

class AlohaCardLayoutListener(
    val fragment: VirtualGiftNavHostFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        // With no card, nothing is resized, and because the listener is already removed it does
        // not try again.
        val card: AlohaCard = fragment.alohaCard ?: return
        card.setHeight(card.getCardHeight())
    }
}

/*
 * When a card is dismissed, runs the default handling, then reports a navbar inset change of false
 * to the hosting SwipeHostActivity; any other activity makes the cast throw.
 */
package app.support

import com.obvaria.asphalt.aloha.card.CardEventListener
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

class SwipeCardEventListener(
    private val fragment: LiveStreamFragment
) : CardEventListener {

    override fun onCardDismiss(offsetY: Boolean) {
        super.onCardDismiss(offsetY)
        (fragment.requireActivity() as SwipeHostActivity).onNavbarInsetsChanged(false)
    }
}

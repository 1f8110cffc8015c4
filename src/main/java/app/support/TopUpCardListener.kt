/*
 * Relays card events from the top-up token list to the default listener behaviour, adding one step
 * when the card is dismissed.
 */
package app.support

import com.obvaria.asphalt.aloha.card.CardEventListener
import com.telvazo.live.legacy.features.livestream.topuptoken.TopUpTokenListContentFragment
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

class TopUpCardListener(
    val fragment: TopUpTokenListContentFragment
) : CardEventListener {

    /**
     * After any dismiss, by drag or not, the host activity is told the navbar insets changed with
     * false; the host must be a SwipeHostActivity or the cast throws.
     */
    override fun onCardDismiss(dueToDrag: Boolean) {
        super.onCardDismiss(dueToDrag)
        (fragment.requireActivity() as SwipeHostActivity).onNavbarInsetsChanged(false)
    }

    /**
     * This and each override after it only call the default implementation.
     */
    override fun onCardCollapse(dueToDrag: Boolean) {
        super.onCardCollapse(dueToDrag)
    }

    override fun onCardDrag(position: Int, velocity: Float) {
        super.onCardDrag(position, velocity)
    }

    override fun onCardDragEnd(inMiddleState: Boolean) {
        super.onCardDragEnd(inMiddleState)
    }

    override fun onCardExpanded() {
        super.onCardExpanded()
    }

    override fun onCardMove(position: Int, progress: Float) {
        super.onCardMove(position, progress)
    }

    override fun onCardSnapToPoint(progress: Float) {
        super.onCardSnapToPoint(progress)
    }

}

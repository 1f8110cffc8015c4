/*
 * Card callback for a live stream screen. On dismissal it cancels the fragment's pending action if
 * the user dismissed the card, then tells the host activity that navigation bar insets changed;
 * every other card event only forwards to the default implementation.
 */
package app.support

import com.obvaria.asphalt.aloha.card.CardEventListener
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

class LiveStreamCardListener(val liveStreamFragment: LiveStreamFragment) :
    CardEventListener {
    override fun onCardDismiss(isUserAction: Boolean) {
        super.onCardDismiss(isUserAction)
        LogHub.debug("is dismiss a user action $isUserAction")
        // Only a dismissal by the user cancels the action. The navbar call below runs on every
        // dismissal and needs a SwipeHostActivity host, or the cast throws.
        if (isUserAction) {
            liveStreamFragment.actionHandler?.cancel()
        }
        (liveStreamFragment.requireActivity() as SwipeHostActivity).onNavbarInsetsChanged(false)
    }

    override fun onCardCollapse(isUserAction: Boolean) {
        super.onCardCollapse(isUserAction)
    }

    override fun onCardDrag(cardY: Int, progress: Float) {
        super.onCardDrag(cardY, progress)
    }

    override fun onCardDragEnd(isTriggeredFromDrag: Boolean) {
        super.onCardDragEnd(isTriggeredFromDrag)
    }

    override fun onCardExpanded() {
        super.onCardExpanded()
    }

    override fun onCardMove(cardY: Int, progress: Float) {
        super.onCardMove(cardY, progress)
    }

    override fun onCardSnapToPoint(yPosition: Float) {
        super.onCardSnapToPoint(yPosition)
    }
}

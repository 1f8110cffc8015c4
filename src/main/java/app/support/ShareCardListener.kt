/*
 * After the default dismiss handling, tells the host SwipeHostActivity that navbar insets changed
 * with false, for user and programmatic dismissals alike; the fragment must be attached to that
 * activity type, or requireActivity or the cast throws.
 */
package app.support

import com.obvaria.asphalt.aloha.card.CardEventListener
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

class ShareCardListener(
    val fragment: LiveStreamFragment,
) : CardEventListener {
    override fun onCardDismiss(isUserAction: Boolean) {
        super.onCardDismiss(isUserAction)
        (fragment.requireActivity() as SwipeHostActivity).onNavbarInsetsChanged(false)
    }
}

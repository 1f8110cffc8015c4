/*
 * When the shop card is dismissed, resets the live stream fragment's screen mode and then calls
 * the host activity's onNavbarInsetsChanged with false.
 */
package app.support

import com.obvaria.asphalt.aloha.card.CardEventListener
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

public class ShopCardListener(
    private val fragment: LiveStreamFragment
) : CardEventListener {
  override fun onCardDismiss(isUserAction: Boolean) {
    super.onCardDismiss(isUserAction)
    // This runs before requireActivity, which throws if the fragment is detached, so the ?. that
    // follows never skips.
    fragment.updateScreenMode()
      // Assumes the host is a SwipeHostActivity; any other activity throws ClassCastException.
      fragment.requireActivity()?.apply {
          (this as SwipeHostActivity).onNavbarInsetsChanged(false)
      }
  }
}

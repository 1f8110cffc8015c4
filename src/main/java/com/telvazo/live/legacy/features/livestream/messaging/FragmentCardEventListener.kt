/*
 * Handles dismissal of the card ActionClickListener opens by switching navbar insets back off and
 * disabling the fragment's back-press callback.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import com.obvaria.asphalt.aloha.card.CardEventListener
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

class FragmentCardEventListener(val fragment: LiveStreamMessageActionsFragment) :
    CardEventListener {

    override fun onCardDismiss(isUserAction: Boolean) {
        super.onCardDismiss(isUserAction)
        (fragment.requireActivity() as SwipeHostActivity).onNavbarInsetsChanged(false)
        fragment.backPressedCallback.isEnabled = false
    }
}

/*
 * Back-press handler, created disabled, that dismisses the fragment's payment card when it is
 * showing and otherwise does nothing.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import androidx.activity.OnBackPressedCallback

class AlohaCardBackCallback(
    private val fragment: LiveStreamMessageActionsFragment
) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        if (fragment.paymentCard?.isShowing() == true) {
            fragment.paymentCard?.dismiss()
        }
    }
}

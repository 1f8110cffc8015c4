/*
 * Callback that hides the keyboard through KeyboardUtils for a VirtualGiftNavHostFragment, passing
 * null as the second argument.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.KeyboardUtils
import com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist.VirtualGiftNavHostFragment

internal class HideKeyboardCallbackActivity(
    private val fragment: VirtualGiftNavHostFragment,
) : () -> Unit {
    override fun invoke() {
        KeyboardUtils.hideKeyboard(fragment, null)
    }
}

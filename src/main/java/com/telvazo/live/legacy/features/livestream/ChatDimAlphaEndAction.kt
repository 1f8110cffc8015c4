/*
 * End callback for the chat dim fade: sets the view's final alpha to 1 or 0, chosen from the
 * enabled flag through either.
 */
package com.telvazo.live.legacy.features.livestream

import android.view.animation.Animation
import adb.either

class ChatDimAlphaEndAction(
    private val enabled: Boolean,
    private val observer: ChatDimAlphaObserver
): (Animation?) -> Unit {
    override fun invoke(animation: Animation?) {
        observer.activity.binding.vwChatDim.alpha =
            enabled.either(1.0f, 0.0f)
    }
}

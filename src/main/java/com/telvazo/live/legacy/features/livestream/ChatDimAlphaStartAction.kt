/*
 * Start callback for the dim fade: makes the view fully opaque in both directions, because the
 * animation's alpha is applied on top of the view's own alpha.
 */
package com.telvazo.live.legacy.features.livestream

import android.view.animation.Animation

class ChatDimAlphaStartAction(
    private val enabled: Boolean,
    private val observer: ChatDimAlphaObserver
): (Animation, Animation?) -> Unit {
    override fun invoke(receiver: Animation, animation: Animation?) {
        observer.activity.binding.vwChatDim.alpha = 1.0f
    }
}

/*
 * Fades the chat dim view in or out when the dim flag changes. The start and end actions set the
 * view's alpha before and after the animation.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.LogHub
import adb.either
import adb.loadAnim
import androidx.lifecycle.Observer
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.utils.event.bindStartListener
import com.telvazo.live.legacy.utils.event.onEnd

class ChatDimAlphaObserver(val activity: LiveStreamActivity): Observer<Boolean> {
    override fun onChanged(enabled: Boolean) {
        LogHub.debug("Enable : ${enabled.toString()}, alpha : ${activity.binding.vwChatDim.alpha}")
        // While the filler is shown, the dim view is left untouched.
        if (activity.viewModel.isFillerShown()) return
        // A fade runs only on a real change. For example, enabled with alpha 0 fades in, but
        // enabled with alpha 1 does nothing, so repeated values do not restart the fade.
        if ((enabled && activity.binding.vwChatDim.alpha <= 0.0f) ||
            (!enabled && activity.binding.vwChatDim.alpha > 0.0f)) {
            val clickAnimation = activity.loadAnim(enabled.either(R.anim.fade_in, R.anim.fade_out))
            clickAnimation.bindStartListener(ChatDimAlphaStartAction(enabled, this))
                .onEnd(ChatDimAlphaEndAction(enabled, this))
            // Clearing first stops a fade that is still running before the new one starts.
            activity.binding.vwChatDim.clearAnimation()
            activity.binding.vwChatDim.startAnimation(clickAnimation)
        }
    }
}

/*
 * Slides the combo marker back to translationX 0 when the marker becomes visible. It does this
 * only while a combo reset is pending, no premium gift is busy and neither standard slot is busy.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import kotlinx.coroutines.flow.FlowCollector

class SlideInCollector(
    private val fragment: LiveStreamSuperVGFragment,
) : FlowCollector<@JvmSuppressWildcards Boolean> {
    override suspend fun emit(value: @JvmSuppressWildcards Boolean) {
        if (!value) return
        if (!fragment.comboResetPending || fragment.premiumBusy || !fragment.comboResetPending || fragment.slot1Busy || fragment.slot2Busy) return
        // Clearing the flag first means repeated true values animate only once per pending reset.
        // Standard gifts are blocked from this point.
        fragment.comboResetPending = false
        fragment.standardVgBlocked = true
        AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(fragment.binding!!.comboMarker, "translationX", 0f))
            start()
        }
    }
}

/*
 * After a one-second pause, clears the recent senders list and refreshes their views, then slides
 * the combo marker horizontally, with GiftAnimatorListener attached to the set.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import app.support.GiftAnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import kotlinx.coroutines.delay

internal suspend fun LiveStreamSuperVGFragment.notifyStandardVGComboBreak() {
    delay(1000L)

    with(binding!!.comboMarker) {
        binding.lastThreeSendersView.recentSenders.clear()
        binding.lastThreeSendersView.mapItemsToViews()
    }
    // With one value, ofFloat animates from the current translationX to slideOffset.
    val sliderXAnimation = ObjectAnimator.ofFloat(
        binding!!.comboMarker,
        "translationX", slideOffset,
    )
    val animatorSet = AnimatorSet()
    animatorSet.play(sliderXAnimation)
    animatorSet.addListener(GiftAnimatorListener(this@notifyStandardVGComboBreak))
    animatorSet.start()
}

/*
 * Runs the combo button's timeout sequence as a suspend function, so it needs a coroutine: timeout
 * text, a 500 ms pause, the animation view, then after 125 ms a 250 ms fade to transparent.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import app.support.ComboButtonFadeListener
import android.animation.ObjectAnimator
import com.telvazo.live.legacy.R
import kotlinx.coroutines.delay

internal suspend fun LiveStreamSuperVGFragment.notifyComboButtonTimeout() {
    with(binding!!.widgetComboButton) {
        binding.textTop.text = context.getString(R.string.combo_button_timeout)
        binding.textBottom.text = ""
        comboTextJob?.cancel(null)
        comboTextJob = null
    }

    // Every later step reads binding!! again, so the binding must still be set after each delay.
    delay(500L)

    binding!!.widgetComboButton.binding.animationView.playAnimation()

    delay(125L)
    ObjectAnimator.ofFloat(binding!!.widgetComboButton, "alpha", 0f).apply {
        addListener(ComboButtonFadeListener(this@notifyComboButtonTimeout))
        addListener(ComboButtonHideListener(this@notifyComboButtonTimeout))
        duration = 250L
        start()
    }
}

/*
 * End callback for the clean-mode label's delayed fade-out: hides the label once the fade
 * finishes.
 */
package com.telvazo.live.legacy.features.livestream

import android.view.animation.Animation
import adb.hide

class CleanModeAnimationEndAction(private val observer: CleanModeObserver): (Animation) -> Unit {
    override fun invoke(it: Animation) {
        observer.activity.binding.tvCleanMode.hide()
    }
}

/*
 * End callback for the fade that the filler observer starts: hides the clean-mode label once the
 * fade finishes.
 */
package com.telvazo.live.legacy.features.livestream

import android.view.animation.Animation
import adb.hide

class FillerAnimationEndAction(private val observer: FillerVisibilityObserver): (Animation) -> Unit {
    override fun invoke(it: Animation) {
        observer.activity.binding.tvCleanMode.hide()
    }
}

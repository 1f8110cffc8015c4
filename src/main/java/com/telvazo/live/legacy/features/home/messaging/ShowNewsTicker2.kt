/*
 * Animation callback that hides the fragment's news-ticker layout; the animation it receives is
 * not used.
 */
package com.telvazo.live.legacy.features.home.messaging

import android.view.animation.Animation
import common.hide

internal class ShowNewsTicker2(private val fragment: MessageActionsFragment) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        with(fragment.binding) {
            layNewsTicker.hide()
        }
    }
}

/*
 * Animation callback that makes the news ticker layout visible and does not read the Animation
 * argument.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import android.view.animation.Animation
import app.support.ViewHelper

internal class NewsTickerShowAction(private val fragment: LiveStreamMessageActionsFragment) :
    (Animation) -> Unit {
    override fun invoke(it: Animation) {
        ViewHelper.show(fragment.binding.layNewsTicker)
    }
}

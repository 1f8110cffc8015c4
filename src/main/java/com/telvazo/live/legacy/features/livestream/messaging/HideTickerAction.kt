/*
 * Callback taking an Animation that removes the news ticker from layout, clears its showing flag,
 * re-lays out chat views, then calls showNewsTicker.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import android.view.View
import android.view.animation.Animation

class HideTickerAction(val fragment: LiveStreamMessageActionsFragment) : Function1<Animation, Unit> {
    override fun invoke(animation: Animation) {
        fragment.binding.layNewsTicker.visibility = View.GONE
        fragment.isNewsTickerShowing = false
        fragment.relayoutChatViews()
        fragment.showNewsTicker()
    }
}

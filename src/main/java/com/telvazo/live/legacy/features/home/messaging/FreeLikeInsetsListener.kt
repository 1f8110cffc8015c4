/*
 * Window-insets callback that places the floating view's spawn point over the free-like button,
 * then queues an animation restart on that button through a FloatingViewRestoreRunnable.
 */
package com.telvazo.live.legacy.features.home.messaging

import android.view.View
import android.view.WindowInsets
import app.support.InitialPadding

/**
 * Places the FloatingView spawn point above btnActionFreeLike, adjusted by the stable insets,
 * then restarts the animation.
 */
internal class FreeLikeInsetsListener(
    private val btnActionFreeLike: View,
    private val fragment: MessageActionsFragment,
) : (View, WindowInsets, InitialPadding) -> Unit {
    override fun invoke(view: View, windowInsets: WindowInsets, initialPadding: InitialPadding) {
        val sbLeft = windowInsets.stableInsetLeft
        val sbBottom = windowInsets.stableInsetBottom

        val centerX = btnActionFreeLike.width / 2f + btnActionFreeLike.x
        // The Y base sits half the button's height above its top edge, not at its center.
        val baseY = btnActionFreeLike.y - (btnActionFreeLike.height / 2f)

        // The left stable inset is subtracted from X, while the bottom inset is added to Y.
        fragment.binding.floatingView.setSpawnPointX(centerX - sbLeft)
        fragment.binding.floatingView.setSpawnPointY(baseY + sbBottom)

        // Posting waits for the view's queued work before the animation restarts.
        btnActionFreeLike.post(FloatingViewRestoreRunnable(fragment))
    }
}

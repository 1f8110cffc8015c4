/*
 * Places the floating view's spawn point from the free-like button and the window's stable insets.
 * It runs as a three-argument inset callback and reads the button's current bounds on each call.
 */
package com.telvazo.live.legacy.features.home.messaging

import android.view.View
import android.view.WindowInsets
import app.support.InitialPadding
import app.support.TriFunction
import kotlin.jvm.internal.Lambda

internal class SpawnPointInsetsLambda(
    private val btnActionFreeLike: View,
    private val fragment: MessageActionsFragment
) : Lambda<Unit>(3), TriFunction<View, WindowInsets, InitialPadding, Unit> {

    // Anchors the floating view's spawn point to the free-like button, offset by the stable insets.
    override fun invoke(view: View, windowInsets: WindowInsets, initialPadding: InitialPadding) {
        val stableInsetLeft = windowInsets.stableInsetLeft
        val stableInsetBottom = windowInsets.stableInsetBottom
        // This is the button's horizontal centre, for example x 100 and width 40 give 120.
        val spawnX = btnActionFreeLike.width / 2.0f + btnActionFreeLike.x
        // This is half the button's height above its top, for example y 500 and height 60 give
        // 470.
        val spawnY = btnActionFreeLike.y - btnActionFreeLike.height / 2.0f
        fragment.binding.floatingView.spawnPointX = spawnX - stableInsetLeft
        fragment.binding.floatingView.spawnPointY = spawnY + stableInsetBottom
    }
}

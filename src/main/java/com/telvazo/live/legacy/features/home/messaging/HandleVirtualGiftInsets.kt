/*
 * Applies the stable window insets to the virtual gift fragment's view as left, right and bottom
 * padding, keeping its current top padding.
 */
package com.telvazo.live.legacy.features.home.messaging

import android.view.View
import android.view.WindowInsets
import app.support.InitialPadding

internal class HandleVirtualGiftInsets(private val fragment: MessageActionsFragment) : (View, WindowInsets, InitialPadding) -> Unit {
    override fun invoke(view: View, windowInsets: WindowInsets, initialPadding: InitialPadding) {
        val left = windowInsets.stableInsetLeft
        val bottom = windowInsets.stableInsetBottom
        val right = windowInsets.stableInsetRight

        // Does nothing while there is no virtual gift fragment, and requireView throws if that
        // fragment has no view.
        fragment.virtualGiftFragment
            ?.requireView()
            ?.let { it.setPadding(left, it.paddingTop, right, bottom) }
    }
}

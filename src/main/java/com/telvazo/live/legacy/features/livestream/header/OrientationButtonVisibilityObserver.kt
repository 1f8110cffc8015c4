/*
 * Logs each orientation button visibility value, then shows the button for true and removes it
 * from layout for false.
 */
package com.telvazo.live.legacy.features.livestream.header

import android.view.View
import app.support.LogHub

internal class OrientationButtonVisibilityObserver(private val fragment: LiveStreamHeaderFragment): Function1<Boolean, Unit> {
    override operator fun invoke(isVisible: Boolean) {
        LogHub.verbose("isButtonOrientationVisible : $isVisible")
        fragment.binding.btnActionOrientation.visibility = if (!isVisible) View.GONE else View.VISIBLE
    }
}

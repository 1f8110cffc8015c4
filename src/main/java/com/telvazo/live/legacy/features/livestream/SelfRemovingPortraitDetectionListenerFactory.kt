/*
 * Builds orientation listeners that unlock an activity held in portrait once the device itself is
 * held upright, then stop listening.
 */
package com.telvazo.live.legacy.features.livestream

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelfRemovingPortraitDetectionListenerFactory(private val activity: FragmentActivity) :
    () -> OrientationEventListener {
    override fun invoke(): OrientationEventListener =
        object : OrientationEventListener(activity) {
            override fun onOrientationChanged(orientation: Int) {
                if (ORIENTATION_UNKNOWN == orientation) {
                    return
                }

                // Readings above 315 or below 45 degrees count as upright; for example, 330
                // matches and 90 does not.
                if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && (orientation > 360 - 45 || orientation < 45)) {
                    disable()
                    // The reset runs in lifecycleScope, so it is cancelled if the activity is
                    // destroyed during the 100 ms wait.
                    activity.lifecycleScope.launch {
                        delay(100)
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
                }
            }

        }
}

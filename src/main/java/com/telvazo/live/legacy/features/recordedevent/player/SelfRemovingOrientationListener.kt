/*
 * Once a sensor angle matches the current screen state, the listener disables itself and, after
 * 500 ms, hands orientation back to the sensor. It also disables itself as soon as the fragment is
 * no longer added.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.SensorManager
import android.view.OrientationEventListener
import androidx.lifecycle.lifecycleScope
import app.support.LogHub
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Gives the orientation back to the sensor once the device is held the way the screen was forced.
class SelfRemovingOrientationListener(
    private val fragment: RecordedEventPlayerFragment2,
    context: Context
) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {

    override fun onOrientationChanged(orientation: Int) {
        LogHub.debug("orientation change to $orientation")
        if (!fragment.isAdded) {
            disable()
            return
        }
        if (orientation == ORIENTATION_UNKNOWN) return
        val orientationConfig = fragment.requireActivity().resources.configuration.orientation
        // Portrait case: the configuration is portrait and the angle is within 15 degrees of
        // upright, so 350 and 10 match but 345 and 15 do not.
        if (
            orientationConfig == Configuration.ORIENTATION_PORTRAIT &&
            (orientation > 360 - 15 || orientation < 15)
        ) {
            disable()
            fragment.lifecycleScope.launch {
                // The wait runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment is destroyed first.
                delay(500)
                fragment.requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        } else if (
            fragment.requireActivity().requestedOrientation ==
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE &&
            (orientation in 255 until 286)
        ) {
            // This branch is reached when the activity is forced to landscape and the angle is
            // from 255 to 285 inclusive, so 270 matches and 286 does not.
            disable()
            fragment.lifecycleScope.launch {
                delay(500)
                fragment.requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }
    }

}

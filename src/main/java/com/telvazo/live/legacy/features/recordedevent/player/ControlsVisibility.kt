/*
 * Boolean callback that shows or hides the controls view, copies the flag into loadingState, and
 * then sets the screen orientation from the same flag.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import android.content.pm.ActivityInfo
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

class ControlsVisibility(
    private val fragment: RecordedEventPlayerFragment2
) : (Boolean) -> Unit {
    override fun invoke(isComplete: Boolean) {
        fragment.binding?.controlsView?.isVisible = isComplete
        fragment.recordedEventViewModel.loadingState.value =
            isComplete

        // The orientation step waits until the view lifecycle is at least STARTED, so it runs
        // after the visibility and loading updates.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            if (isComplete.not()) {
                fragment.updateRequestedOrientation()
            } else {
                fragment.requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }
}

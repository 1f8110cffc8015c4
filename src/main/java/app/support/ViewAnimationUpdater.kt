/*
 * Applies each frame of a ValueAnimator to one of six targets chosen by type, setting an alpha, a
 * fade speed or a rotation, or only forcing a redraw; the target and the animator's value type
 * must match the branch or the casts throw.
 */
package app.support

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.telvazo.android.presentation.vod.mediacontroller.VideoGestureView
import com.telvazo.common.views.floatingView.FloatingRenderer
import com.telvazo.common.views.progressbar.HorizontalProgressBar
import com.telvazo.live.legacy.features.livestream.eventstate.EventStartEndOverlay
import com.telvazo.live.legacy.features.recordedevent.player.VideoControlViewOverlay

// Shared animator listener; `type` selects which target is updated.
class ViewAnimationUpdater(
    val target: Any,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            0 -> {
                (target as VideoGestureView).ffControlContainer.alpha = valueAnimator.animatedValue as Float
            }

            1 -> {
                (target as FloatingRenderer).fadeSpeed = valueAnimator.animatedValue as Float
            }

            // The animated value is not read here; each frame only triggers a redraw of the
            // progress bar.
            2 -> {
                (target as HorizontalProgressBar).invalidate()
            }
            // This branch expects an Int animator, such as one from ValueAnimator.ofInt, and
            // converts each value to degrees for the rotation.
            3 -> {
                (target as EventStartEndOverlay).binding.rotatingView.rotation =
                    (valueAnimator.animatedValue as Int).toFloat()
            }
            4 -> {
                (target as VideoControlViewOverlay).binding.seekPreviousTenSecondsLayout.alpha = valueAnimator.animatedValue as Float
            }
            else -> {
                (target as ViewGroup).alpha = valueAnimator.animatedValue as Float
                target.invalidate()
            }
        }
    }
}

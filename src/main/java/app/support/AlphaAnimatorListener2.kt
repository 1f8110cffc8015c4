/*
 * Updates the alpha of one view per animation frame. The kind set at construction picks both the
 * target's type and which view is faded, and any kind other than 0 or 1 takes the last branch.
 */
package app.support

import android.animation.ValueAnimator
import com.telvazo.android.presentation.goclub.fragment.SplashFragment
import com.telvazo.android.presentation.vod.mediacontroller.VideoGestureView
import com.telvazo.live.legacy.features.recordedevent.player.VideoControlViewOverlay

class AlphaAnimatorListener2(
    private val target: Any,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The animator must produce Float values, and target must be of the type its kind expects, or
     * the casts throw ClassCastException on the first frame.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val self = target as SplashFragment
                self.binding.textMessage.alpha = animation.animatedValue as Float
            }
            1 -> {
                val self = target as VideoGestureView
                self.rwControlContainer.alpha = animation.animatedValue as Float
            }
            else -> {
                val self = target as VideoControlViewOverlay
                self.binding.seekNextTenSecondsLayout.alpha = animation.animatedValue as Float
            }
        }
    }
}

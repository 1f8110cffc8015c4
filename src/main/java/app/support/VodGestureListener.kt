/*
 * Turns double taps on the video gesture view into 10-step seeks and single taps into toggling the
 * controls. The tap position is taken as a fraction of the view width: 0.6 or more seeks forward,
 * 0.4 or less seeks back, and the middle band does nothing. Ads mode or a zero width skips the
 * whole gesture. Each seek animates an arrow, adds 10 to a running counter shown as text, and
 * fades its control container in, then fades it out after a one-second delay. The animators are
 * kept in fields of the gesture view so that a repeated tap can cancel the running ones.
 */
package app.support

import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import com.telvazo.android.presentation.vod.mediacontroller.GoPlayVodControllerHelper
import kotlin.jvm.internal.Ref

public class VodGestureListener(
    private val helper: GoPlayVodControllerHelper
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (helper.adsMode) return false

        val viewWidth = helper.videoGestureView.width
        // Guards the division below against a view that has not been laid out yet.
        if (viewWidth <= 0) return false

        // Example: width 1000 and x 700 give 0.7, which seeks forward; x 500 gives 0.5, which
        // falls in neither band and does nothing.
        val doubleTapPos = e.x / viewWidth

        if (doubleTapPos >= 0.6) {   // Forward
            helper.videoGestureView.run {
                // Abort ongoing anim 1
                ffHideAnimator?.cancel()
                // Plus animation
                ValueAnimator.ofFloat(0f, 1f, 0f).apply {
                    val startY = Ref.FloatRef()
                    // The value runs 0 to 1 and back to 0. On the first non-zero frame, startY
                    // captures the view height, so the arrow moves from one height below its rest
                    // position up to rest at the peak and back down. It snaps to 0 on the final
                    // frame. Example: height 400 and value 0.5 give translationY 200.
                    addUpdateListener { anim ->
                        val value = anim.animatedValue as Float
                        if (value == 0f) {
                            ffArrow.translationY = 0f
                            startY.element = 0f
                        } else {
                            if (startY.element == 0f) {
                                startY.element = height.toFloat()
                            }
                            ffArrow.translationY = (startY.element * (1-value))
                        }
                    }
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = 250L
                    start()
                    ffHideAnimator = this
                }
                // The counter builds up across taps, so two quick taps show "+ 20 sec".
                ffCounter += 10
                ffIndicator.text = "+ " + ffCounter.toString() + " sec"

                // Fade the controls in unless that is already running
                if (rwHideAnimator?.isRunning != true) {
                    // The fade-in starts from the container's current alpha, so a partly faded
                    // container continues from where it is rather than jumping.
                    ValueAnimator.ofFloat(ffControlContainer.alpha, 1f).apply {
                        addUpdateListener { anim ->
                            val value = anim.animatedValue as Float
                            ffControlContainer.alpha = value
                        }
                        duration = 250L
                        start()
                        rwHideAnimator = this
                    }
                }
                // Cancelling the pending fade-out means each new tap restarts the one-second wait.
                indicatorAnimator?.cancel()

                ValueAnimator.ofFloat(1f, 0f).apply {
                    addUpdateListener { anim ->
                        val value = anim.animatedValue as Float
                        ffControlContainer.alpha = value
                    }
                    duration = 450L
                    // Alpha stays at 1 for 1000 ms and then falls to 0 over 450 ms, so the
                    // container is hidden about 1.45 s after the last tap.
                    startDelay = 1000
                    addListener(RemoveListenersOnCancelListener())
                    addListener(VideoGestureAnimatorListener(this@run))
                    start()
                    indicatorAnimator = this
                }
            }
            // The control views' skip seeks forward and their setSpeed seeks back.
            helper.activeControlView.skip(10)
        } else if (e.x / viewWidth <= 0.4) { // Rewind
            helper.videoGestureView.run {
                // Abort ongoing anim 1
                ffScaleAnimator?.cancel()
                ValueAnimator.ofFloat(0f, 1f, 0f).apply {
                    val startX = Ref.FloatRef()
                    addUpdateListener { anim ->
                        val value = anim.animatedValue as Float
                        if (value == 0f) {
                            rwArrow.translationX = 0f
                            startX.element = 0f
                        } else {
                            if (startX.element == 0f) {
                                startX.element = width.toFloat()
                            }
                            // The negative sign puts the back arrow to the left of its rest
                            // position by the view width. Example: width 1000 and value 0.5 give
                            // translationX -500.
                            rwArrow.translationX = (-startX.element * (1-value))
                        }
                    }
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = 250L
                    start()
                    ffScaleAnimator = this
                }
                rwCounter += 10
                rwIndicator.text = "- " + rwCounter.toString() + " sec"

                // Fade the controls in unless that is already running
                if (rwScaleAnimator?.isRunning != true) {
                    ValueAnimator.ofFloat(rwControlContainer.alpha, 1f).apply {
                        addUpdateListener { anim ->
                            val value = anim.animatedValue as Float
                            rwControlContainer.alpha = value
                        }
                        duration = 250L
                        start()
                        rwScaleAnimator = this
                    }
                }
                // Cancels the rewind side's pending fade-out, so repeated rewinds keep the
                // controls visible.
                hideAnimator?.cancel()

                ValueAnimator.ofFloat(1f, 0f).apply {
                    addUpdateListener { anim ->
                        val value = anim.animatedValue as Float
                        rwControlContainer.alpha = value
                    }
                    duration = 450L
                    startDelay = 1000
                    addListener(RemoveListenersOnCancelListener())
                    addListener(GestureViewAnimatorListener(this@run))
                    start()
                    hideAnimator = this
                }
            }
            helper.activeControlView.setSpeed(10)
        }
        // Returns false whether or not a seek happened, so the double tap is not reported as
        // consumed.
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        with(helper) {
            if (activeControlView.isPlaying) {
                // Controls are toggled only while the active control view is playing; when
                // playback is paused, a single tap changes nothing here.
                setControlsVisible(!controlsVisible)
            }
        }
        return super.onSingleTapConfirmed(e)
    }
}

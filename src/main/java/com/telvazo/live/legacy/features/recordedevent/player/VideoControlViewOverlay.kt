/*
 * Shows tap feedback for seeking in a video player through a forward and a backward indicator.
 * Each side has its own three animators and seconds counter, so the two never touch each other's
 * state. A seek call restarts a 250 ms flash and fades the label in unless a fade-in is already
 * running. It then adds 10 to the counter, shows it, and restarts a fade-out delayed by 1000 ms
 * whose natural end resets the counter. Every constructor inflates the layout and fills binding,
 * which the seek calls read.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import app.support.AlphaAnimatorListener2
import app.support.ViewAnimationUpdater as AnimationUpdateHandler
import app.support.OverlayLayoutListener
import app.support.PlayerGestureAnimListener
import app.support.ScaleAlphaAnimatorListener
import app.support.StringBuilders
import app.support.VideoControlViewOverlayBinding
import app.support.ViewAnimationUpdater
import app.support.ViewFinder2 as ViewFinder
import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.telvazo.live.legacy.R
import kotlin.jvm.internal.Ref

class VideoControlViewOverlay : FrameLayout {
  /**
   * Filled once in setUpViews; reading it before that throws UninitializedPropertyAccessException.
   */
  lateinit var binding: VideoControlViewOverlayBinding

  /**
   * Each animator field holds the last animator started for its role, so the next tap can cancel
   * it or check whether it still runs.
   */
  private var rewindFlashAnimator: ValueAnimator? = null

  private var rewindAlphaAnimator: ValueAnimator? = null

  private var rewindHideAnimator: ValueAnimator? = null

  /**
   * Seconds shown on the backward label; grows by 10 per tap and returns to initialSeconds only
   * when a fade-out ends without being cancelled.
   */
  private var rewindSeconds = initialSeconds

  private var forwardFlashAnimator: ValueAnimator? = null

  private var forwardAlphaAnimator: ValueAnimator? = null

  private var forwardHideAnimator: ValueAnimator? = null

  private var forwardSeconds = initialSeconds

  constructor(context: Context) : super(context) {
    setUpViews(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    setUpViews(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
          defStyleAttr) {
    setUpViews(context)
  }

  /**
   * Handles one forward tap. Taps that come before the pending fade-out completes add up: three
   * quick taps show "+ 10 sec", then "+ 20 sec", then "+ 30 sec".
   */
  fun seekForward() {
    val previousFlashAnimator: Animator? = forwardFlashAnimator
    if (previousFlashAnimator != null) {
      // Only one flash runs at a time; every tap restarts it from 0.
      previousFlashAnimator.cancel()
    }
    // Rises to 1 and falls back to 0 within 250 ms, eased at both ends.
    val flashAnimator = ValueAnimator.ofFloat(0F, 1F, 0F)
    // A fresh holder per flash, starting at 0f, shared only with this animator's update listener.
    val flashMaxIntensity = Ref.FloatRef()
    flashAnimator.addUpdateListener(ScaleAlphaAnimatorListener(2, this, flashMaxIntensity))
    flashAnimator.setInterpolator(AccelerateDecelerateInterpolator())
    flashAnimator.setDuration(250L)
    flashAnimator.start()
    forwardFlashAnimator = flashAnimator
    // Example: a counter at 10 from an earlier tap becomes 20, so the label reads "+ 20 sec".
    forwardSeconds += 10
    binding.seekNextText.text = StringBuilders.startStringBuilder("+ ").append(forwardSeconds).append(
            " sec").toString()
    val previousAlphaAnimator: Animator? = forwardAlphaAnimator
    // A fade-in that is still running is left to finish rather than restarted.
    if (previousAlphaAnimator == null ||
            !previousAlphaAnimator.isRunning) {
      // Starts from the layout's current alpha, so a half-faded label rises from where it is up to
      // 1.
      val alphaAnimator = ValueAnimator.ofFloat(binding.seekNextTenSecondsLayout.alpha, 1f)
      alphaAnimator.addUpdateListener(AlphaAnimatorListener2(this, 2))
      alphaAnimator.setDuration(250L)
      alphaAnimator.start()
      forwardAlphaAnimator = alphaAnimator
    }
    val previousHideAnimator: Animator? = forwardHideAnimator
    // Cancelling here also goes through SeekForwardEndListener, which strips the old animator's
    // listeners, so its counter reset never runs and the count keeps growing.
    if (previousHideAnimator != null) {
      previousHideAnimator.cancel()
    }
    val hideAnimator = ValueAnimator.ofFloat(1F, 0F)
    hideAnimator.addUpdateListener(AlphaAnimatorListener2(this, 2))
    hideAnimator.setDuration(450L)
    // The label holds for 1000 ms after the last tap, then fades from 1 to 0 over 450 ms, so it is
    // gone 1450 ms after that tap.
    hideAnimator.startDelay = 1000L
    // Android calls onAnimationEnd after onAnimationCancel. Without this listener, the reset below
    // would also fire whenever a new tap cancels this animator.
    hideAnimator.addListener(SeekForwardEndListener())
    hideAnimator.addListener(object : AnimatorListener {
      override fun onAnimationStart(animator: Animator) {
      }

      override fun onAnimationEnd(animator: Animator) {
        // Runs only when the fade-out finishes on its own, so the next tap counts again from 10.
        forwardSeconds = initialSeconds
      }

      override fun onAnimationCancel(animator: Animator) {
      }

      override fun onAnimationRepeat(animator: Animator) {
      }
    })
    hideAnimator.start()
    forwardHideAnimator = hideAnimator
  }

  /**
   * Mirrors seekForward with the backward label and its own fields and update listener classes;
   * the label reads like "- 30 sec".
   */
  fun seekBackward() {
    val previousFlashAnimator: Animator? = rewindFlashAnimator
    if (previousFlashAnimator != null) {
      previousFlashAnimator.cancel()
    }
    val flashAnimator = ValueAnimator.ofFloat(0F, 1F, 0F)
    val flashMaxIntensity = Ref.FloatRef()
    flashAnimator.addUpdateListener(PlayerGestureAnimListener(flashMaxIntensity, this, 1))
    flashAnimator.setInterpolator(AccelerateDecelerateInterpolator())
    flashAnimator.setDuration(250L)
    flashAnimator.start()
    rewindFlashAnimator = flashAnimator
    rewindSeconds += 10
    binding.seekPreviousText.text = StringBuilders.startStringBuilder("- ").append(rewindSeconds).append(
            " sec").toString()
    val previousAlphaAnimator: Animator? = rewindAlphaAnimator
    if (previousAlphaAnimator == null ||
            !previousAlphaAnimator.isRunning) {
      val alphaAnimator = ValueAnimator.ofFloat(binding.seekPreviousTenSecondsLayout.alpha, 1f)
      // AnimationUpdateHandler is an import alias of ViewAnimationUpdater, so fade-in and fade-out
      // here use the same class.
      alphaAnimator.addUpdateListener(AnimationUpdateHandler(this, 4))
      alphaAnimator.setDuration(250L)
      alphaAnimator.start()
      rewindAlphaAnimator = alphaAnimator
    }
    val previousHideAnimator: Animator? = rewindHideAnimator
    if (previousHideAnimator != null) {
      previousHideAnimator.cancel()
    }
    val hideAnimator = ValueAnimator.ofFloat(1F, 0F)
    hideAnimator.addUpdateListener(ViewAnimationUpdater(this, 4))
    hideAnimator.setDuration(450L)
    hideAnimator.startDelay = 1000L
    // Strips this animator's listeners on cancel, so a new tap's cancel skips the reset of
    // rewindSeconds below.
    hideAnimator.addListener(SeekBackwardEndListener())
    hideAnimator.addListener(object : AnimatorListener {
      override fun onAnimationStart(animator: Animator) {
      }

      override fun onAnimationEnd(animator: Animator) {
        rewindSeconds = initialSeconds
      }

      override fun onAnimationCancel(animator: Animator) {
      }

      override fun onAnimationRepeat(animator: Animator) {
      }
    })
    hideAnimator.start()
    rewindHideAnimator = hideAnimator
  }

  private fun setUpViews(context: Context) {
    // Inflated without attaching and then added as the single child. The root must be a
    // ConstraintLayout for the binding cast below.
    val view = LayoutInflater.from(context).inflate(R.layout.layout_video_control_view_overlay, this, false)
    addView(view)
    // Each required child is looked up in turn; the id of the first missing one is reported.
    var missingId = R.id.seek_next_icon
    val seekNextIcon = ViewFinder.findChildView(missingId, view) as AppCompatImageView?
    if (seekNextIcon != null) {
      missingId = R.id.seek_next_ten_seconds_layout
      val seekNextLayout = ViewFinder.findChildView(missingId, view) as ConstraintLayout?
      if (seekNextLayout != null) {
        missingId = R.id.seek_next_text
        val seekNextText = ViewFinder.findChildView(missingId, view) as AlohaTextView?
        if (seekNextText != null) {
          missingId = R.id.seek_previous_icon
          val seekPreviousIcon = ViewFinder.findChildView(missingId, view) as AppCompatImageView?
          if (seekPreviousIcon != null) {
            missingId = R.id.seek_previous_ten_seconds_layout
            val seekPreviousLayout = ViewFinder.findChildView(missingId, view) as ConstraintLayout?
            if (seekPreviousLayout != null) {
              missingId = R.id.seek_previous_text
              val seekPreviousText = ViewFinder.findChildView(missingId, view) as AlohaTextView?
              if (seekPreviousText != null) {
                // Reached only when all six children exist. Any null falls through to the throw
                // below with missingId still naming that child.
                binding = VideoControlViewOverlayBinding(view as ConstraintLayout, seekNextIcon,
                        seekNextLayout, seekNextText, seekPreviousIcon, seekPreviousLayout,
                        seekPreviousText)
                // When the view is laid out and no layout is pending, both labels start hidden
                // now. Otherwise OverlayLayoutListener is registered instead.
                if (isLaidOut && !isLayoutRequested()) {
                  val binding1 = binding
                  binding1.seekNextTenSecondsLayout.alpha = 0F
                  binding1.seekPreviousTenSecondsLayout.alpha = 0F
                } else {
                  // From the constructors the new view has not been laid out yet, so this branch
                  // is the one taken there.
                  addOnLayoutChangeListener(OverlayLayoutListener(this))
                }
                return
              }
            }
          }
        }
      }
    }
    // Example: if seek_next_text is absent, missingId still holds that id, and its full resource
    // name goes into the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  companion object {
    /**
     * Value both counters start at and return to after a fade-out that completes.
     */
    const val initialSeconds = 0
  }
}

/*
 * Dims the screen with a translucent black bitmap that has a rounded hole cut over a target area,
 * and hosts a tooltip child at a given rectangle. show adds the child and stores its bounds,
 * showOverlay builds the background and installs the touch handling, and hide fades the child and
 * background out before calling onComplete. Fades requested before the view is attached are queued
 * and then played together on attach. The current animator is cancelled on detach. Layout places
 * child 0, so show must have added a child before the first layout pass.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip.internal

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.obvaria.asphalt.aloha.logging.AlohaLogging
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipView
import com.obvaria.asphalt.aloha.utils.safeCancel

internal class TooltipViewGroup @JvmOverloads constructor(context: Context) : ViewGroup(context) {

  /**
   * The hole area in this view's coordinates, which the touch listener uses to decide whether a
   * touch passes through.
   */
  private val targetRect = RectF()
  /**
   * The animation in flight, which onDetachedFromWindow cancels. The hide set clears it when it
   * ends.
   */
  private var animator: Animator? = null
  private var isTargetClickable = false

  /**
   * Black at alpha 153 of 255 fills the whole overlay bitmap before the hole is cleared.
   */
  private val bgPaint: Paint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.BLACK
      alpha = 153
    }
  /**
   * Child bounds copied in show and applied in onLayout.
   */
  private val position: Rect = Rect()
  private var isDismissing: Boolean = false
  /**
   * Milliseconds of the last delivered overlay tap. Starting at 0 lets the first tap through.
   */
  private var lastOverlayClick: Long = 0
  private val scheduledAnimations = mutableListOf<Animator>()

  init {
    // ViewGroups skip their own draw pass by default. This turns it on so invalidate() repaints
    // the faded background.
    setWillNotDraw(false)
  }

  private fun generateBackground(
    width: Int,
    height: Int,
    transparentRect: RectF,
    cornerRadius: Float,
  ): Bitmap {
    val transparentPaint =
      Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
      }

    // ARGB_8888 keeps an alpha channel, so the cleared hole stays fully transparent.
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    canvas.drawPaint(bgPaint)
    // CLEAR mode wipes the rounded rect to zero alpha whatever the paint color, punching the hole
    // into the dim layer.
    canvas.drawRoundRect(transparentRect, cornerRadius, cornerRadius, transparentPaint)
    return output
  }

  /**
   * Each read builds a new animator, so every caller attaches its own listeners to its own
   * instance.
   */
  private val fadeInAnimation: ValueAnimator
    get() = getAlphaAnimation(0f, 1f)

  private val fadeOutAnimation: ValueAnimator
    get() = getAlphaAnimation(1f, 0f)

  private fun getAlphaAnimation(from: Float, to: Float): ValueAnimator {
    return ValueAnimator.ofFloat(from, to).apply {
      duration = ANIM_DURATION
      interpolator = LinearInterpolator()
    }
  }

  /**
   * If this is not attached, the animator is only queued and does not start until
   * onAttachedToWindow.
   */
  private fun runOrScheduleAnimation(animator: Animator) {
    if (isAttachedToWindow) {
      this.animator = animator
      animator.start()
    } else {
      scheduledAnimations.add(animator)
    }
  }

  /**
   * isDismissing is set first so isHiding() reports true during the fade. The touch listener is
   * dropped in both branches, so the overlay stops handling touches at once.
   */
  fun hide(isAnimated: Boolean, onComplete: () -> Unit = { }) {
    isDismissing = true
    if (isAnimated) {
      val hideAnims = mutableListOf<Animator>()
      // This is null if show never added a child, which the listener below checks.
      val tooltipView = getChildAt(0)
      hideAnims.add(fadeOutAnimation.apply {
        addUpdateListener {
          if (tooltipView != null) {
            tooltipView.alpha = it.animatedValue as Float
            invalidate()
          }
        }
      })

      if (background != null) {
        hideAnims.add(fadeOutAnimation.apply {
          addUpdateListener {
            if (background != null) {
              // This maps the fade value to drawable alpha, e.g. 0.5 becomes 127.
              background.alpha = getDrawableAlphaValue(it.animatedValue as Float)
              invalidate()
            }
          }
        })
      }

      animator = AnimatorSet().apply {
        playTogether(hideAnims)
        addListener(object : Animator.AnimatorListener {
          override fun onAnimationRepeat(animation: Animator) = Unit

          // On Android, cancelling an animator also calls onAnimationEnd, so onComplete still runs
          // if a detach cancels the fade.
          override fun onAnimationEnd(animation: Animator) {
            animator = null
            onComplete()
          }

          override fun onAnimationCancel(animation: Animator) = Unit

          override fun onAnimationStart(animation: Animator) = Unit

        })
        start()
      }
    } else {
      // Without animation the dim background is removed at once. The child stays attached.
      background = null
      onComplete()
    }
    setOnTouchListener(null)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    AlohaLogging.d(TAG, "TooltipViewGroup attached to window")
    AlohaLogging.d(TAG, "Have scheduled animations = ${scheduledAnimations.isNotEmpty()}")
    if (scheduledAnimations.isNotEmpty()) {
      // Queued fades start as one set, and the list is cleared so a later re-attach does not
      // replay them.
      animator = AnimatorSet().apply {
        playTogether(scheduledAnimations)
        start()
      }
      scheduledAnimations.clear()
    }
  }

  override fun onDetachedFromWindow() {
    // Cancelling before super stops update listeners from touching a detached view.
    animator?.safeCancel()
    super.onDetachedFromWindow()
  }

  /**
   * The given bounds are ignored. Only child 0 is placed, at the rectangle stored by show.
   */
  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    AlohaLogging.d(
      TAG,
      "tooltip view layout width = ${position.right - position.left}, height = ${position.bottom - position.top}"
    )

    getChildAt(0).layout(
      position.left,
      position.top,
      position.right,
      position.bottom
    )
  }

  /**
   * isDismissing is reset so a view shown after hide reports not hiding. The position is copied,
   * so later changes to the caller's Rect have no effect.
   */
  fun show(
    view: TooltipView,
    position: Rect,
    isAnimated: Boolean,
  ) {
    isDismissing = false
    addView(view)
    AlohaLogging.d(TAG, "tooltip view added to ViewGroup")
    this.position.set(position)
    if (isAnimated) {
      runOrScheduleAnimation(fadeInAnimation.apply {
        addUpdateListener {
          view.alpha = it.animatedValue as Float
          invalidate()
        }
      })
    }
  }

  fun showOverlay(
    width: Int,
    height: Int,
    transparentRect: Rect,
    cornerRadius: Float,
    isAnimated: Boolean,
    isTargetClickable: Boolean,
    clickListener: () -> Unit,
  ) {
    // The same rect drives both the cut-out hole and the pass-through test.
    targetRect.set(transparentRect)
    this.isTargetClickable = isTargetClickable
    val bitmap = generateBackground(width, height, RectF(transparentRect), cornerRadius)
    this.background = BitmapDrawable(resources, bitmap)
    if (isAnimated) {
      runOrScheduleAnimation(
        fadeInAnimation.apply {
          addUpdateListener {
            background.alpha = getDrawableAlphaValue(it.animatedValue as Float)
            invalidate()
          }
        }
      )
    }
    // A clickable target lets touches inside it pass through; otherwise overlay taps are debounced.
    setOnTouchListener { _, event ->
      if (this@TooltipViewGroup.isTargetClickable) {
        // Inside the target, returning false leaves the event unconsumed so it can reach views
        // beneath. Touches outside are swallowed.
        !targetRect.contains(event.x, event.y)
      } else {
        // Only ACTION_UP counts. For example, with taps at 1000 and 1500 ms the gap of 500 is not
        // over 750, so the second tap is ignored, while a tap at 1800 passes.
        if (event.action == MotionEvent.ACTION_UP) {
          val currentTime = System.currentTimeMillis()
          if (currentTime - lastOverlayClick > DEBOUNCE_CLICK_INTERVAL) {
            clickListener()
            lastOverlayClick = System.currentTimeMillis()
          }
        }
        // Every event is consumed, so nothing under the overlay receives it.
        true
      }
    }
  }

  private fun getDrawableAlphaValue(animatedValue: Float): Int {
    // The product is truncated, e.g. 0.6 gives 153.
    return (animatedValue * 255).toInt()
  }

  /**
   * This stays true from hide until the next show.
   */
  fun isHiding(): Boolean = isDismissing
}

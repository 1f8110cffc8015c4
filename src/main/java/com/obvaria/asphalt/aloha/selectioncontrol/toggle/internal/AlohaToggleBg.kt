/*
 * Drawable that paints the toggle track: a rounded rectangle filled with bgPaint, plus a stroked
 * circle near the right edge and a short vertical line near the left in shapePaint. Setting
 * isEnabled or isChecked recomputes the target colors from theme attributes. Once the drawable has
 * bounds, both paints animate toward those colors together over 187 ms; before that, the colors
 * are assigned at once. The owning view calls viewDetached to stop a running animation.
 */
package com.obvaria.asphalt.aloha.selectioncontrol.toggle.internal

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

/**
 * Background of the toggle: a rounded track with a vertical line on the left
 * and a circle on the right, whose colors follow the checked and enabled state.
 */
internal class AlohaToggleBg(private val context: Context) : Drawable() {
  private val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

  private val shapePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = 1f.toPxFloat(context)
    strokeCap = Paint.Cap.ROUND
  }

  private val cornerRadius: Float = 22f.toPxFloat(context)
  private var circleRadius: Float = 4f.toPxFloat(context)
  private val circleRightMargin: Float = 5f.toPxFloat(context)

  private val lineMarginLeft: Float = 8f.toPxFloat(context)
  /**
   * Full length of the vertical line, centred on the vertical middle of the bounds.
   */
  private val lineHeight: Float = 8f.toPxFloat(context)

  private var animator: Animator? = null

  internal var isEnabled: Boolean = false
      set(value) {
        field = value
        updateColors()
      }

  internal var isChecked: Boolean = false
      set(value) {
        field = value
        updateColors()
      }

  private fun updateColors() {
    // Unchecked uses the same fill whether enabled or not; only the checked state tells enabled
    // and disabled apart.
    val colorTo: Int =
        if (isChecked) {
          if (isEnabled) AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_active_primary)
          else AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_inactive_secondary)
        } else {
          AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_inactive_secondary)
        }

    val borderColorTo: Int =
        if (isChecked) {
          if (isEnabled) AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_static_white)
          else AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_dynamic_inactive)
        } else {
          AlohaAttributeManager.getColorFromAttribute(context, R.attr.border_inactive)
        }

    // Without bounds nothing has been drawn yet, so the colors are set directly instead of
    // animated.
    if (bounds.width() > 0) {
      animator?.cancel()
      // Starts from the current paint color, so a change arriving mid-animation blends on from the
      // partly faded value.
      animator = ValueAnimator.ofInt(bgPaint.color, colorTo).apply {
        duration = 187
        interpolator = LinearInterpolator()
        // ArgbEvaluator interpolates each color channel separately; plain int interpolation of the
        // packed value would pass through unrelated colors.
        setEvaluator(ArgbEvaluator())
        // No invalidate here: colorAnimation's listener redraws every frame, and both animators
        // run together.
        addUpdateListener { bgPaint.color = animatedValue as Int }
      }
      val colorAnimation: ValueAnimator = ValueAnimator.ofInt(shapePaint.color, borderColorTo).apply {
        duration = 187
        interpolator = LinearInterpolator()
        setEvaluator(ArgbEvaluator())
        addUpdateListener {
          shapePaint.color = animatedValue as Int
          invalidateSelf()
        }
      }

      val animatorSet = AnimatorSet()
      animatorSet.playTogether(colorAnimation, animator)
      animatorSet.start()
      // The set replaces the single animator, so a later cancel stops both color animations.
      animator = animatorSet
    } else {
      bgPaint.color = colorTo
      shapePaint.color = borderColorTo
    }
  }

  override fun draw(canvas: Canvas) {
    // A corner radius larger than half the height gives the track semicircular ends.
    canvas.drawRoundRect(RectF(bounds), cornerRadius, cornerRadius, bgPaint)

    canvas.drawCircle(
        (
            bounds.right -
                circleRightMargin -
                circleRadius
        ),
        bounds.centerY().toFloat(), circleRadius, shapePaint
    )

    // x is lineMarginLeft from 0, not from bounds.left.
    canvas.drawLine(
        lineMarginLeft, bounds.centerY().toFloat() - lineHeight / 2,
        lineMarginLeft, bounds.centerY().toFloat() + lineHeight / 2, shapePaint
    )
  }

  /**
   * Only the fill paint takes alpha and the color filter; shapePaint keeps its own.
   */
  override fun setAlpha(alpha: Int) {
    bgPaint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    bgPaint.colorFilter = colorFilter
  }

  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  fun viewDetached() {
    if (animator?.isRunning == true) animator?.cancel()
  }
}

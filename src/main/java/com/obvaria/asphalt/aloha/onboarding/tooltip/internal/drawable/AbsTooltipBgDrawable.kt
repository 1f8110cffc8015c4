/*
 * Paints a tooltip background as one filled path made of a body shape from subclasses and a small
 * notch with a rounded tip, at the top or bottom. The path is rebuilt in setBounds, so viewLeft
 * must be set before bounds change for getLeft to see it. A single paint carries the theme fill
 * color and, when shadow properties exist, a shadow layer. The body is inset top and bottom by a
 * quarter of the vertical shadow offset. Alpha and color filter changes go to that paint.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip.internal.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow.ShadowProperties
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow.TooltipShadowPropertyProvider
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow.getVerticalShadowOffset
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

/**
 * Subclasses supply the body shape for each notch direction and the notch's left x through
 * getLeft.
 */
@Suppress("CanBeInternal")
abstract class AbsTooltipBgDrawable(
  private val context: Context,
  private val notchDirection: TooltipNotchDirection
) : Drawable() {

  internal val notchHeight = 18f.toPxFloat(context)
  internal val notchWidth = 20f.toPxFloat(context)
  internal val notchOverlapHeight = 5f.toPxFloat(context)
  /**
   * This is passed to getLeft when the path is built and is read only in setBounds.
   */
  var viewLeft = 0

  private val path: Path = Path()

  private val paint: Paint =
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = AlohaAttributeManager.getColorFromAttribute(
        context, R.attr.fill_background_tertiary
      )
    }
  /**
   * This is null when no provider instance is returned, and then no shadow layer is set.
   */
  private val shadowProperties: ShadowProperties? =
    TooltipShadowPropertyProvider.instance(context)?.properties

  /**
   * The offset is truncated and then integer-divided, e.g. 10.7 becomes 10 and then 2.
   */
  private val verticalShadowOffset = shadowProperties.getVerticalShadowOffset().toInt()/4

  init {
    shadowProperties?.let { props ->
      paint.setShadowLayer(props.radius, props.dx, props.dy, props.color)
    }
  }

  /**
   * With direction 1 the base sits notchHeight below top, the sides climb 14 and the quad curve
   * rounds the tip near top. With -1 the shape mirrors and points down from the given y.
   */
  private fun addNotch(left: Float, top: Float, direction: Int): Path {
    val drawable = Path()
    drawable.moveTo(left, top + notchHeight * direction)
    drawable.rLineTo(7f.toPxFloat(context), (-14f * direction).toPxFloat(context))
    drawable.rQuadTo(
      3.5f.toPxFloat(context),
      (-4f * direction).toPxFloat(context),
      7f.toPxFloat(context),
      0f
    )
    drawable.rLineTo(7f.toPxFloat(context), (14f * direction).toPxFloat(context))
    drawable.rLineTo(-notchWidth, 0f)
    drawable.close()
    return drawable
  }

  private fun generatePath(left: Int, top: Int, right: Int, bottom: Int) {
    // Any direction other than UP draws the bottom notch.
    if (notchDirection == TooltipNotchDirection.UP) upNotchPath(
      left, top, right, bottom
    ) else downNotchPath(left, top, right, bottom)
  }

  private fun upNotchPath(left: Int, top: Int, right: Int, bottom: Int) {
    // The path is reused across setBounds calls. Without reset, old shapes would accumulate.
    path.reset()
    path.addPath(
      addNotch(getLeft(left, right, viewLeft), top + verticalShadowOffset.toFloat(), 1)
    )
    path.addPath(
      addUpNotchBaseShape(
        Rect(left, top + verticalShadowOffset, right, bottom - verticalShadowOffset)
      )
    )
  }

  private fun downNotchPath(left: Int, top: Int, right: Int, bottom: Int) {
    path.reset()
    path.addPath(
      addNotch(getLeft(left, right, viewLeft), bottom - verticalShadowOffset.toFloat(), -1)
    )
    path.addPath(
      addDownNotchBaseShape(
        Rect(left, top + verticalShadowOffset, right, bottom - verticalShadowOffset)
      )
    )
  }

  /**
   * Drawable.setBounds(Rect) also routes here, so every bounds change rebuilds the path.
   */
  override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
    super.setBounds(left, top, right, bottom)
    generatePath(left, top, right, bottom)
  }

  internal abstract fun addUpNotchBaseShape(rect: Rect): Path

  internal abstract fun addDownNotchBaseShape(rect: Rect): Path

  internal abstract fun getLeft(left: Int, right: Int, viewLeft: Int): Float

  override fun draw(canvas: Canvas) {
    // draw only replays the cached path and does no geometry work.
    canvas.drawPath(path, paint)
  }

  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
  }

  @Suppress("deprecation")
  override fun getOpacity(): Int {
    // Areas outside the path stay transparent, so the drawable is never opaque.
    return PixelFormat.TRANSLUCENT
  }
}

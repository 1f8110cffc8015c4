/*
 * Sizes a tooltip that spans the full screen width and is drawn with FullWidthBgDrawable. measure
 * reserves an icon column at the right edge, stacks the title and description in the remaining
 * space, and then adds padding, shadow and notch height to the total. width starts as the screen
 * width and is set to the icon's right edge. height is rebuilt from zero on each call.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip.internal

import android.content.Context
import android.graphics.Rect
import android.view.View

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchPosition
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.drawable.FullWidthBgDrawable
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow.getVerticalShadowOffset
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow.TooltipShadowPropertyProvider
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

import kotlin.math.min

internal class FullWidthTooltipViewComponent(context: Context) : AbsTooltipViewComponent(context) {

  /**
   * Starts at the screen width in pixels; measure derives maxWidth from this value.
   */
  private var width = context.resources.displayMetrics.widthPixels
  private var height = 0

  private val notchHeight = NOTCH_HEIGHT.toPxInt(context)
  private val verticalShadowOffset =
      TooltipShadowPropertyProvider.instance(context)?.properties.getVerticalShadowOffset().toInt() / 4

  override fun getBackground(
      direction: TooltipNotchDirection,
      position: TooltipNotchPosition,
      viewPosition: Rect
  ): FullWidthBgDrawable {
    return FullWidthBgDrawable(
        context,
        direction,
        position,
        viewPosition,
    )
  }

  override fun measure(
      titleView: View?,
      descriptionView: View?,
      icon: View,
      data: TooltipData
  ) {
    val padding = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_4x).toInt()
    val iconWidth = 24F.toPxInt(context) + padding + padding
    // Example with a 1080px screen, padding 48 and 24dp at 72px: iconWidth is 168 and maxWidth is
    // 912. The text is measured at most 864px wide, and the icon spans 912 to 1080, so width stays
    // 1080.
    val maxWidth = width - iconWidth

    val verticalOffset: Int = getVerticalOffset(data.tooltipType.notchDirection)

    height = padding + verticalOffset

    titleView?.let {
      it.measure(maxWidth - padding)

      it.top = height
      it.bottom = it.top + it.measuredHeight
      it.left = padding
      // The right edge includes trailing padding but is capped at maxWidth, which is where the
      // icon column starts.
      it.right = min(maxWidth, it.left + it.measuredWidth + padding)

      height += it.measuredHeight

      if (descriptionView != null) {
        height += AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_x).toInt()
      }
    }

    descriptionView?.let {
      it.measure(maxWidth - padding)

      it.top = height
      it.bottom = it.top + it.measuredHeight
      it.left = padding
      it.right = min(maxWidth, it.left + it.measuredWidth + padding)

      height += it.measuredHeight
    }

    // The icon column is placed even when hideActionIcon is set; in that case populateData has
    // already made the view gone.
    icon.run {
      left = maxWidth
      top = verticalOffset
      right = left + iconWidth
      bottom = top + iconWidth

      // The final width is the icon's right edge.
      this@FullWidthTooltipViewComponent.width = right
    }

    // Only the bottom shadow is added here, because the top shadow is already part of
    // verticalOffset.
    height += padding + verticalShadowOffset

    if (data.tooltipType.notchDirection == TooltipNotchDirection.DOWN) {
      // Unlike the floating component, this adds the full notch height with no overlap subtracted.
      height += notchHeight
    }
  }

  override fun getMeasuredWidth() = width

  override fun getMeasuredHeight() = height

  private fun getVerticalOffset(notchDirection: TooltipNotchDirection): Int =
      when (notchDirection) {
        // Both directions include the vertical shadow, and UP also moves the content below the
        // notch.
        TooltipNotchDirection.UP -> notchHeight + verticalShadowOffset
        TooltipNotchDirection.DOWN -> verticalShadowOffset
      }

  private fun View.measure(maxWidth: Int) {
    measure(
        View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )
  }
}

/*
 * Sizes a tooltip that floats beside its target view and is drawn with FloatingPopupBgDrawable.
 * measure caps the text width at the screen width minus the space kept on the notch side, which
 * getMaxWidth computes. It stacks the title and description from top to bottom and places the
 * action icon to the right of the widest text. It then adds padding, shadow and notch height to
 * the size. The results stay in width and height until the next measure call.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip.internal

import android.content.Context
import android.graphics.Rect
import android.view.View

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.onboarding.tooltip.Center
import com.obvaria.asphalt.aloha.onboarding.tooltip.Left
import com.obvaria.asphalt.aloha.onboarding.tooltip.Right
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchPosition
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.drawable.FloatingPopupBgDrawable
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow.getHorizontalShadowOffset
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow.getVerticalShadowOffset
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow.TooltipShadowPropertyProvider
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

import kotlin.math.max
import kotlin.math.min

internal class FloatingTooltipViewComponent(context: Context) : AbsTooltipViewComponent(context) {

  private var width = 0
  private var height = 0

  private val notchHeight = NOTCH_HEIGHT.toPxInt(context)
  /**
   * Shadow space added to the left of the text and removed again at the end unless the notch is on
   * the right.
   */
  private val horizontalShadowOffset =
      TooltipShadowPropertyProvider.instance(context)?.properties.getHorizontalShadowOffset().toInt()
  /**
   * Only a quarter of the vertical shadow offset is reserved, once above and once below the
   * content.
   */
  private val verticalShadowOffset =
      TooltipShadowPropertyProvider.instance(context)?.properties.getVerticalShadowOffset().toInt() / 4

  override fun getBackground(
      direction: TooltipNotchDirection,
      position: TooltipNotchPosition,
      viewPosition: Rect
  ): FloatingPopupBgDrawable {
    return FloatingPopupBgDrawable(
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
    val contentMaxWidth = getMaxWidth(data, padding)
    // The icon box is the 24dp glyph plus padding on both sides; with padding 48px and 24dp at
    // 72px, it is 168px square.
    val iconWidth = 24F.toPxInt(context) + padding + padding
    // Example with a 1080px screen, a Left notch, the target at x=300, padding 48 and no shadow:
    // getMaxWidth gives 1080-348=732, so maxWidth is 732-168=564, and each text view is measured
    // at most 516px wide.
    val maxWidth = contentMaxWidth - iconWidth + horizontalShadowOffset

    // With an UP notch the content starts below the notch, less the overlap; with DOWN it starts
    // at the top.
    val verticalOffset: Int = getVerticalOffset(data.tooltipType.notchDirection)

    height = padding + verticalOffset + verticalShadowOffset

    titleView?.let {
      it.measure(maxWidth - padding - horizontalShadowOffset)

      it.top = height
      it.bottom = it.top + it.measuredHeight
      it.left = padding + horizontalShadowOffset
      it.right = min(maxWidth, it.left + it.measuredWidth)

      // The title's right edge is capped at maxWidth, so the icon that starts here never begins
      // past that limit.
      width = it.right
      height += it.measuredHeight

      if (descriptionView != null) {
        height += AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_x).toInt()
      }
    }

    descriptionView?.let {
      it.measure(maxWidth - padding - horizontalShadowOffset)

      it.top = height
      it.bottom = it.top + it.measuredHeight
      it.left = padding + horizontalShadowOffset
      it.right = min(maxWidth, it.left + it.measuredWidth)

      // The wider of the two text views decides where the icon column begins.
      width = max(width, it.right)
      height += it.measuredHeight
    }

    if (!data.hideActionIcon) {
      icon.apply {
        // The icon's top is verticalOffset rather than the text's top, because the icon box
        // already contains its own padding.
        left = this@FloatingTooltipViewComponent.width
        top = verticalOffset
        right = left + iconWidth
        bottom = top + iconWidth

        this@FloatingTooltipViewComponent.width = right
      }
    } else {
      // With no icon, one padding is added to close the right margin after the text.
      width += padding
    }

    // Drops the shadow space that was added on the left, except when the notch is on the right.
    if (data.tooltipType.notchPosition !is Right) {
        width -= horizontalShadowOffset
    }

    height += padding + verticalShadowOffset

    // A DOWN notch hangs below the body, so its height minus the overlap is added at the bottom.
    if (data.tooltipType.notchDirection == TooltipNotchDirection.DOWN) {
      height += notchHeight - NOTCH_OVERLAP.toPxInt(context)
    }
  }

  override fun getMeasuredWidth() = width

  override fun getMeasuredHeight() = height

  private fun getVerticalOffset(notchDirection: TooltipNotchDirection): Int =
      when (notchDirection) {
        TooltipNotchDirection.UP -> notchHeight - NOTCH_OVERLAP.toPxInt(context)
        TooltipNotchDirection.DOWN -> 0
      }

  private fun View.measure(maxWidth: Int) {
    measure(
        View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )
  }

  private fun getMaxWidth(tooltipData: TooltipData, padding: Int): Int {
    val screenWidth = context.resources.displayMetrics.widthPixels
    val position = IntArray(2)
    // The target's x position on screen decides how much width the notch side uses.
    tooltipData.target.view.getLocationOnScreen(position)

    // For Left, the space taken is padding plus the target's left x, at least padding. For Right,
    // it is padding plus the distance from the target's right edge to the screen edge, at least
    // padding. For Center, it is padding on both sides.
    val taken =
        when (tooltipData.tooltipType.notchPosition) {
          is Left -> padding + max(padding, position[0])
          is Right ->
              padding +
                  max(
                      padding,
                      context.resources.displayMetrics.widthPixels -
                          (position[0] + tooltipData.target.view.width))
          is Center -> padding * 2
        }

    return screenWidth - taken
  }
}

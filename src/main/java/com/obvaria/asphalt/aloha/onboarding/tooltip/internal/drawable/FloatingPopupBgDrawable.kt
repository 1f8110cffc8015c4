/*
 * Builds the rounded body path of a floating tooltip background and works out where its notch sits
 * horizontally. The body is inset on both sides by the shadow's horizontal offset and shortened by
 * the notch height on the notch side. When the notch is at a left or right position, the corner
 * next to it gets a smaller radius if the notch offset is small. getLeft gives the notch's left x
 * for each position; a centered notch follows the anchor rect's center through getCenter, limited
 * by a theme spacing minimum. Shadow properties are read once at construction and may be null, in
 * which case every shadow offset used here is 0.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip.internal.drawable

import android.content.Context
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.onboarding.tooltip.Center
import com.obvaria.asphalt.aloha.onboarding.tooltip.Left
import com.obvaria.asphalt.aloha.onboarding.tooltip.Right
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchPosition
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow.TooltipShadowPropertyProvider
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.shadow.getHorizontalShadowOffset
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

internal class FloatingPopupBgDrawable(
    private val context: Context,
    notchDirection: TooltipNotchDirection,
    private val notchPosition: TooltipNotchPosition,
    private val viewPosition: Rect
) :
    AbsTooltipBgDrawable(context, notchDirection) {

    /**
     * Radius for every corner that is not next to the notch, converted with toPxFloat.
     */
    private val cornerRadius = toPxFloat(20f, context)

    /**
     * The threshold is converted to pixels and compared with the raw offset. For example, at a
     * conversion factor of 2 the threshold is 30: an offset of 10 gives 13 units (26 px), and an
     * offset of 40 keeps cornerRadius.
     */
    private val notchSideCornerRadius =
        if (notchPosition.offset < toPxFloat(15f, context))
            toPxFloat(13f, context) else cornerRadius

    /**
     * Null when the provider lookup yields null; getHorizontalShadowOffset then returns 0, so the
     * body is not inset.
     */
    private val shadowProperties =
        TooltipShadowPropertyProvider.instance(context)?.properties

    override fun addUpNotchBaseShape(rect: Rect): Path {
        // Blur radius plus dx (0 without properties), removed from both the left and the right
        // edge.
        val horizontalPadding = shadowProperties.getHorizontalShadowOffset()
        val left = rect.left + horizontalPadding
        val right = rect.right - horizontalPadding

        // Path radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left. With
        // an up notch, Left changes indices 0–1 (top-left) and Right changes indices 2–3
        // (top-right); Center keeps all eight equal.
        val radii = when (notchPosition) {
            is Left -> FloatArray(8).apply {
                set(
                    0,
                    notchSideCornerRadius
                )
                set(
                    1,
                    notchSideCornerRadius
                )
                set(
                    2,
                    cornerRadius
                )
                set(
                    3,
                    cornerRadius
                )
                set(
                    4,
                    cornerRadius
                )
                set(
                    5,
                    cornerRadius
                )
                set(
                    6,
                    cornerRadius
                )
                set(
                    7,
                    cornerRadius
                )
            }
            Center -> FloatArray(8).apply {
                set(
                    0,
                    cornerRadius
                )
                set(
                    1,
                    cornerRadius
                )
                set(
                    2,
                    cornerRadius
                )
                set(
                    3,
                    cornerRadius
                )
                set(
                    4,
                    cornerRadius
                )
                set(
                    5,
                    cornerRadius
                )
                set(
                    6,
                    cornerRadius
                )
                set(
                    7,
                    cornerRadius
                )
            }
            is Right -> FloatArray(8).apply {
                set(
                    0,
                    cornerRadius
                )
                set(
                    1,
                    cornerRadius
                )
                set(
                    2,
                    notchSideCornerRadius
                )
                set(
                    3,
                    notchSideCornerRadius
                )
                set(
                    4,
                    cornerRadius
                )
                set(
                    5,
                    cornerRadius
                )
                set(
                    6,
                    cornerRadius
                )
                set(
                    7,
                    cornerRadius
                )
            }
        }

        return Path().apply {
            // The top is pushed down by notchHeight and then moved back up by notchOverlapHeight,
            // so the body overlaps the notch's base. For example, top 0, notchHeight 24 and
            // overlap 2 give 22.
            addRoundRect(
                RectF(
                    left, rect.top + notchHeight.toFloat() - notchOverlapHeight, right, rect.bottom.toFloat()
                ),
                radii,
                Path.Direction.CW
            )
        }
    }

    override fun addDownNotchBaseShape(rect: Rect): Path {
        val horizontalPadding = shadowProperties.getHorizontalShadowOffset()
        val left = rect.left + horizontalPadding
        val right = rect.right - horizontalPadding

        // The notch is below the body here, so the bottom corners change: Left uses indices 6–7
        // (bottom-left) and Right uses indices 4–5 (bottom-right).
        val radii = when (notchPosition) {
            is Left -> FloatArray(8).apply {
                set(
                    0,
                    cornerRadius
                )
                set(
                    1,
                    cornerRadius
                )
                set(
                    2,
                    cornerRadius
                )
                set(
                    3,
                    cornerRadius
                )
                set(
                    4,
                    cornerRadius
                )
                set(
                    5,
                    cornerRadius
                )
                set(
                    6,
                    notchSideCornerRadius
                )
                set(
                    7,
                    notchSideCornerRadius
                )
            }
            Center -> FloatArray(8).apply {
                set(
                    0,
                    cornerRadius
                )
                set(
                    1,
                    cornerRadius
                )
                set(
                    2,
                    cornerRadius
                )
                set(
                    3,
                    cornerRadius
                )
                set(
                    4,
                    cornerRadius
                )
                set(
                    5,
                    cornerRadius
                )
                set(
                    6,
                    cornerRadius
                )
                set(
                    7,
                    cornerRadius
                )
            }
            is Right -> FloatArray(8).apply {
                set(
                    0,
                    cornerRadius
                )
                set(
                    1,
                    cornerRadius
                )
                set(
                    2,
                    cornerRadius
                )
                set(
                    3,
                    cornerRadius
                )
                set(
                    4,
                    notchSideCornerRadius
                )
                set(
                    5,
                    notchSideCornerRadius
                )
                set(
                    6,
                    cornerRadius
                )
                set(
                    7,
                    cornerRadius
                )
            }
        }

        return Path().apply {
            // The bottom is rect.bottom − notchHeight + notchOverlapHeight. For example, 200 − 24
            // + 2 gives 178, so the body overlaps the notch's base.
            addRoundRect(
                RectF(
                    left, rect.top.toFloat(), right,
                    (rect.bottom - notchHeight.toFloat()) + notchOverlapHeight
                ),
                radii,
                Path.Direction.CCW
            )
        }
    }

    /**
     * Returns the x of the notch's left edge, measured within the bounds from left to right.
     */
    override fun getLeft(left: Int, right: Int, viewLeft: Int): Float {
        val horizontalShadowPadding = shadowProperties.getHorizontalShadowOffset()
        // A fixed gap between the body edge and the notch, added on top of the notch offset and
        // the shadow inset.
        val arrowPadding = toPxFloat(2.75f, context)
        return when (notchPosition) {
            is Left -> left + arrowPadding + notchPosition.offset + horizontalShadowPadding
            is Right -> {
                // This extra half unit is subtracted only for a right notch.
                val notchOverlapWidth = toPxFloat(0.5f, context)
                // Example in pixels: right 400, padding 5.5, notchWidth 20, offset 30, shadow 8
                // and overlap 1 give 400 − 5.5 − 20 − 30 − 8 − 1 = 335.5.
                right - arrowPadding - notchWidth - notchPosition.offset - horizontalShadowPadding - notchOverlapWidth
            }
            Center -> {
                // The bounds width is the receiver, so getCenter starts from half the width.
                val center = ((right - left).getCenter(viewLeft))
                (center - notchWidth / 2).toFloat()
            }
        }
    }

    // Horizontal position for a centered notch, derived from the anchor view's center.
    private fun Int.getCenter(viewLeft: Int): Int {
        // The smallest distance allowed between the anchor's center and the computed position.
        val minNotchOffset = AlohaAttributeManager
            .getDimensionFromAttribute(context, R.attr.spacing_4x)
            .toInt()
        val center = this / 2
        val notchX = viewPosition.centerX()
        val horizontalShadowOffset = shadowProperties.getHorizontalShadowOffset().toInt()
        val maxCenter = notchX - minNotchOffset
        // Example with shadow 8, minimum 16 and anchor center 300, which gives maxCenter 284.
        // Width 400: 200 + 8 ≤ 284, so the result is 300 − viewLeft. Width 600: 300 > 284, so the
        // result is 292. Width 560: 280 + 8 > 284 but 280 ≤ 284, so the result is 280.
        return if (center + horizontalShadowOffset <= maxCenter) {
            notchX - viewLeft
        } else if (center > maxCenter) maxCenter + horizontalShadowOffset else center
    }
}

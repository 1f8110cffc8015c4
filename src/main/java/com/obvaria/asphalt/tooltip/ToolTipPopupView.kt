/*
 * Builds a tooltip card with a pointer arrow, spanning the screen width, and places itself above
 * or below a target rectangle. The constructor does all the work. It converts fixed dp sizes to
 * pixels and measures the arrow and the inflated card. It sums their heights and a gap into
 * viewHeight, then picks a side and calls one of two placement helpers that set the y of the
 * arrow, the card and this view. onMeasure reports the precomputed size, and position holds the
 * side actually used.
 */
package com.obvaria.asphalt.tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.obvaria.asphalt.R

@SuppressLint("ViewConstructor")
internal class ToolTipPopupView constructor(
    context: Context,
    targetRect: Rect,
    toolTipData: ToolTipData,
    listener: () -> Unit,
    startPosition: AsphaltToolTip.POSITION = AsphaltToolTip.POSITION.AUTO
) : FrameLayout(context) {

    private val spaceFromTarget: Float
    private val screenWidth: Int
    private val viewHeight: Int
    var position: AsphaltToolTip.POSITION

    init {
        screenWidth = context.resources.displayMetrics.widthPixels

        spaceFromTarget = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            context.resources.displayMetrics
        )

        val arrowHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            context.resources.displayMetrics
        )

        val arrowWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            context.resources.displayMetrics
        )

        val arrow = ArrowView(context, arrowWidth, arrowHeight)

        arrow.measure(
            MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // Shifts the arrow so it sits around the target's horizontal center.
        arrow.x = targetRect.exactCenterX() - arrowHeight / 2

        // Inflating with this as parent but not attaching gives the card FrameLayout params from
        // its XML, which the cast below relies on.
        val popupView = LayoutInflater.from(context).inflate(
            R.layout.asphalt_tooltip_popup_layout,
            this,
            false
        )

        popupView.findViewById<TextView>(R.id.toolTipTitle).text = toolTipData.title
        popupView.findViewById<TextView>(R.id.toolTipDesc).text =
            toolTipData.description

        popupView.findViewById<ImageView>(R.id.toolTipImg).setImageResource(toolTipData.image)
        popupView.findViewById<TextView>(R.id.toolTipBtn).text = toolTipData.buttonText

        popupView.findViewById<TextView>(R.id.toolTipBtn).setOnClickListener {
            listener()
        }

        val layoutParams = popupView.layoutParams as LayoutParams
        val marginWidth = layoutParams.leftMargin + layoutParams.rightMargin

        // The card width is fixed to the screen minus its horizontal margins, and its height is
        // left free, so measuredHeight is its natural height at that width.
        popupView.measure(
            MeasureSpec.makeMeasureSpec(
                screenWidth - marginWidth,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )

        // For example, an arrow of 30 px, a card of 400 px and a 24 px gap give viewHeight 454.
        viewHeight = arrow.measuredHeight + popupView.measuredHeight + spaceFromTarget.toInt()

        val screenHeight = context.resources.displayMetrics.heightPixels

        addView(popupView)

        position = startPosition
        when (startPosition) {
            AsphaltToolTip.POSITION.AUTO -> {
                // Goes down only if the whole view fits below the target. For example, with bottom
                // 1500, viewHeight 454 and screen 1920, 1954 is not less than 1920, so it goes UP.
                val isSpaceAvailableAtBottom = targetRect.bottom + viewHeight < screenHeight
                if (isSpaceAvailableAtBottom) {
                    position = AsphaltToolTip.POSITION.DOWN
                    calculatePopupBottomPosition(arrow, popupView, targetRect)
                } else {
                    position = AsphaltToolTip.POSITION.UP
                    calculatePopupTopPosition(arrow, popupView, targetRect)
                }
            }
            AsphaltToolTip.POSITION.UP -> {
                calculatePopupTopPosition(arrow, popupView, targetRect)
            }
            else -> {
                calculatePopupBottomPosition(arrow, popupView, targetRect)
            }
        }

        // The arrow is added after the card so it draws on top of it.
        addView(arrow)
    }

    private fun calculatePopupBottomPosition(
        arrow: ArrowView,
        popupView: View,
        targetRect: Rect
    ) {
        // Below the target, the view is laid out top to bottom as gap, arrow, card, and it starts
        // at the target's bottom edge.
        arrow.y = spaceFromTarget
        // The offset goes on the view with id toolTipPopup found inside the card.
        val popup = popupView.findViewById<RelativeLayout>(R.id.toolTipPopup)
        popup.y = spaceFromTarget + arrow.measuredHeight
        this.y = targetRect.bottom.toFloat()
    }

    private fun calculatePopupTopPosition(
        arrow: ArrowView,
        popupView: View,
        targetRect: Rect
    ) {
        // Above the target, the card stays at the top with the flipped arrow just under it. The
        // view ends viewHeight above the target's top, which leaves the gap below the arrow.
        arrow.y = popupView.measuredHeight.toFloat()
        arrow.rotation = 180f
        this.y = targetRect.top.toFloat() - viewHeight
    }

    /**
     * Ignores the parent's specs, so WRAP_CONTENT or MATCH_PARENT params have no effect on the
     * size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(screenWidth, viewHeight)
    }
}

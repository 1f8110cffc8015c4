/*
 * A full-screen overlay that stacks a spotlight highlight, an optional skip button and a tooltip
 * popup. Callers add these through highlightRect, showSkipButton and showTooltipPopup. Children
 * draw in the order they are added, so later calls draw on top. The popup can bob up and down
 * through an infinite animator, and that animator is ended when the overlay leaves the window.
 */
package com.obvaria.asphalt.tooltip

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.obvaria.asphalt.R

@SuppressLint("ViewConstructor")
internal class ToolTipView constructor(
    context: Context,
    private val spotLightCornerRadius: Float,
    private val statusBarHeight: Int
) : FrameLayout(context) {

    private var objectAnimator: ObjectAnimator? = null

    init {
        // Being clickable makes the overlay consume touches that no child handles, so they do not
        // reach views beneath it.
        isClickable = true
    }

    private fun animatePopup(popupView: ToolTipPopupView) {
        val move = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            resources.displayMetrics
        )

        // A popup below the target bobs downward and any other popup bobs upward, away from the
        // target in both cases.
        val movementMultiplier = if (popupView.position == AsphaltToolTip.POSITION.DOWN) 1 else -1
        // To decide upward or downward animation
        objectAnimator = ObjectAnimator.ofFloat(
            popupView,
            TRANSLATION_Y,
            popupView.y,
            popupView.y + move * movementMultiplier
        )
        objectAnimator?.let {
            it.duration = 400
            it.interpolator = LinearInterpolator()
            // Runs forever, moving 5 dp out and back every 400 ms each way, until
            // onDetachedFromWindow ends it.
            it.repeatCount = ObjectAnimator.INFINITE
            it.repeatMode = ObjectAnimator.REVERSE
            it.start()
        }
    }

    fun highlightRect(targetRect: Rect) {
        addView(
            HighlightView(context, targetRect, spotLightCornerRadius).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            }
        )
    }

    override fun onDetachedFromWindow() {
        // Only the animator from the latest showTooltipPopup call is held here.
        objectAnimator?.end()
        super.onDetachedFromWindow()
    }

    fun showSkipButton(listener: () -> Unit) {
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.END
        // The button sits at the end edge, pushed down by the status bar height.
        layoutParams.topMargin = statusBarHeight

        // The inflated XML params are replaced by the ones built above when the view is added.
        LayoutInflater.from(context).inflate(R.layout.asphalt_tooltip_skip_button_layout, this, false)
            .apply {
                setOnClickListener {
                    listener()
                }
                addView(this, layoutParams)
            }
    }

    fun showTooltipPopup(
        targetRect: Rect,
        toolTipData: ToolTipData,
        shouldAnimate: Boolean,
        listener: () -> Unit,
        position: AsphaltToolTip.POSITION = AsphaltToolTip.POSITION.AUTO
    ) {
        // The popup sizes and positions itself in its constructor, and its onMeasure ignores these
        // params.
        val popupView = ToolTipPopupView(context, targetRect, toolTipData, listener, position).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }

        addView(popupView)

        if (shouldAnimate) {
            animatePopup(popupView)
        }
    }
}

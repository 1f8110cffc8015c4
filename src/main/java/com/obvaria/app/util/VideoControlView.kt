package com.obvaria.app.util

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Player control overlay: seek buttons at a quarter of the width from each edge (positioned by
 * VideoControlLayoutListener), their icons and tap fades, a pulsing indicator (arrow over a tint),
 * a done button and a fixed-size image that fades in and out.
 */
class VideoControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val startButton: FrameLayout = addChild(FrameLayout(context), Gravity.START or Gravity.CENTER_VERTICAL)
    val endButton: FrameLayout = addChild(FrameLayout(context), Gravity.END or Gravity.CENTER_VERTICAL)
    val firstFadeView: View = View(context).also { startButton.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    val secondFadeView: View = View(context).also { endButton.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    val firstIcon: ImageView = ImageView(context).also { startButton.addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)) }
    val secondIcon: ImageView = ImageView(context).also { endButton.addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)) }
    val tintView: View = addChild(View(context), Gravity.CENTER)
    val indicatorView: ImageView = addChild(ImageView(context), Gravity.CENTER)
    val arrowView: ImageView = addChild(ImageView(context), Gravity.CENTER)
    val ivFixedSize: ImageView = addChild(ImageView(context), Gravity.CENTER)
    val doneButton: ImageView = addChild(ImageView(context), Gravity.TOP or Gravity.END)

    /**
     * The indicator pulse scales these three views together.
     */
    val primaryScaleView: View
        get() = indicatorView
    val secondaryScaleView: View
        get() = arrowView
    val fadeView: View
        get() = tintView

    private fun <T : View> addChild(view: T, gravity: Int): T {
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity))
        return view
    }

    companion object {
        @JvmStatic
        fun setScale(scaleX: Float, scaleY: Float, view: View) {
            view.scaleX = scaleX
            view.scaleY = scaleY
        }
    }
}

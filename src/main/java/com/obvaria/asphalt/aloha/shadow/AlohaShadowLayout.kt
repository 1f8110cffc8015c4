package com.obvaria.asphalt.aloha.shadow

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/**
 * A container that casts one of the design system's shadows around a rounded outline.
 */
open class AlohaShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class ShadowType(val elevationDp: Float) {
        NONE(0f),
        LOW(2f),
        MEDIUM(4f),
        HIGH(8f)
    }

    private var cornerRadius = 0f
    private var limitToScreen = false
    private var forcedShadow = false

    /**
     * Caps the measured size at the screen's width and height.
     */
    fun limitToScreenDimens() {
        limitToScreen = true
        requestLayout()
    }

    /**
     * Keeps the shadow visible outside this layout's bounds: the parent does not clip it.
     */
    fun forceShadow() {
        forcedShadow = true
        (parent as? ViewGroup)?.clipChildren = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (forcedShadow) (parent as? ViewGroup)?.clipChildren = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!limitToScreen) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val metrics = resources.displayMetrics
        super.onMeasure(limit(widthMeasureSpec, metrics.widthPixels), limit(heightMeasureSpec, metrics.heightPixels))
    }

    private fun limit(measureSpec: Int, max: Int): Int {
        val size = MeasureSpec.getSize(measureSpec)
        return if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED || size > max) {
            MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
        } else {
            measureSpec
        }
    }

    /**
     * Casts the shadow of [type] around an outline with corners of [radius] pixels.
     */
    fun setShadow(type: ShadowType, radius: Float) {
        cornerRadius = radius
        elevation = type.elevationDp * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        invalidateOutline()
    }
}

package com.obvaria.asphalt.aloha.shadow

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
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

/*
 * Always-indeterminate progress bar whose size comes from the chosen SpinnerType: onMeasure turns
 * the type's dp into pixels, so setType only has to request a new layout, and setTint recolours
 * the indeterminate drawable with one colour for every state.
 */
package com.obvaria.asphalt.aloha.indicator

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.ColorInt

/**
 * Indeterminate circular loading indicator in the design system's sizes.
 */
class AlohaSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    enum class SpinnerType(val sizeDp: Int) {
        SMALL(16),
        MEDIUM(24),
        LARGE(40)
    }

    private var type = SpinnerType.MEDIUM

    init {
        isIndeterminate = true
    }

    fun setType(type: SpinnerType) {
        this.type = type
        requestLayout()
    }

    fun setTint(@ColorInt color: Int) {
        indeterminateTintList = ColorStateList.valueOf(color)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MEDIUM at density 2.75 gives 24 * 2.75 = 66 px; toInt drops any fraction.
        val size = (type.sizeDp * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }
}

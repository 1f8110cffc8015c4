/*
 * Wraps the pill layout in a shadow container and forwards every PageControl call to it unchanged.
 * The inner arrow clicks are relayed to this view's own listeners. After each measure, the shadow
 * radius is reset to half the measured height so it follows the pill's rounded ends.
 */
package com.obvaria.asphalt.aloha.indicator.pagecontrol.internal

import android.content.Context
import android.util.AttributeSet
import com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout

internal class FloatingPageControlView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    AlohaShadowLayout(context, attributeSet), PageControl {

    private val fpcLayout = FloatingPageControlLayout(context).apply {
        // The outer listener is read at invoke time, so assigning it later still takes effect.
        prevClickListener = { this@FloatingPageControlView.prevClickListener?.invoke() }
        nextClickListener = { this@FloatingPageControlView.nextClickListener?.invoke() }
    }

    init {
        // The radius is 0 until the first measure supplies a real height.
        setShadow(ShadowType.HIGH, 0f)
        addView(fpcLayout)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Skipped while the height is 0; otherwise the shadow radius matches the layout's
        // half-height corner radius.
        if (measuredHeight != 0) {
            setShadow(ShadowType.HIGH, radius = measuredHeight / 2f)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) {
        fpcLayout.onPageScrolled(position, positionOffset)
    }

    override fun setColors(primaryColor: Int, secondaryColor: Int) {
        fpcLayout.setColors(primaryColor, secondaryColor)
    }

    override fun setCurrentPage(page: Int) {
        fpcLayout.setCurrentPage(page)
    }

    override fun setTotalPages(totalPages: Int) {
        fpcLayout.setTotalPages(totalPages)
    }

    var prevClickListener: (() -> Unit)? = null
    var nextClickListener: (() -> Unit)? = null
}

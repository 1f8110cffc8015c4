/*
 * Full-size overlay that holds the bubble inside a shadow layout and reports clicks reaching the
 * overlay through outsideClickListener. Callers set popUpDirection, add the measured bubble and
 * set its rectangle before layout. onMeasure derives shadowWidth. onLayout widens the rectangle by
 * shadowWidth on both sides and extends it by twice that on the side away from the notch.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal.popup

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout
import com.obvaria.asphalt.aloha.utils.getUnspecifiedMeasureSpec

/**
 * @suppress
 * Subject to breaking changes.
 */
internal class PopupViewGroup(context: Context) : ViewGroup(context) {
    private val shadowLayout = AlohaShadowLayout(context).apply {
        setShadow(AlohaShadowLayout.ShadowType.HIGH, 0f)
    }
    var outsideClickListener: (() -> Unit)? = null
    private var popUpWidth: Int = 0
    private var popUpHeight: Int = 0

    var inAnimation: Boolean = false

    private val rect: Rect = Rect()
    var popUpDirection: PopupNotchDirection = PopupNotchDirection.Up

    init {
        addView(shadowLayout)
        setOnClickListener {
            outsideClickListener?.invoke()
        }
    }

    private var shadowWidth: Int = 0

    val popupFrame: View
        get() = shadowLayout

    fun addPopUpView(view: View) {
        shadowLayout.addView(view)
        popUpHeight = view.measuredHeight
        popUpWidth = view.measuredWidth
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (!inAnimation) {
            // Up keeps the top at the notch edge and extends the bottom. E.g. rect (100, 270, 340,
            // 450) with shadowWidth 20 is laid out at (80, 270, 360, 490).
            if (popUpDirection == PopupNotchDirection.Up) {
                shadowLayout.layout(
                    rect.left - shadowWidth, rect.top, rect.right + shadowWidth,
                    rect.bottom + shadowWidth + shadowWidth
                )
            } else {
                shadowLayout.layout(
                    rect.left - shadowWidth, rect.top - shadowWidth - shadowWidth,
                    rect.right + shadowWidth, rect.bottom
                )
            }
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val unSpecMSpec = getUnspecifiedMeasureSpec()
        shadowLayout.measure(unSpecMSpec, unSpecMSpec)
        // Half the extra width the shadow adds; e.g. a shadow layout 280 wide around a 240 bubble
        // gives 20.
        shadowWidth = (shadowLayout.measuredWidth - popUpWidth) / 2
    }

    fun setPopUpPosition(position: Rect) {
        rect.set(position)
    }
}

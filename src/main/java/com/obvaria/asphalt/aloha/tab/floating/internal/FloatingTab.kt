/*
 * Draws one floating tab: an optional icon followed by a text label, both vertically centred and
 * spaced from the spacing_2x theme dimension. Assigning tabData refreshes the children and
 * requests layout. onMeasure then measures the text and the icon with unspecified specs, and
 * onLayout places them by those measured sizes, so layout relies on measure having run with the
 * current data. Without tabData the tab measures 0 by 0.
 */
package com.obvaria.asphalt.aloha.tab.floating.internal

import android.content.Context
import android.view.ViewGroup
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.icon.AlohaIconView
import com.obvaria.asphalt.aloha.tab.floating.TabData
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.getUnspecifiedMeasureSpec
import kotlin.math.max

internal class FloatingTab(
        context: Context
): ViewGroup(context) {
    /**
     * Each assignment refreshes the child views at once through updateTab.
     */
    var tabData: TabData? = null
        set(value) {
            field = value
            updateTab()
        }

    internal var textView: AlohaTextView = AlohaTextView(context).apply {
        setTypographyStyle(TypographyStyle.TITLE_TINY_DEMI_INACTIVE)
        isFocusable = false
        addView(this)
    }

    internal var iconView: AlohaIconView? = null

    private fun getIconDimension(): Int {
        return iconView?.run {
            var iconSize = 0
            getUnspecifiedMeasureSpec().also {
                iconView?.measure(it, it)
            }
            // The larger side is used, so the reserved box fits either orientation. A null
            // iconView yields 0, which onMeasure reads as no icon.
            iconSize = max(iconView?.measuredHeight ?: 0, iconView?.measuredWidth ?: 0)
            iconSize
        } ?: 0
    }
    
    private fun updateTab() {
        tabData?.run {
            icon?.let { alohaIcon ->
                if (iconView == null) {
                    // The icon view is created the first time data carries an icon, and reused
                    // after that.
                    iconView = AlohaIconView(context).also {
                        it.isFocusable = false
                        addView(it)
                    }
                }

                iconView?.setIcon(
                        alohaIcon,
                        AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_dynamic_inactive)
                )
            }
            textView.text = text
            this@FloatingTab.contentDescription = contentDescription
        }
        // This runs even when tabData is null, so the view is measured again either way.
        requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var horizontalOffset = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).toInt()
        val centerY = (b - t) / 2

        iconView?.run {
            val iconTop = centerY - measuredHeight / 2
            this.layout(horizontalOffset, iconTop, horizontalOffset + measuredWidth, iconTop + measuredHeight)
            // Adds the icon width plus a second spacing gap. For example, spacing 8 and an icon 24
            // wide put the icon at 8..32 and start the text at 40.
            horizontalOffset += measuredWidth + horizontalOffset
        }

        val textTop = centerY - textView.measuredHeight / 2
        textView.layout(
                horizontalOffset,
                textTop,
                horizontalOffset + textView.measuredWidth,
                textTop + textView.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var finalWidth = 0
        var finalHeight = 0

        tabData?.let {
            val spacing = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).toInt()
            finalHeight = 2 * spacing

            getUnspecifiedMeasureSpec().also {
                textView.measure(it, it)
            }
            
            // Text width plus spacing on both sides
            finalWidth = textView.measuredWidth + finalHeight

            val iconViewDimension = getIconDimension()

            // With spacing 8, icon 24 and text 18 tall, height is 40; with no icon, 34.
            finalHeight += max(iconViewDimension, textView.measuredHeight)

            // Example: spacing 8, text 50 wide and an icon 24 wide give 50 + 16 + 8 + 24 = 98.
            // This matches onLayout, where the text ends at 90, plus the right spacing.
            if (iconViewDimension != 0) {
                // Width adds one spacing gap plus the icon.
                finalWidth += spacing + iconViewDimension
            }
        }

        setMeasuredDimension(finalWidth, finalHeight)
    }
}

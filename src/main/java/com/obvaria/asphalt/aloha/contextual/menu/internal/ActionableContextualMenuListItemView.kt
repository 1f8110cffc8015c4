/*
 * An actionable contextual menu row whose minimum width and text margin grow once
 * haveSelectableItems is called, so it can line up with selectable rows in the same menu. The flag
 * it sets is read by getMinWidth and getTextViewMargin, and requestLayout makes the new sizes take
 * effect.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal

import android.content.Context
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.contextual.menu.ContextualMenuItem
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

internal class ActionableContextualMenuListItemView(context: Context) :
    ContextualMenuListItemView(context) {

    /**
     * Kotlin runs initialisers in declaration order, so this block runs before useExtendedMinWidth
     * below is assigned false.
     */
    init {
        setPadding()
    }

    private var useExtendedMinWidth = false

    /**
     * Picks 228 when extended and 160 otherwise, converts it with toPxFloat and truncates it to
     * Int.
     */
    override fun getMinWidth(): Int {
        return if (useExtendedMinWidth) MIN_WIDTH_SELECTABLE_CONTEXTUAL_MENU_ITEM.toPxFloat(context)
            .toInt() else MIN_WIDTH_ACTIONABLE_CONTEXTUAL_MENU_ITEM.toPxFloat(context)
            .toInt()
    }

    /**
     * Stays 0 normally; when extended it is the spacing_2x attribute plus 16 converted with
     * toPxInt.
     */
    override fun getTextViewMargin(): Int {
        var textViewMargin = 0

        if (useExtendedMinWidth) {
            textViewMargin +=
                AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).toInt()
            textViewMargin += 16.0f.toPxInt(context)
        }

        return textViewMargin
    }

    /**
     * One-way switch with no reset; requestLayout re-measures the row with the new width and
     * margin.
     */
    fun haveSelectableItems() {
        useExtendedMinWidth = true
        requestLayout()
    }

    override fun getContentDescription(item: ContextualMenuItem): String {
        return item.contentDescription
    }

}

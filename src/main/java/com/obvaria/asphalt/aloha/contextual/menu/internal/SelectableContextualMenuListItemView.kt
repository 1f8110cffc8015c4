/*
 * Row view for a selectable menu item. It has a minimum width of 228 converted by toPxFloat, a
 * text margin taken from the spacing_2x theme attribute, and a selection icon shown from
 * construction.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal

import android.content.Context
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.contextual.menu.ContextualMenuItem
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.changeClickActionInfo

internal class SelectableContextualMenuListItemView(context: Context) :
    ContextualMenuListItemView(context) {

    override fun getMinWidth(): Int = 228.toPxFloat(context).toInt()

    override fun getTextViewMargin(): Int = AlohaAttributeManager.getDimensionFromAttribute(
        this.context,
        R.attr.spacing_2x
    ).toInt()

    init {
        setPadding()
        showSelectionIcon()
    }

    /**
     * The item is cast, so only a SelectableContextualMenuItem may be passed. A selected item gets
     * the deselect click label and the selected suffix, and an unselected item gets the reverse.
     */
    override fun getContentDescription(item: ContextualMenuItem): String {
            val checked = (item as ContextualMenuItem.SelectableContextualMenuItem).isSelected
            this@SelectableContextualMenuListItemView.changeClickActionInfo(
                resources.getString(
                    if (checked) R.string.accessibilityDeselect else R.string.accessibilitySelect
                )
            )
            return item.contentDescription + " " + context.getString(
                if (checked) R.string.accessibilitySelected else R.string.accessibilityDeselected
            )
        }

}

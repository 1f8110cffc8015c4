package com.obvaria.asphalt.aloha.contextual.menu.internal

import android.content.Context
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.contextual.menu.ContextualMenuItem
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.changeClickActionInfo

internal class SelectableContextualMenuListItemView(context: Context) :
    ContextualMenuListItemView(context) {

    /**
     * Rows are never narrower than 228 dp, converted to pixels.
     */
    override val minWidth = 228.toPxFloat(context).toInt()
    override val textViewMargin = AlohaAttributeManager.getDimensionFromAttribute(
        this.context,
        R.attr.spacing_2x
    ).toInt()

    init {
        setPadding()
        showSelectionIcon()
    }

    override val ContextualMenuItem.contentDescription: String
        get() {
            // This cast throws for any item that is not selectable, so only selectable items may
            // reach this view.
            val checked = (this as ContextualMenuItem.SelectableContextualMenuItem).isSelected
            // Reading this property also changes the accessibility click label to select or
            // deselect, to match the current state.
            this@SelectableContextualMenuListItemView.changeClickActionInfo(
                resources.getString(
                    if (checked) R.string.accessibilityDeselect else R.string.accessibilitySelect
                )
            )
            return this.contentDescription + " " + context.getString(
                if (checked) R.string.accessibilitySelected else R.string.accessibilityDeselected
            )
        }

}

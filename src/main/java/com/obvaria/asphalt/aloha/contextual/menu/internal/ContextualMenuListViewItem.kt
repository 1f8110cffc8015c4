/*
 * Models the rows of a contextual menu list: two row kinds wrap an actionable or a selectable menu
 * item, and two singletons mark item and section dividers.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal

import com.obvaria.asphalt.aloha.contextual.menu.ContextualMenuItem

internal sealed class ContextualMenuListViewItem {
    class ActionableItem(val item: ContextualMenuItem.ActionableContextualMenuItem) : ContextualMenuListViewItem()
    class SelectableItem(val item: ContextualMenuItem.SelectableContextualMenuItem) : ContextualMenuListViewItem()
    object ItemDivider : ContextualMenuListViewItem()
    object SectionDivider : ContextualMenuListViewItem()
}

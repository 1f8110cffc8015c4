/*
 * Callbacks for menu items; both methods have empty default bodies, so implementers override only
 * the events they need.
 */
package com.obvaria.asphalt.aloha.contextual.menu

import com.obvaria.asphalt.aloha.contextual.menu.ContextualMenuItem.ActionableContextualMenuItem
import com.obvaria.asphalt.aloha.contextual.menu.ContextualMenuItem.SelectableContextualMenuItem

interface ItemClickListener {
    fun onClickActionableItem(item: ActionableContextualMenuItem) {}
    fun onUpdateSelection(item: SelectableContextualMenuItem) {}
}

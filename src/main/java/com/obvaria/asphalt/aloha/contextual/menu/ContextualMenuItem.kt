/*
 * Sealed menu item with two kinds: selectable ones add isSelected, actionable ones add nothing.
 * Both default isActive to true and contentDescription to name when these are omitted.
 */
package com.obvaria.asphalt.aloha.contextual.menu

import com.obvaria.asphalt.aloha.assets.icon.Icon

sealed class ContextualMenuItem constructor(
    val name: String,
    val icon: Icon,
    val isActive: Boolean,
    val contentDescription: String
) {
    class SelectableContextualMenuItem(
        name: String,
        icon: Icon,
        val isSelected: Boolean,
        isActive: Boolean = true,
        contentDescription: String = name
    ) : ContextualMenuItem(name, icon, isActive, contentDescription)

    class ActionableContextualMenuItem(
        name: String,
        icon: Icon,
        isActive: Boolean = true,
        contentDescription: String = name
    ) : ContextualMenuItem(name, icon, isActive, contentDescription)
}

package com.obvaria.asphalt.aloha.navbar

import com.obvaria.asphalt.aloha.assets.icon.Icon

/**
 * One navbar menu item, as read from a menu resource: its id, title, icon and icon colour
 * attribute.
 */
data class MenuItem(
    val id: Int,
    val title: String?,
    val icon: Icon,
    val iconColorToken: Int
)

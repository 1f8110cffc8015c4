/*
 * Mutable pairing of an icon with its color token.
 */
package com.obvaria.asphalt.aloha.icon

import com.obvaria.asphalt.aloha.assets.icon.Icon

data class IconData(
    var iconName: Icon,
    var iconColorToken: Int
)

package com.obvaria.asphalt.aloha.tab.floating

import com.obvaria.asphalt.aloha.assets.icon.Icon

/**
 * @property text The text to be shown on the tab.
 * @property icon The icon to be shown on the tab, if any.
 * @property contentDescription The content description to be set on the tab view.
 */
data class TabData(
        val text: String,
        val icon: Icon? = null,
        val contentDescription: String = text
)

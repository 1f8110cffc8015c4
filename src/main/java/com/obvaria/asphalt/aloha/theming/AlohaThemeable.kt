package com.obvaria.asphalt.aloha.theming

/**
 * An interface for custom view to conform as "themeable" view.
 */
interface AlohaThemeable {
}

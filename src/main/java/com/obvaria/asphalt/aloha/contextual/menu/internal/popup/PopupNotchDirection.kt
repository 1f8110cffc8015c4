package com.obvaria.asphalt.aloha.contextual.menu.internal.popup

/**
 * @suppress
 * Subject to breaking changes.
 */
internal sealed class PopupNotchDirection {
    /**
     * Notch drawn on the top edge; chosen when the content fits below the anchor.
     */
    object Up: PopupNotchDirection()
    /**
     * Notch drawn on the bottom edge; chosen when it does not fit below.
     */
    object Down: PopupNotchDirection()
}

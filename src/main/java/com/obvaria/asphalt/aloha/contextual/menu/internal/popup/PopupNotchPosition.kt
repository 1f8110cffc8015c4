/*
 * Which end of the bubble's edge carries the notch: left or right.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal.popup

internal sealed class PopupNotchPosition {
    object Left: PopupNotchPosition()
    object Right: PopupNotchPosition()
}

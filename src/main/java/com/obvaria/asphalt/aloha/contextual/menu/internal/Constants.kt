/*
 * Minimum row widths in the units toPxFloat converts from; the larger one is used when selectable
 * rows are present.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal

const val MIN_WIDTH_SELECTABLE_CONTEXTUAL_MENU_ITEM = 228
const val MIN_WIDTH_ACTIONABLE_CONTEXTUAL_MENU_ITEM = 160

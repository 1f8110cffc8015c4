package com.obvaria.asphalt.snapcard

/**
 * Snap card states; each maps to one bottom sheet state (ANIMATING is settling).
 */
enum class STATE {
    DRAGGING,
    EXPANDED,
    COLLAPSED,
    HIDDEN,
    ANIMATING,
}

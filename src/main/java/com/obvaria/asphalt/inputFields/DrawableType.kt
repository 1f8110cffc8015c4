package com.obvaria.asphalt.inputFields

/**
 * Positions of a TextView's compound drawables, in compoundDrawables order.
 */
internal enum class DrawableType {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
}

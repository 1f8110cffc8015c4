package com.obvaria.asphalt.aloha.exception

/**
 * Thrown when a view is given an icon without the color token it needs.
 */
class ColorTokenException(name: String) :
    IllegalArgumentException("Color token is missing for $name")

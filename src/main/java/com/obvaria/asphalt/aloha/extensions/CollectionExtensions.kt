package com.obvaria.asphalt.aloha.extensions

/**
 * Returns the first key mapped to [value], or -1f when no key holds it.
 */
fun Map<Float, Int>.getKeyOfValue(value: Int): Float {
    return entries.firstOrNull { it.value == value }?.key ?: -1f
}

/**
 * Cuts the text to [limit] characters and adds "..." when it is longer.
 */
fun String.ellipsize(limit: Int): String {
    return if (length <= limit) this else substring(0, limit) + "..."
}

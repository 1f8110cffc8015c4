package com.obvaria.asphalt.aloha.bottomnavigation

/**
 * Listener for tab selection changes. All callbacks are optional.
 */
interface OnTabChangeListener {
    /**
     * Empty default bodies let implementers override only the callbacks they need.
     */
    fun onTabSelected(position: Int) {}
    fun onTabUnselected(position: Int) {}
    fun onTabReselected(position: Int) {}
}

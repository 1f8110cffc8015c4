/*
 * Receives tab selection events by index; each callback defaults to doing nothing.
 */
package com.obvaria.asphalt.aloha.tab.floating

interface OnTabChangeListener {
    fun onTabSelected(index: Int) {}
    fun onTabReselected(index: Int) {}
    fun onTabUnselected(index: Int) {}
}

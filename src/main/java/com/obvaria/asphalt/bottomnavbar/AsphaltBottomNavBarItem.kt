/*
 * Immutable description of one bar entry: its title, icon resource, and initial badge state and
 * text.
 */
package com.obvaria.asphalt.bottomnavbar

data class AsphaltBottomNavBarItem(
    val itemTitle: String,
    val itemDrawable: Int,
    val isBadgeVisible: Boolean,
    val badgeText: String = ""
)

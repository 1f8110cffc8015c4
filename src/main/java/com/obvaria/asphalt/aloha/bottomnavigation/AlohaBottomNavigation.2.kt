package com.obvaria.asphalt.aloha.bottomnavigation

/**
 * Bounds on the number of tabs.
 */
private const val TAG = "AlohaBottomNavigation"
private const val MIN_TABS = 2
private const val MAX_TABS = 5

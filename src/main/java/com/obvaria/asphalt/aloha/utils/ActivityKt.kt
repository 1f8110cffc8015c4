/*
 * Reads the status bar and navigation bar heights in pixels from the platform's dimension
 * resources, which are looked up by name.
 */
@file:JvmName("ActivityKt")

package com.obvaria.asphalt.aloha.utils

import android.app.Activity

fun Activity.getStatusBarHeight(): Int {
    val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
    // If the platform has no such resource, the id is 0 and this lookup throws.
    return resources.getDimensionPixelSize(resourceId)
}

fun Activity.getNavigationBarHeight(): Int {
    val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

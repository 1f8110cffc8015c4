/*
 * Takes the top of the window's visible display frame as the status bar height.
 */
package com.obvaria.asphalt.utils

import android.app.Activity
import android.graphics.Rect

internal fun getStatusBarHeight(activity: Activity): Int {
    val rectangle = Rect()
    activity.window.decorView.getWindowVisibleDisplayFrame(rectangle)
    return rectangle.top
}

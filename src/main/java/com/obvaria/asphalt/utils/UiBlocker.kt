package com.obvaria.asphalt.utils

import android.app.Activity
import android.view.WindowManager

/**
 * Block UI interactions on an Activity.
 */
fun blockUi(activity: Activity) {
    // Touches to the whole window are dropped until unBlockUi clears the flag, so each call needs
    // a matching unBlockUi.
    activity.window.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    )
}

/**
 * Unblock UI interactions which were blocked by blockUi
 * method on an Activity.
 */
fun unBlockUi(activity: Activity) {
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

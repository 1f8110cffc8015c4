package com.obvaria.asphalt.aloha.extensions

import android.os.Build
import android.view.Window

/**
 * Returns the top safe inset of the display cutout, or 0 when there is no cutout
 * or the device runs on an API version lower than 28.
 */
fun Window.getNotchHeight(): Int {
    var notchHeight = 0

    // DisplayCutout exists only from API 28, so older devices keep the default of 0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        notchHeight = decorView.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
    }

    return notchHeight
}

/*
 * Sets a view's horizontal and vertical scale to the same factor.
 */
package com.obvaria.asphalt.aloha.utils

import android.view.View

fun View.setScale(float: Float) {
    scaleX = float
    scaleY = float
}

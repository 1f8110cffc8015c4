/*
 * Scales a fraction by 255 and truncates to get an alpha, so 0.5f gives 127.
 */
@file:JvmName("AlphaUtilsKt")

package com.obvaria.asphalt.aloha.utils

fun getAlphaInt(percentage: Float): Int {
  return (255 * percentage).toInt()
}

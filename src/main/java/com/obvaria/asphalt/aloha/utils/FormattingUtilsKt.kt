/*
 * Formats milliseconds as zero-padded minutes and seconds, so 125000 gives "02:05" and 3700000
 * gives "61:40".
 */
@file:JvmName("FormattingUtilsKt")

package com.obvaria.asphalt.aloha.utils

private const val ONE_SEC = 1000
private const val ONE_MINUTE = 60000

fun Long.formatToTime(): String {
    val milliSec = this
    val seconds = (milliSec / ONE_SEC).toLong()
    val minutes = (milliSec / ONE_MINUTE).toLong()
    val hours = (minutes / 60).toLong()
    return String.format("%02d:%02d", (seconds / 60).toLong(), seconds % 60)
}

@file:JvmName("DurationFormats")

package app.support

/**
 * Seconds as the duration text that the details, episode and feed rows show: 5400 gives
 * "1h 30m", 2700 gives "45m" and 40 gives "40s".
 */
fun Int.formatDuration(): String {
    val hours = this / 3600
    val minutes = this % 3600 / 60
    return when {
        hours > 0 -> "${hours}h ${minutes}m"
        minutes > 0 -> "${minutes}m"
        else -> "${this}s"
    }
}

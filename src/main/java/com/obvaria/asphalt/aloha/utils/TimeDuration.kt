/*
 * Splits a count of seconds into whole minutes and leftover seconds. It then formats the pair
 * through a caller-supplied TimeDurationStrings, choosing the variant that leaves out a zero part.
 */
package com.obvaria.asphalt.aloha.utils

data class TimeDuration(
    val minutes: Long,
    val seconds: Long
) {

    fun getString(
        timeDurationStrings: TimeDurationStrings
    ): String = when {
        // This case is checked first, so a zero duration (0, 0) is formatted as seconds only.
        this.minutes == 0L -> {
            timeDurationStrings.getStringWithSecondsOnly(seconds = this.seconds)
        }
        this.seconds == 0L -> {
            timeDurationStrings.getStringWithMinutesOnly(minutes = this.minutes)
        }
        else -> {
            timeDurationStrings.getStringWithMinutesAndSeconds(
                minutes = this.minutes,
                seconds = this.seconds
            )
        }
    }

    interface TimeDurationStrings {

        fun getStringWithSecondsOnly(seconds: Long): String

        fun getStringWithMinutesOnly(minutes: Long): String

        fun getStringWithMinutesAndSeconds(minutes: Long, seconds: Long): String
    }

    companion object {

        private const val SECONDS_IN_A_MINUTE = 60

        /**
         * For 125 seconds, 125 / 60 gives 2 minutes and 125 - 120 leaves 5 seconds. Division
         * truncates toward zero, so -90 gives -1 minutes and -30 seconds.
         */
        fun fromSeconds(seconds: Long): TimeDuration {
            val minutes = seconds / SECONDS_IN_A_MINUTE
            val remainingSeconds = seconds - (SECONDS_IN_A_MINUTE * minutes)
            return TimeDuration(
                minutes = minutes,
                seconds = remainingSeconds
            )
        }
    }
}

package app.support

import java.text.SimpleDateFormat
import java.util.Locale

/** The ISO 8601 date and time formats an event's schedule is shown in (device time zone). */
object ScheduleFormats {
    @JvmField
    val iso8601SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    @JvmField
    val iso8601TimeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
}

package app.support

import java.util.Date

/** These epoch milliseconds as an RFC 3339 time, as beacon events carry it. */
val Long.timestamp: String
    get() = IsoDateFormats.rfc3339DateFormat.format(Date(this))

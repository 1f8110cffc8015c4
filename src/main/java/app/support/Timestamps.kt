package app.support

/** These epoch milliseconds in the form beacon events carry ([formatTimestamp]). */
val Long.timestamp: String
    get() = formatTimestamp()

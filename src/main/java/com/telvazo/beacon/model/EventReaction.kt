package com.telvazo.beacon.model

/** What to do with events the server refused as unauthorized: keep them for a retry, or drop them. */
enum class EventReaction {
    Enqueue,
    Delete
}

package app.support

/**
 * A "remind me" switched off (the feed's live carousels, the event details): the counterpart of
 * TrackingEvent's "LV Event New Remind Me Button Clicked", with the same properties.
 */
class ReminderRemovedEvent(
    streamTimestamp: Long,
    eventId: String,
    eventTitle: String,
    eventDateTimeStarted: String,
    userNickname: String,
    customerId: String,
) : NamedAnalyticsEvent(
    "LV Event Remind Me Removed",
    linkedMapOf<String, Any?>(
        "Event Timestamp" to (System.currentTimeMillis() / 1000).toString(),
        "Event ID" to eventId,
        "Event Title" to eventTitle,
        "Event DateTime Started" to eventDateTimeStarted,
        "User Nickname" to userNickname,
        "CustomerID" to customerId,
        "Stream Timestamp" to streamTimestamp,
    ),
    false,
    124,
)

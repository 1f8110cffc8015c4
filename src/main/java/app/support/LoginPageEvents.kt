package app.support

/** The login page was opened from [source] by [trigger]. */
class LoginPageOpenEvent(source: String, trigger: String, mask: Int) :
    NamedAnalyticsEvent("Login Page Open", linkedMapOf<String, Any?>("source" to source, "trigger" to trigger), false, mask)

/** The login page was left without signing in. */
class LoginPageCloseEvent(source: String, trigger: String, mask: Int) :
    NamedAnalyticsEvent("Login Page Close", linkedMapOf<String, Any?>("source" to source, "trigger" to trigger), false, mask)

/** A page view: of the login page, or of a live event's page. */
class PageViewEvent private constructor(properties: LinkedHashMap<String, Any?>) :
    NamedAnalyticsEvent("Page View", properties, false, 124) {
    constructor() : this(linkedMapOf<String, Any?>("page" to "Login"))

    /** A live event's page, opened from [deeplink] (empty when not opened from a link), with the event's [status]. */
    constructor(
        id: String, eventId: String, eventTitle: String, eventDateTimeStarted: String, performerName: String,
        barcodeId: String, userId: String, deeplink: String, customerId: String, status: String,
    ) : this(linkedMapOf<String, Any?>("page" to "Live Event", "live_event_uuid" to id, "Event ID" to eventId,
        "Event Title" to eventTitle, "Event DateTime Started" to eventDateTimeStarted, "performer_user_name" to performerName,
        "Barcode ID" to barcodeId, "User ID" to userId, "Deeplink" to deeplink, "Customer ID" to customerId, "Event Status" to status))
}

/** A page view of a see-all list: its title, the result count, the query, found or not, and where it was opened from. */
class SeeAllPageViewEvent(title: String, count: String, query: String, result: String, pageFrame: String, mask: Int) :
    NamedAnalyticsEvent(
        "Page View",
        linkedMapOf<String, Any?>("page" to "See All", "title" to title, "count" to count, "query" to query, "result" to result, "frame" to pageFrame),
        false,
        mask,
    )

package app.support

/** The shop's Firebase log: the app's tracker (AnalyticsTracker) hands each event to Firebase Analytics. */
object FirebaseAnalyticsLog {

    /** A shop item was opened from an event's page, on this device. */
    fun shopPurchase(
        androidId: String,
        event_id: String,
        event_title: String,
        meet_id: String,
        product_id: String,
        product_category: String,
        product_title: String,
    ) {
        EventSink.tracker?.track(NamedAnalyticsEvent("shop_purchase", linkedMapOf<String, Any?>(
            "android_id" to androidId, "event_id" to event_id, "event_title" to event_title, "meet_id" to meet_id,
            "product_id" to product_id, "product_category" to product_category, "product_title" to product_title,
        ), false, 124))
    }
}

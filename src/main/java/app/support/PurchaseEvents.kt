package app.support

/**
 * purchase: the purchase screen's success event, which no class holds under another name, in the
 * shape of its "SubscribeClick" (AnalyticsEvent8) and "PurchaseFailed" (AnalyticsEvent5) events.
 */
class PurchaseSucceededEvent(accessName: String, amount: Int) : NamedAnalyticsEvent(
    "PurchaseSuccess",
    linkedMapOf<String, Any?>("accessName" to accessName, "accessType" to "standalone", "amount" to amount),
    false, 124,
)

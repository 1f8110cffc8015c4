package app.support

/** Events of the title details screen, each a named event with its properties. */
class DetailAnalyticsEvent(eventName: String, properties: Map<String, Any?>) :
    NamedAnalyticsEvent(eventName, properties, false, 0) {

    /** The contribute-to-creator action of [contentId], by the profile and user. */
    constructor(profileId: String, contentId: String, creatorId: String, userName: String) :
        this("Contribute To Creator", linkedMapOf("ProfileID" to profileId, "CatalogID" to contentId, "CreatorID" to creatorId, "UserName" to userName))

    /** A play attempt from the details screen and how it ended. */
    constructor(properties: Map<String, Any?>) : this("Play Content", properties)

    /** The details of a title were viewed. */
    constructor(userName: String, rating: String, rentalCost: Int) :
        this("Catalogue View", linkedMapOf("UserName" to userName, "Rating" to rating, "RentalCost" to rentalCost))
}

/** The banner ad of a title's details was shown. */
class AdBannerViewedEvent(adId: String?, bannerUrl: String?, sponsorName: String?, position: Int) :
    NamedAnalyticsEvent("Ad Banner Viewed", linkedMapOf<String, Any?>("AdID" to adId, "BannerURL" to bannerUrl, "SponsorName" to sponsorName, "Position" to position), false, 0)

/** A rental was bought from the details screen. */
class RentalPurchaseEvent(title: String, rating: String, source: String, genre: String, price: Int) :
    NamedAnalyticsEvent("Rental Purchase", linkedMapOf<String, Any?>("Title" to title, "Rating" to rating, "Source" to source, "Genre" to genre, "Price" to price), false, 0)

/** A title was shared to [channel]. */
class ShareEvent(title: String?, channel: String, count: Int = 1) :
    NamedAnalyticsEvent("Share", linkedMapOf<String, Any?>("Title" to title, "Channel" to channel, "Count" to count), false, 0)

/** The trailer of a title was played. */
class TrailerPlayEvent(rating: String, title: String, sessionId: String) :
    NamedAnalyticsEvent("Trailer Play", linkedMapOf<String, Any?>("Rating" to rating, "Title" to title, "SessionID" to sessionId), false, 0)

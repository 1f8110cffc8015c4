package app.support

/**
 * The home feed's click events (HomeFeedMainEpoxyController): a container's anchor ("see all")
 * button and an asset's "more info". Each property goes out under its parameter's name.
 */
class AnchorClickEvent(
    text: String?,
    ActionOnPage: String?,
    ActionThroughPage: String?,
    ActionThroughPageName: String?,
) : NamedAnalyticsEvent(
    "Anchor Click",
    linkedMapOf<String, Any?>(
        "AnchorText" to text,
        "ActionOnPage" to ActionOnPage,
        "ActionThroughPage" to ActionThroughPage,
        "ActionThroughPageName" to ActionThroughPageName,
    ),
    false,
    124,
)

class AssetClickEvent(
    MovieName: String?,
    ContainerId: String?,
    ScreenName: String,
    AssetOrder: String,
    ContainerOrder: String,
    ContainerName: String?,
    pageId: String,
) : NamedAnalyticsEvent(
    "Asset Click",
    linkedMapOf<String, Any?>(
        "MovieName" to MovieName,
        "ContainerId" to ContainerId,
        "ScreenName" to ScreenName,
        "AssetOrder" to AssetOrder,
        "ContainerOrder" to ContainerOrder,
        "ContainerName" to ContainerName,
        "pageId" to pageId,
    ),
    false,
    124,
)

/*
 * Turns one explore catalog card into the event item the UI draws. It maps the card's status and
 * streaming orientation to presentation enums, then picks the item class by thumbnail layout. Both
 * item classes get the same 24 arguments in the same order, so a field added to one call belongs
 * in the other too.
 */
package app.support

import com.telvazo.android.data.models.explore.CatalogItem
import com.telvazo.android.presentation.home.fragment.exploretab.item.EventState
import com.telvazo.android.presentation.home.fragment.exploretab.item.StreamingOrientation
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem

/**
 * Maps a card of the explore feed to its event item: a square card is the carousel's
 * ExploreEventItem, any other the feed's PortraitEventItem.
 */
object CatalogCardMapper {
    fun convertItem(card: CatalogItem.Card): EventItem<*> = with(card) {
        // Started maps to Live, Finished to Past and Assigned to Upcoming; any other status
        // becomes Unknown.
        val state = when (status) {
            CatalogItem.Card.Status.Started -> EventState.Live
            CatalogItem.Card.Status.Finished -> EventState.Past
            CatalogItem.Card.Status.Assigned -> EventState.Upcoming
            else -> EventState.Unknown
        }
        // Only Landscape and Portrait carry over; any other orientation becomes Unknown, so the
        // item always gets a value.
        val orientation = when (streamingOrientation) {
            CatalogItem.Card.Orientation.Landscape -> StreamingOrientation.Landscape
            CatalogItem.Card.Orientation.Portrait -> StreamingOrientation.Portrait
            else -> StreamingOrientation.Unknown
        }
        // Only the Square layout yields ExploreEventItem; every other layout yields
        // PortraitEventItem.
        if (thumbnailLayout == CatalogItem.Card.Layout.Square) {
            ExploreEventItem(id, referenceId, title, description, isFeatured, totalViewers, state, thumbnailUrl,
                performerPictureUrl, brightcoveVideoId, genres, eventAppLink, serverDate, scheduleDate, orientation,
                isReminded, performerDisplayName, performerUserName, performerTotalFollowers, performerTotalLikes,
                performerAppLink, performerWebLink, performerIsFollowable, performerIsFollow)
        } else {
            PortraitEventItem(id, referenceId, title, description, isFeatured, totalViewers, state, thumbnailUrl,
                performerPictureUrl, brightcoveVideoId, genres, eventAppLink, serverDate, scheduleDate, orientation,
                isReminded, performerDisplayName, performerUserName, performerTotalFollowers, performerTotalLikes,
                performerAppLink, performerWebLink, performerIsFollowable, performerIsFollow)
        }
    }
}

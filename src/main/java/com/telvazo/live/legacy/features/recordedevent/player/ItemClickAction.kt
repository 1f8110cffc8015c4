/*
 * Handles a tap on a recommended catalog item. It sends an analytics event that describes the
 * current stream and the item, and disables the drawer handle. It then finishes the current
 * activity and launches SwipeHostActivity with a SwipeupArgument built from the item's catalog and
 * performer fields. Finally it stores the item's reference id on the live host view model. It runs
 * as the callback that InitDrawerLayoutAction hands to the co-hosting check.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import app.support.AnalyticsEvent12
import app.support.MoEngageHelper
import com.telvazo.android.GoPlay
import com.telvazo.live.legacy.features.livecontainer.RecommendationItem
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument

class ItemClickAction(
    private val fragment: RecordedEventPlayerFragment2,
    private val content: RecommendationItem.CatalogItem2,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        val streamData = fragment.liveHostViewModel.fullStreamData.value

        // A missing stream or missing title gives an empty string in the event.
        val streamTitle = streamData?.title ?: ""
        val itemTitle = content.catalog.title
        val analyticsEvent = AnalyticsEvent12(
            streamTitle,
            itemTitle,
            content.catalog.status,
            index + 1,
            0
        )
        // No event is sent when sharedState is null.
        MoEngageHelper.sharedState?.send(analyticsEvent)

        fragment.binding.drawerLayout.handleEnabled = false
        fragment.requireActivity().finish()
        val argument = SwipeupArgument(
            "",
            false,
            performerUsername = content.catalog.performer.userId,
            performerPicture = content.catalog.performer.profilePicture,
            performerName = content.catalog.performer.userDisplayName,
            performerLikes = content.catalog.performer.totalLikes,
            performerAppLink = content.catalog.performer.cta.appLink,
            performerWebLink = content.catalog.performer.cta.webLink,
            performerFollowable = content.catalog.performer.isFollowable,
            performerFollowed = content.catalog.performer.isFollow,
            eventViewCount = content.catalog.totalViewers,
            eventTime = content.catalog.scheduleUnix,
            eventName = content.catalog.title,
            eventDescription = content.catalog.description,
            eventGenre = content.catalog.genre.split(','),
            id = content.catalog.id,
            referenceId = content.catalog.referenceId,
            sourcePage = "Discovery",
            deepLink = content.catalog.cta.appLink,
            status = content.catalog.status,
            thumbnailUrl = content.catalog.thumbnailUrl,
            genreForYou = GoPlay.getInstance().tokenList,
        )
        val intent = SwipeHostActivity.SwipeHostIntents.createIntent(fragment.requireContext(), argument)
        fragment.startActivity(intent)
        // This runs after startActivity, so the new activity is already requested when the view
        // model's referenceId changes.
        fragment.liveHostViewModel.referenceId = content.catalog.referenceId
    }
}

package com.telvazo.live.legacy.features.recordedevent.player

import app.support.AnalyticsEvent12
import app.support.MoEngageHelper
import com.telvazo.live.legacy.features.livecontainer.RecommendationItem
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument

/**
 * index is zero-based. Analytics gets index + 1, so the first item reports position 1.
 */
class ItemClickAction(
    private val fragment: RecordedEventPlayerFragment2,
    private val content: RecommendationItem.CatalogItem2,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.swipeupViewModel.reset()

        val streamData = fragment.liveHostViewModel.streamState.value

        val streamTitle = streamData?.title ?: ""
        val itemTitle = content.catalog.title
        val analyticsEvent = AnalyticsEvent12(
            streamTitle,
            itemTitle,
            content.catalog.status,
            index + 1,
            0
        )
        // The event is sent only when MoEngageHelper.sharedState is non-null.
        MoEngageHelper.sharedState?.send(analyticsEvent)

        // Binding must be non-null here or this throws. The current activity finishes before the
        // new host starts.
        fragment.binding!!.recommendationDrawer.setDragEnabled(false)
        fragment.requireActivity().finish()
        // The genre is split on commas without trimming, so "a, b" gives "a" and " b".
        val argument = SwipeupArgument(
            "",
            false,
            appLink = content.catalog.cta.appLink,
            webLink = content.catalog.cta.webLink,
            streamName = content.catalog.title,
            description = content.catalog.description,
            genre = content.catalog.genre.split(','),
            streamId = content.catalog.id,
            streamReferenceId = content.catalog.referenceId,
            aType = "Discovery",
            appLinkRaw = content.catalog.cta.appLink,
            status = content.catalog.status,
            image = content.catalog.thumbnailUrl,
            genreForYou = fragment.swipeupArgument.genreForYou,
        )
        val intent = SwipeHostActivity.newIntent(fragment.requireContext(), argument)
        fragment.startActivity(intent)
        fragment.liveHostViewModel.selectedReferenceId = content.catalog.referenceId
    }
}

package com.telvazo.live.legacy.features.swipe

import com.telvazo.android.data.models.swipeup.SwipeupEvents
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument

class RecommendationBoxSwipeEventItemClickAction(
    private val fragment: SwipeLiveFragment,
    private val item: SwipeupEvents,
) : () -> Unit {
    override fun invoke() {
        // Finishing comes first, so any !! below that throws leaves the activity finishing with
        // nothing started.
        fragment.requireActivity().finish()
        // Each !! throws NullPointerException when the event lacks that field, so only complete
        // events open a new host.
        val argument = SwipeupArgument(
            id = item.bcVideoId!!,
            isLandscape = item.orientation == "landscape",
            performerUsername = item.performer?.username!!,
            performerProfilePictureUrl = item.performer?.profilePictureUrl!!,
            performerDisplayName = item.performer?.displayName!!,
            performerTotalLikes = item.performer?.totalLikes!!,
            performerCtaAppLink = item.performer?.cta?.applink!!,
            performerCtaWebLink = item.performer?.cta?.weblink!!,
            performerFollowable = item.performer?.followable!!,
            performerFollowed = item.performer?.followed!!,
            performerTotalViewers = item.totalViewers!!,
            performerScheduleUnix = item.scheduleUnix!!,
            catalogTitle = item.title!!,
            catalogDescription = item.description!!,
            genre = item.genre?.split(',')!!,
            catalogId = item.id!!,
            catalogReferenceId = item.referenceId!!,
            sourcePage = fragment.swipeupArgument.sourcePage ?: "",
            catalogCtaAppLink = item.cta?.applink!!,
            catalogStatus = item.status!!,
            catalogCarouselImageUrl = item.thumbnailUrl!!
        )
        fragment.startActivity(
            SwipeHostActivity.SwipeHostIntents.createIntent(
                fragment.requireContext(),
                argument,
            )
        )
        fragment.liveHostViewModel.selectedReferenceId = item.referenceId

    }

}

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
            videoId = item.bcVideoId!!,
            isLandscape = item.orientation == "landscape",
            performerUsername = item.performer?.username!!,
            performerPicture = item.performer?.profilePictureUrl!!,
            performerName = item.performer?.displayName!!,
            performerLikes = item.performer?.totalLikes!!,
            performerAppLink = item.performer?.cta?.applink!!,
            performerWebLink = item.performer?.cta?.weblink!!,
            performerFollowable = item.performer?.followable!!,
            performerFollowed = item.performer?.followed!!,
            eventViewCount = item.totalViewers!!,
            eventTime = item.scheduleUnix!!,
            eventName = item.title!!,
            eventDescription = item.description!!,
            eventGenre = item.genre?.split(',')!!,
            id = item.id!!,
            referenceId = item.referenceId!!,
            sourcePage = fragment.swipeupArgument.sourcePage ?: "",
            deepLink = item.cta?.applink!!,
            status = item.status!!,
            thumbnailUrl = item.thumbnailUrl!!
        )
        fragment.startActivity(
            SwipeHostActivity.SwipeHostIntents.createIntent(
                fragment.requireContext(),
                argument,
            )
        )
        fragment.liveHostViewModel.referenceId = item.referenceId

    }

}

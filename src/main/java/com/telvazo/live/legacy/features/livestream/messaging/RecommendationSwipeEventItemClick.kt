package com.telvazo.live.legacy.features.livestream.messaging

import com.telvazo.android.data.models.swipeup.SwipeupEvents
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument

class RecommendationSwipeEventItemClick(
    private val fragment: LiveStreamMessageActionsFragment,
    private val item: SwipeupEvents
) : Function0<Unit> {
    override fun invoke(): Unit {
        // finish() only schedules teardown, so the fragment's context and startActivity remain
        // usable below.
        fragment.requireActivity().finish()
        // Each !! throws if that field is null, so an incomplete item crashes the click after the
        // activity is already finishing.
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
            sourcePage = (fragment.requireParentFragment()
                .requireArguments()
                .getParcelable<SwipeupArgument>("SWIPE_ARG_KEY") ?: throw IllegalStateException())
                .sourcePage.orEmpty(),
            deepLink = item.cta?.applink!!,
            status = item.status!!,
            thumbnailUrl = item.thumbnailUrl!!,
        )
        fragment.startActivity(
            SwipeHostActivity.SwipeHostIntents.createIntent(
                fragment.requireContext(),
                argument
            )
        )
        // Reading the lazy value creates the view model if it was not yet used.
        fragment.liveHostViewModelLazy.value.referenceId = item.referenceId
    }
}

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
            bcVideoId = item.bcVideoId!!,
            isLandscape = item.orientation == "landscape",
            username = item.performer?.username!!,
            profilePic = item.performer?.profilePictureUrl!!,
            displayName = item.performer?.displayName!!,
            totalLikes = item.performer?.totalLikes!!,
            appLink = item.performer?.cta?.applink!!,
            weblink = item.performer?.cta?.weblink!!,
            followable = item.performer?.followable!!,
            followed = item.performer?.followed!!,
            totalViewers = item.totalViewers!!,
            scheduleUnix = item.scheduleUnix!!,
            name = item.title!!,
            description = item.description!!,
            tags = item.genre?.split(',')!!,
            id = item.id!!,
            referenceId = item.referenceId!!,
            sourcePage = (fragment.requireParentFragment()
                .requireArguments()
                .getParcelable<SwipeupArgument>("SWIPE_ARG_KEY") ?: throw IllegalStateException())
                .sourcePage.orEmpty(),
            cta = item.cta?.applink!!,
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

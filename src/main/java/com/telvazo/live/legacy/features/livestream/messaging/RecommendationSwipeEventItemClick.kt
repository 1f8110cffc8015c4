/*
 * Opens a recommended swipe-up event when it is clicked. The item's fields are copied into a
 * SwipeupArgument, the current activity is finished, SwipeHostActivity is started with that
 * argument, and the host view model's referenceId is set to the item's.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import com.telvazo.android.data.models.swipeup.SwipeupEvents
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument

class RecommendationSwipeEventItemClick(
    private val fragment: LiveStreamMessageActionsFragment,
    private val item: SwipeupEvents
) : Function0<Unit> {
    /**
     * Any orientation other than exactly "landscape", including null, makes isLandscape false.
     * Genre text such as "pop,rock" becomes ["pop", "rock"]. The sourcePage comes from the parent
     * fragment's argument under SWIPE_ARG_KEY, and if that argument is missing an
     * IllegalStateException is thrown instead of the click being ignored.
     */
    override fun invoke(): Unit {
        // Description defaults to empty, and genre, id, status and thumbnail may stay null; if any
        // other field is null the click is ignored before the activity is finished.
        val argument = SwipeupArgument(
            videoId = item.bcVideoId ?: return,
            isLandscape = item.orientation == "landscape",
            performerUsername = item.performer?.username ?: return,
            performerPicture = item.performer?.profilePictureUrl ?: return,
            performerName = item.performer?.displayName ?: return,
            performerLikes = item.performer?.totalLikes ?: return,
            performerAppLink = item.performer?.cta?.applink ?: return,
            performerWebLink = item.performer?.cta?.weblink ?: return,
            performerFollowable = item.performer?.followable ?: return,
            performerFollowed = item.performer?.followed ?: return,
            eventViewCount = item.totalViewers ?: return,
            eventTime = item.scheduleUnix ?: return,
            eventName = item.title ?: return,
            eventDescription = item.description.orEmpty(),
            eventGenre = item.genre?.split(','),
            id = item.id,
            referenceId = item.referenceId ?: return,
            sourcePage = (fragment.requireParentFragment()
                .requireArguments()
                .getParcelable<SwipeupArgument>("SWIPE_ARG_KEY") ?: throw IllegalStateException())
                .sourcePage.orEmpty(),
            deepLink = item.cta?.applink ?: return,
            status = item.status,
            thumbnailUrl = item.thumbnailUrl,
        )
        // Finishing happens only after the argument is fully built, so an ignored click leaves the
        // screen as it is.
        fragment.requireActivity().finish()
        fragment.startActivity(
            SwipeHostActivity.SwipeHostIntents.createIntent(
                fragment.requireContext(),
                argument
            )
        )
        // item.referenceId cannot be null here, since a null one returned earlier.
        fragment.liveHostViewModelLazy.value.referenceId = item.referenceId
    }
}

/*
 * Click handler for one swipe-up event. It maps the event into a SwipeupArgument, then finishes
 * the current activity and opens a SwipeHostActivity for that event. Finally it stores the event's
 * reference id on the host view model. The argument is fully built before any side effect, so an
 * early return changes nothing on screen.
 */
package com.telvazo.live.legacy.features.swipe

import com.telvazo.android.data.models.swipeup.SwipeupEvents
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument

class RecommendationBoxSwipeEventItemClickAction(
    private val fragment: SwipeLiveFragment,
    private val item: SwipeupEvents,
) : () -> Unit {
    /**
     * The event counts as landscape only when orientation equals exactly "landscape", so
     * "Landscape" or null gives false. The source page is copied from the current argument, or is
     * empty if that argument has none.
     */
    override fun invoke() {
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
            sourcePage = fragment.swipeupArgument.sourcePage ?: "",
            deepLink = item.cta?.applink ?: return,
            status = item.status,
            thumbnailUrl = item.thumbnailUrl
        )
        // This step is reached only when every required field was present, since a missing one
        // returns before the current activity is finished.
        fragment.requireActivity().finish()
        fragment.startActivity(
            SwipeHostActivity.SwipeHostIntents.createIntent(
                fragment.requireContext(),
                argument,
            )
        )
        // This stores the same reference id that was placed in the argument.
        fragment.liveHostViewModel.referenceId = item.referenceId

    }

}

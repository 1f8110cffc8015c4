/*
 * Handles a tap on an Explore tab item: it turns the item's event state into an analytics label,
 * works out the item's position off the main thread, and for event items logs a click event and
 * starts click tracking in the background. When the state is Past, Live or Upcoming and the item
 * has a cover URL, it builds a SwipeupArgument, logs a TrackedEvent and opens SwipeHostActivity.
 * The surrounding coroutineScope does not return until the position job finishes, even when that
 * result is never awaited.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.lifecycle.lifecycleScope
import app.support.MiscAnalyticsEvent
import app.support.ExploreEventItem
import app.support.PortraitEventItem
import app.support.TrackedEvent
import com.telvazo.android.GoPlay
import com.telvazo.android.presentation.home.fragment.exploretab.item.EventState
import com.telvazo.android.presentation.home.fragment.exploretab.item.StreamingOrientation
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument
import app.support.GroupItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun ExploreTabFragment.handleItemClick(item: GroupItem<*>) = coroutineScope {
    // Non-event items get Unknown, so they get an empty label and fall to the else branch of the
    // navigation switch below.
    val eventState: EventState = if (item is EventItem<*>) item.eventState else EventState.Unknown

    val eventStateAsString = when (eventState) {
        EventState.Past -> "Recorded"
        EventState.Live -> "Live"
        EventState.Upcoming -> "Upcoming"
        else -> ""
    }

    // The position scans a snapshot of the paging data, so it runs on Dispatchers.Default
    // alongside the work below. For example, an item at index 5 with two date headers before it
    // gets position 3.
    val itemPositionAsync = async(Dispatchers.Default) { clickItemPosition(item) }

    // Items of any other type send an empty container name.
    val containerName = when (item) {
        is PortraitEventItem -> "card"
        is ExploreEventItem -> "carousel"

        else -> ""
    }

    // Only event items are logged and tracked, and only they await the position.
    if (item is EventItem<*>) {
        logEvent(
            MiscAnalyticsEvent(
                item.referenceId, item.eventId, item.eventName, item.performerUserName,
                item.eventAppLink, item.showLikes, eventStateAsString,
                containerName, itemPositionAsync.await(), item.genres.joinToString(","), item.totalLikes
            )
        )

        // This is launched in the fragment's lifecycleScope rather than this coroutineScope, so
        // the click handler does not wait for the tracking call.
        lifecycleScope.launch(Dispatchers.IO) { trackEventItemClicked(item) }
    }

    when (eventState) {
        EventState.Past, EventState.Live, EventState.Upcoming -> {
            if (item is EventItem<*>) {
                // Without a cover URL there is no navigation and no TrackedEvent; the cover URL
                // becomes the videoId of the swipe screen.
                item.coverUrl?.let { coverUrl ->
                    item.also {
                        // Uses the data URI of the activity's launch intent. When it is missing,
                        // the empty string falls back to the item's eventAppLink through ifEmpty
                        // below.
                        val deepLink = requireActivity().intent.data ?: ""

                        // Maps each of the four states to the status string passed to the swipe
                        // screen.
                        val streamingEndStatus = when (it.eventState) {
                            EventState.Live -> "started"
                            EventState.Upcoming -> "assigned"
                            EventState.Past -> "finished"
                            EventState.Unknown -> ""
                        }

                        requireContext().run {
                            val intent = SwipeHostActivity.SwipeHostIntents.createIntent(
                                this,
                                SwipeupArgument(
                                    videoId = coverUrl,
                                    isLandscape = it.streamingOrientation == StreamingOrientation.Landscape,
                                    performerUsername = it.performerUserName,
                                    performerPicture = it.avatarUrl,
                                    performerName = it.performerName,
                                    performerLikes = it.performerTotalLikes,
                                    performerAppLink = it.performerAppLink,
                                    performerWebLink = it.performerWebLink,
                                    performerFollowable = it.isHighlighted,
                                    performerFollowed = it.isFollowed,
                                    eventViewCount = it.totalLikes,
                                    eventTime = it.scheduleDate.time,
                                    eventName = it.eventName,
                                    eventDescription = it.eventDescription,
                                    eventGenre = it.genres,
                                    id = it.eventId,
                                    referenceId = it.referenceId,
                                    sourcePage = "Watch Now",
                                    deepLink = deepLink.toString().ifEmpty { item.eventAppLink },
                                    status = streamingEndStatus,
                                    thumbnailUrl = it.posterUrl,
                                    genreForYou = GoPlay.getInstance().tokenList
                                )
                            )

                            // The TrackedEvent uses the same deep link fallback as the argument
                            // above and is logged before the activity starts.
                            item.coverUrl?.let { coverUrl ->
                                logEvent(
                                    TrackedEvent(
                                        item.referenceId, item.eventId, item.eventName, item.performerUserName,
                                        (requireActivity().intent.data ?: "").toString().ifEmpty { item.eventAppLink },
                                        coverUrl
                                    )
                                )
                            }

                            // Qualified so that the fragment's startActivity is called rather than
                            // one on the Context receiver of run.
                            this@handleItemClick.startActivity(intent)
                        }

                        // Exits the whole handler as soon as navigation has started.
                        return@coroutineScope
                    }
                }
            }
        }

        else -> Unit
    }
}

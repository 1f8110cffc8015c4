/*
 * Handles a click on a performer recommendation by opening the performer's app link with the chain
 * of viewed stream ids attached.
 */
package com.telvazo.live.legacy.features.swipe

import app.support.LogHub
import android.content.Intent
import android.net.Uri
import com.telvazo.android.data.models.swipeup.SwipeupEvents

internal class ProfileItemRecommendationClickHandler(
    private val fragment: SwipeLiveFragment,
) : (SwipeupEvents) -> Unit {

    override fun invoke(it: SwipeupEvents) {
        with(fragment) {
            val streamId = it.id ?: ""
            val performerLink = it.performer?.cta?.weblink
            // With no app link the click does nothing, because the return comes before any list or
            // intent is built.
            val deepLink = it.performer?.cta?.applink ?: return
            // toMutableList copies the view model's list, so adding this stream id leaves
            // liveHostViewModel.recentStreamIds unchanged.
            val eventIdList = liveHostViewModel.recentStreamIds.toMutableList().also {
                it.add(streamId)
                LogHub.debug("event ID chain $it")
            }
            // The result comes back to the activity's onActivityResult, not to the fragment.
            requireActivity().startActivityForResult(
                Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
                    putExtra("KEY_EVENT_ID_CHAIN", ArrayList(eventIdList))
                    putExtra("KEY_PERFORMER_WEBLINK", performerLink)
                    putExtra("KEY_CALL_SOURCE", "livestream")
                },
                12
            )
        }
    }
}

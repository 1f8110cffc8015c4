/*
 * Builds the action that fills the event info bottom sheet from the current stream data and wires
 * the sheet's click and follow handlers back to this header fragment. Nothing happens while the
 * stream data is null.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.LogHub
import app.support.getScreenWidth
import app.support.getStringFromView
import com.telvazo.live.legacy.R

fun LiveStreamHeaderFragment.ShowEventInfoBottomSheetAction(eventInfoBottomSheetView: EventInfoDialogView) =
    object : Function0<Unit> {
        override fun invoke() {
            streamViewModel.getStreamData().d()?.let {
                LogHub.debug("performer page link cta ${it.performerPageLink}")
                eventInfoBottomSheetView.setEventData(it, requireActivity().windowManager.getScreenWidth())
                // The follow state comes from the header button's label, and it is true only when
                // that label equals the following string.
                eventInfoBottomSheetView.setFollowState(
                    binding.btnFollow.text == getStringFromView(R.string.following, binding.btnFollow)
                )
                eventInfoBottomSheetView.setStreamerProfileClickListener(StreamerProfileClickListener1(it))
                eventInfoBottomSheetView.setUpcomingScheduleClickListener(
                    UpcomingScheduleClickAction(this@ShowEventInfoBottomSheetAction)
                )
                // Follow and unfollow both run through the fragment's own methods, and the
                // callback set next keeps the header button in step with changes made from the
                // sheet.
                eventInfoBottomSheetView.setStreamerFollowFunction(
                    FollowStreamerFunction(), UnfollowStreamerFunction()
                )
                eventInfoBottomSheetView.setFollowOrUnfollowCallback(FollowOrUnfollowCallback())
            }
        }
    }

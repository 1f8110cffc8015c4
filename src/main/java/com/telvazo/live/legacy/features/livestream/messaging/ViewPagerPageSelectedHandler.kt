/*
 * Reacts to a view pager page change by swapping the header image switcher and the share button
 * icon between the two chat pages. When the first page is selected and more than one chat page
 * exists, it also logs a tracked event. Finally it refreshes the fragment and publishes the
 * position to the view model's chat page.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.AuthSession
import app.support.MoEngageHelper
import app.support.TrackedEvent

import com.telvazo.live.legacy.R

internal class ViewPagerPageSelectedHandler(private val fragment: LiveStreamMessageActionsFragment) :
    (Int) -> Unit {
    override fun invoke(position: Int) {
        // The branch follows the pager's current item rather than the position argument, which is
        // used only when it is published at the end.
        if (fragment.binding.viewPager.currentItem == 0) {
            fragment.binding.imageSwitcher.run {
                setInAnimation(fragment.requireContext(), R.anim.slide_in_left)
                setOutAnimation(fragment.requireContext(), R.anim.slide_out_right)
                displayedChild = 1
            }
            fragment.binding.shareButton.setImageResource(R.drawable.ic_action_publicchat)
            if (fragment.getChatPageCount() > 1) {
                fragment.liveStreamViewModel.streamData.value?.run {
                    MoEngageHelper.sharedState?.track(
                        TrackedEvent(
                            performer.userDisplayName,
                            eventId,
                            barcodeId,
                            fragment.liveStreamViewModel.getScreenName(),
                            AuthSession.getSessionId().orEmpty(),
                            9
                        )
                    )
                }
            }
        } else {
            fragment.binding.imageSwitcher.run {
                setInAnimation(fragment.requireContext(), R.anim.slide_in_right)
                setOutAnimation(fragment.requireContext(), R.anim.slide_out_left)
                displayedChild = 0
            }
            fragment.binding.shareButton.setImageResource(R.drawable.ic_action_groupchat)
        }
        fragment.refreshUi()
        // Written only after refreshUi has run against the new page state.
        fragment.liveStreamViewModel.chatPage.value = position
    }
}

/*
 * Fills the header from each FullStreamData value: viewer count visibility, title, performer name,
 * follow button and avatar, then it rebinds the event info button. A click builds a dark-themed
 * event info view and wraps it in a card inside the parent LiveStreamFragment's dialog container.
 * It stores the card on the fragment, shows it and notifies the host activity about navbar insets.
 * The unchecked casts mean the click throws unless the parent is a LiveStreamFragment and the
 * activity is a SwipeHostActivity.
 */
package com.telvazo.live.legacy.features.livestream.header

import android.view.ContextThemeWrapper
import android.view.View
import app.support.GlideUtils
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.profile.views.setFollowedState
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

internal class ObserveDataChanges3(private val fragment: LiveStreamHeaderFragment): Function1<FullStreamData, Unit> {
    override operator fun invoke(data: FullStreamData) {
        fragment.binding.layViewer.visibility = if (data.isEnableViewerCount) View.VISIBLE else View.GONE
        fragment.binding.title.text = data.title
        fragment.binding.name.text = data.performer.name
        // When the follow button is allowed, its state follows isFollowing; otherwise it is
        // removed from layout.
        if (data.performer.showFollowButton) {
            fragment.binding.btnFollow.setFollowedState(data.performer.isFollowing)
        } else {
            fragment.binding.btnFollow.visibility = View.GONE
        }
        // The avatar loads as a center-cropped bitmap, with the default profile drawable as
        // placeholder; ProfileImageLoadTarget shows the foreground overlay on success or failure.
        GlideUtils.withGlide(fragment).asBitmap().load(data.performer.avatarUrl).placeholder(R.drawable.ic_profile_image_default).centerCrop().into(ProfileImageLoadTarget(fragment, fragment.binding.profileImage))
        // setOnClickListener replaces the previous listener, so repeated values leave one click
        // handler.
        fragment.binding.btnEventInfo.setOnClickListener {
            val dialogView = EventInfoDialogView(ContextThemeWrapper(fragment.requireContext(), R.style.AsphaltAloha_PinkThemeDark))
            val parentFragment = fragment.requireParentFragment() as LiveStreamFragment
            val dialogCard = AlohaCardFactory.getDialogCard(parentFragment.getDialogContainer(false), dialogView)
            // The card is kept on the fragment so ObserveDataChanges9 can dismiss it on a
            // close-card event.
            fragment.floatingCard = dialogCard
            // If getDialogCard returns null, no listener is attached and show is not called.
            dialogCard?.setCardEventListener(fragment.swipeCardListener)
            fragment.floatingCard?.show(ShowEventInfoBottomSheetCallback(fragment, dialogView))
            (fragment.requireActivity() as SwipeHostActivity).onNavbarInsetsChanged(true)
        }
    }
}

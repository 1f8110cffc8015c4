package app.support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.transition.TransitionManager
import com.facebook.FacebookButtonBase
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.telvazo.android.auth.ui.mergeAccount.AuthenticationLinkingAccountFragment
import com.telvazo.android.common.customview.RetryView
import com.telvazo.android.presentation.home.adapter.epoxy.l2.LiveCarouselContainerEpoxyView
import com.telvazo.android.presentation.home.fragment.ExploreFragment
import com.telvazo.android.presentation.home.fragment.HomeProfileFragment2
import com.telvazo.android.presentation.home.view.FilterCarouselView
import com.telvazo.android.presentation.inAppPurchase.fragment.ResultFragment
import com.telvazo.android.presentation.promoCode.activity.PromoCodeActivity
import com.telvazo.android.presentation.promoCode.fragment.ResultPromoCodeFragment
import com.telvazo.android.presentation.update.ForceSoftUpdateHelper
import com.telvazo.android.presentation.vod.mediacontroller.AdsControlView
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.dialog.AuthenticationVerifyAccountFragment
import com.telvazo.live.legacy.features.home.details.EventDetailsAndWaitingRoomFragment
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment
import com.telvazo.live.legacy.features.livestream.supervg.widgets.WidgetComboButton
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment
import com.telvazo.live.legacy.features.profile.StreamerProfileFragment
import com.telvazo.live.legacy.features.livestream.giftlist2.epoxy.GiftListEpoxyView2
import com.telvazo.live.legacy.features.recordedevent.player.RecordedEventPlayerFragment2

// Shared click listener; `type` selects which target handles the click.
class ClickDispatcher8(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    /**
     * A target whose class does not match its type throws ClassCastException; the else branch
     * takes every unlisted type.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                FacebookButtonBase.a(target as FacebookButtonBase, view)
            }
            1 -> {
                AuthenticationLinkingAccountFragment.onViewClick(target as AuthenticationLinkingAccountFragment, view)
            }
            2 -> {
                RetryView.onRetryClicked(target as RetryView)
            }
            3 -> {
                (target as AlohaCard).dismiss()
            }
            4 -> {
                (target as LiveCarouselContainerEpoxyView).anchorClickListener?.onClick(target.anchorButton)
            }
            5 -> {
                // A failed launch, such as no app handling the deep link, is only logged so the
                // click is still tracked below.
                try {
                    // The intent carries no action, only the deep-link data.
                    val browserIntent = Intent()
                    browserIntent.setData(Uri.parse("goplay://mission"))
                    (target as ExploreFragment).startActivity(browserIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val deviceId = (target as ExploreFragment).deviceUtils.getDeviceId()
                val appSessionId =
                    (target as ExploreFragment).appSessionUtils.getAppSessionId()
                // A missing auth session is sent as an empty string.
                val authSession = AuthSession.getAuthSession()
                val overlayClickEvent = AnalyticsEvent13(
                    deviceId, appSessionId, if (authSession != null) authSession else "",
                    12
                )
                // Nothing is tracked while sharedState is null.
                MoEngageHelper.sharedState?.trackEvent(overlayClickEvent)
            }
            6 -> {
                (target as HomeProfileFragment2).dialogCard.dismiss()
            }
            7 -> {
                (target as FilterCarouselView).notifySelectionChanged()
            }
            8 -> {
                (target as ContactUsItem).clickListener?.invoke()
            }
            9 -> {
                (target as ResultFragment).requireActivity().finish()
            }
            10 -> {
                val result = PromoCodeActivity.PromoCodeResult.Success(false)
                // The result is set before finish so the calling activity receives RESULT_OK with
                // this intent.
                val intent: Intent = PromoCodeActivity.PromoCodeResultIntents.toResultIntent(result)
                (target as ResultPromoCodeFragment).requireActivity()
                    .setResult(Activity.RESULT_OK, intent)
                (target as ResultPromoCodeFragment).requireActivity().finish()
            }
            11 -> {
                // updateMessage is parsed as the URI to view; nothing opens when intentCallback is
                // null.
                val i = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse((target as ForceSoftUpdateHelper).updateMessage)
                )
                (target as ForceSoftUpdateHelper).intentCallback
                    ?.let { it.invoke(i) }
            }
            12 -> {
                (target as AdsControlView).onBackPressed.invoke();
            }
            13 -> {
                AuthenticationVerifyAccountFragment.onBackButtonClick(target as AuthenticationVerifyAccountFragment)
            }
            14 -> {
                (target as EventDetailsAndWaitingRoomFragment).run {
                    // Toggles the description: the first click expands it, the next one hides it.
                    if (!isDescriptionExpanded) {
                        isDescriptionExpanded = true
                        // Must run before applyTo so the constraint change is animated rather than
                        // applied instantly.
                        TransitionManager.beginDelayedTransition(binding.priceLayout, null)
                        descriptionVisibleConstraintSet.applyTo(binding.priceLayout)
                        updateChatButtons()
                    } else {
                        hideDescription()
                    }
                }
            }
            15 -> {
                LiveStreamMessageActionsFragment.openLike(target as LiveStreamMessageActionsFragment)
            }
            16 -> {
                // Resends the last gift only when one exists and the progress arc is above zero.
                if ((target as WidgetComboButton).lastVirtualGift != null
                    && target.binding.timerPie.progress > 0
                ) {
                    target.lastVirtualGift?.let {
                        target.actionCallback?.invoke(it)
                    }
                }
            }
            17 -> {
                (target as LiveStreamVideoFragment)
                    .viewModel.setIgnoreRequestGiftAnon(true)
                // The card may be absent; the view-model flag is set either way.
                target.alohaCard?.dismiss()
            }
            18 -> {
                (target as StreamerProfileFragment).run {
                    ViewFinder2.findNavController(this)
                        .navigate(
                            R.id.action_streamer_profile_to_all_events,
                            Bundle().apply {
                                putString("KEY_PROFILE_USERNAME", selectedUsername)
                                putString("KEY_PROFILE_CALL_SOURCE", callSource)
                            }
                        )
                }
            }
            19 -> {
                GiftListEpoxyView2.renderClick(target as GiftListEpoxyView2)
            }
            else -> {
                (target as RecordedEventPlayerFragment2).binding.doubleTapGuideView.visibility =
                    View.GONE
            }
        }
    }
}

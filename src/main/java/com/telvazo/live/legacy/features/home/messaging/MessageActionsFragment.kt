/*
 * Shows the chat pager of a stream, swapping the header icon and image switcher as pages change,
 * and turns window layout changes into keyboard open or close events for the chat pages. It also
 * opens a virtual gift card on request and sends tracking for card openings and gift orders.
 * ActionsPageCallback reads pageCount before refreshing it and posts the page to the
 * activity-scoped view model. Opening the gift card collects the token flow, takes a binding from
 * the host activity, builds a card chosen by remote config, hands it to virtualGiftFragment, then
 * shows it. The card, virtualGiftFragment and pageCount are state shared by these paths.
 */
package com.telvazo.live.legacy.features.home.messaging

import androidx.lifecycle.LifecycleOwner
import app.support.AuthSession
import app.support.Navigator
import app.support.EventTracker
import app.support.GiftPurchaseOption
import app.support.IsoDateFormats
import app.support.MessageActionsBinding
import app.support.MoEngageHelper
import app.support.RemoteConfigProvider
import app.support.SendTiming
import app.support.SharedPrefsUtils
import app.support.TokenBottomSheetBinding
import app.support.TrackedEvent
import app.support.TrackingEvent
import app.support.isPortraitOrNotAdded
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.telvazo.common.ext.addWindowInsetsListener
import com.telvazo.common.interfaces.ActivityDialogContainerRetriever
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livecontainer.LiveHostActivity
import com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist.VirtualGiftNavHostFragment
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftItemOrderResponseSuperModel
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import java.util.Date
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Overrides showMenu and dismiss so that both act on the current gift card.
 */
class MessageActionsFragment : Fragment(R.layout.fragment_message), Navigator {
    /**
     * Must be assigned before setLivePageCount or ActionsPageCallback runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MessageActionsBinding

    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that activity
     * and survives recreation of this fragment.
     */
    val viewModel: HomeStreamProviderViewModel by activityViewModels()
    /**
     * Starts at 2, so the first page change passes the group-chat tracking check before any
     * refresh; afterwards it holds the count from the previous page change.
     */
    var pageCount = 2

    /**
     * Stays null until the token flow first emits with a host binding; each later emission
     * replaces it with a newly built card.
     */
    var card: AlohaCard? = null

    /**
     * When null, the card still shows, but nothing receives the card, stream data or token info.
     */
    var virtualGiftFragment: VirtualGiftNavHostFragment? = null

    /** Closes the gift card on back; enabled while the card shows. */
    val backPressCallback = BackPressCallback(this)

    /**
     * Lazy, so one listener is built on first display and reused for every card that replaces the
     * previous one.
     */
    val cardEventListener by lazy { VirtualGiftDialogEventListener(this) }

    /** The one-time top-up tooltip flag, read and set when the gift card expands. */
    val sharedPrefsUtils: SharedPrefsUtils by lazy { SharedPrefsUtils(requireContext()) }

    /** Takes the pager's page count, as the live chat bar counts its chat pages. */
    fun setLivePageCount() {
        // A null adapter gives 0, which makes the next page change skip group-chat tracking.
        pageCount = binding.pager.adapter?.itemCount ?: 0
    }

    /** Tells the chat pages the keyboard opened or closed, as the live stream's keyboard listener does. */
    fun updateKeyboardVisibility(visible: Boolean, height: Int) = EventTracker.sendEvent(
        requireContext(), "LiveStream.Keyboard", "extra_appearance" to visible, "extra_height" to height
    )

    companion object {
        // Page index that shows switcher child 1 with the public chat icon; every other index
        // shows child 0.
        const val DEFAULT_INDEX = 0
    }

    /**
     * Runs as a plain (Int) -> Unit; the branch reads pager.currentItem, and the position argument
     * is only posted to the view model.
     */
    class ActionsPageCallback(private val messageActionsFragment: MessageActionsFragment) :
        (Int) -> Unit {
        override fun invoke(position: Int) {
            when (messageActionsFragment.binding.pager.currentItem) {
                DEFAULT_INDEX -> {
                    messageActionsFragment.binding.imageSwitcher.apply {
                        setInAnimation(messageActionsFragment.requireContext(), R.anim.slide_in_left)
                        setOutAnimation(
                            messageActionsFragment.requireContext(),
                            R.anim.slide_out_right
                        )
                        displayedChild = 1
                    }
                    messageActionsFragment.binding.chatTypeIcon.setImageResource(R.drawable.ic_action_publicchat)
                    // True when at least two pages were counted at the last refresh. With the
                    // initial 2, the first change to page 0 tracks.
                    if(messageActionsFragment.pageCount>1+DEFAULT_INDEX){

                        (messageActionsFragment.viewModel.streamData().value)?.let {
                            val groupChatTrackingEvent = TrackedEvent(
                                it.performer.name,
                                it.eventId,
                                it.barcodeId,
                                messageActionsFragment.viewModel.registrationId,
                                AuthSession.getAccountId().orEmpty(),
                                9
                            )
                            // When sharedState is null the event is dropped without error.
                            MoEngageHelper.sharedState?.trackEvent(groupChatTrackingEvent)
                        }
                    }
                }

                else -> {
                    messageActionsFragment.binding.imageSwitcher.apply {
                        setInAnimation(messageActionsFragment.requireContext(), R.anim.slide_in_right)
                        setOutAnimation(messageActionsFragment.requireContext(), R.anim.slide_out_left)
                        displayedChild = 0
                    }
                    messageActionsFragment.binding.chatTypeIcon.setImageResource(R.drawable.ic_action_groupchat)
                }
            }
            // Runs after the branch above, so the tracking check there always sees the count from
            // the previous change.
            messageActionsFragment.setLivePageCount()
            // postValue delivers on the main thread later; if several positions are posted before
            // dispatch, observers see only the last.
            messageActionsFragment.viewModel.currentPage.postValue(position)

        }
    }

    /**
     * Registers itself in init, so constructing it starts measuring; it removes itself only once
     * the activity reports DESTROYED.
     */
    class KeyboardHeightListener(
        val activity: FragmentActivity,
        private val contentInsetProvider: () -> WindowInsetsCompat?,
        private val messageActionsFragment: MessageActionsFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        private val rootContentView: View = activity.findViewById(android.R.id.content)
        /**
         * Kept between layout passes. A starting height of 0 means a first pass with no keyboard
         * returns early.
         */
        private var keyboardVisible = false
        private var lastKeyboardHeight = 0

        init {
            rootContentView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }

        override fun onGlobalLayout() {

            // When the activity is an LifecycleOwner whose lifecycle reports DESTROYED, the listener
            // unregisters itself and stops measuring. Any failure while removing it is ignored
            // because the tree may already be gone.
            if (activity is LifecycleOwner && activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                try {
                    rootContentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                } catch (ignored: Throwable) {
                }

                return
            }
            val r = Rect()
            rootContentView.getWindowVisibleDisplayFrame(r)
            val screenHeight = rootContentView.rootView.height
            // Keyboard height is the root height below the visible frame: root 2400 with visible
            // bottom 1500 gives 900.
            val keypadHeight = screenHeight - r.bottom

            // Unchanged height sends nothing, so ordinary relayouts do not repeat events.
            if (lastKeyboardHeight == keypadHeight) {
                return
            }
            // Falls back to a default threshold when no inset is reported
            val windowStateConfig = contentInsetProvider.invoke()?.stableInsetBottom ?: 0
            // With a stable bottom inset of 126, a height of 900 counts as visible and 126 does
            // not; with no positive inset the tracker's default threshold applies.
            val keyboardHeightT = if (windowStateConfig > 0) windowStateConfig else EventTracker.defaultKeyboardHeight(activity)
            if (keypadHeight > keyboardHeightT) {
                messageActionsFragment.updateKeyboardVisibility(true, keypadHeight)
                keyboardVisible = true
            } else if (keyboardVisible) {
                messageActionsFragment.updateKeyboardVisibility(false, 0)
                keyboardVisible = false
            }

            // Stored even when no event was sent, so the early return above compares against the
            // latest measurement.
            lastKeyboardHeight = keypadHeight
        }

    }

    /**
     * Built disabled, and handleOnBackPressed is called only while enabled; when enabled and no
     * card shows, back is consumed with no action.
     */
    class BackPressCallback(private val messageActionsFragment: MessageActionsFragment) :
        OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {

            if (messageActionsFragment.card?.isShowing() == true) {
                messageActionsFragment.card?.dismiss()
            }
        }

    }

    /**
     * This method sends gift order tracking data
     * @param command what gift item was bought
     * @param giftListAPIResponse encapsulates API response after a successful gift order
     */
    fun createGiftItemOrder(
        command: GiftPurchaseOption,
        giftListAPIResponse: GiftListResult
    ) {
        // Runs until the fragment's lifecycle scope is cancelled; each token emission sends one
        // more event for this same order.
        lifecycleScope.launch {
            viewModel.tokenInfoFlow().collectLatest { tokenInfo ->

                (viewModel.streamData().value)?.let {
                    // Precondition: giftListAPIResponse must be a Success holding
                    // GiftItemOrderResponseSuperModel, or the casts below throw
                    // ClassCastException. A null data gives an empty order number, null prices
                    // become empty strings, and time is scaled by 1000 from seconds to
                    // milliseconds.
                    val giftTrackingEvent = TrackingEvent(
                        it.eventId,
                        it.title.orEmpty(),
                        IsoDateFormats.rfc3339DateFormat.format(
                            Date(it.time * 1000)
                        ),
                        it.performer.name,
                        it.barcodeId,
                        it.userName,
                        AuthSession.getAccountId().orEmpty(),
                        viewModel.broadcasterId(),
                        viewModel.registrationId,
                        0,
                        command.giftListItemModel.id.toString(),
                        command.giftListItemModel.title,
                        command.price?.toString().orEmpty(),
                        command.tokenPrice?.toString().orEmpty(),
                        command.hideUserName,
                        command.paymentMethod,
                        ((giftListAPIResponse as GiftListResult.Success<*>).value as GiftItemOrderResponseSuperModel).data?.orderNumber
                            ?: "",
                        tokenInfo.effectiveToken,
                        SendTiming("watching"),
                        command.giftListItemModel.giftLevel,
                        command.vgDialogOpenSource
                    )
                    MoEngageHelper.sharedState?.trackEvent(giftTrackingEvent)
                }
            }
        }
    }

    /** Opens the gift card, as the recorded chat's actions do. */
    override fun showMenu(hideMenuOptions: Boolean, preselectedMenu: Int?, showDirection: String) = getTokenInfoPriorShowingVG()

    /**
     * Does nothing when no card has been built.
     */
    override fun dismiss() {
        card?.dismiss()
    }

    /**
     * Builds and shows a new card for each token emission, then tracks the opening with the same
     * token info.
     */
    private fun getTokenInfoPriorShowingVG() {
        lifecycleScope.launch {
            viewModel.tokenInfoFlow().collectLatest { tokenInfo ->

                val callBack: TokenBottomSheetBinding? =
                    when (requireActivity()) {
                        is LiveHostActivity -> {
                            (requireActivity() as LiveHostActivity).pendingCallback
                        }

                        is SwipeHostActivity -> {
                            (requireActivity() as SwipeHostActivity).insetsData
                        }
                        else -> null
                    }
                // Null when the activity is neither host type; then no card is built, but the
                // tracking below still runs.
                callBack?.let {
                    requireContext().applicationContext.let { context ->
                        if (context is RemoteConfigProvider) {
                            // The application context must implement RemoteConfigProvider or an
                            // IllegalStateException ends this coroutine; a missing flag reads as
                            // true.
                            if (context.remoteConfig()
                                    .getBoolean("topup_token_android", true)
                            ) {
                                // The activity must implement ActivityDialogContainerRetriever or
                                // the cast throws. The fourth argument is 1 when the fragment is
                                // not portrait or not added, else 0.
                                card = AlohaCardFactory.getDismissibleNotchCard(
                                    (requireActivity() as ActivityDialogContainerRetriever).getDialogContainer(false),
                                    callBack.root,
                                    listOf(1f, 1f),
                                    if (!isPortraitOrNotAdded(this@MessageActionsFragment)) 1 else 0,
                                    true
                                )
                            } else {
                                card = AlohaCardFactory.getDialogCard(
                                    (requireActivity() as ActivityDialogContainerRetriever).getDialogContainer(false),
                                    callBack.root,
                                )
                            }
                        } else {
                            throw IllegalStateException("The application context you have passed does not implement RemoteConfigProvider")
                        }
                    }

                    // The fragment gets the new card before show so it can act on the card that is
                    // about to appear.
                    card?.let { newCard ->
                        virtualGiftFragment?.apply {
                            alohaCard = newCard
                        }
                    }
                    // Adds another insets listener on every token emission.
                    requireView().addWindowInsetsListener(HandleVirtualGiftInsets(this@MessageActionsFragment))
                    virtualGiftFragment?.apply {
                        // A null stream title becomes empty; the data is set before
                        // refreshNavGraph so the rebuilt graph sees it.
                        virtualGiftNavHostViewModel.currentTitle = this@MessageActionsFragment.viewModel.streamTitle.value.orEmpty()
                        setStreamData(this@MessageActionsFragment.viewModel.streamData().value)
                        refreshNavGraph()
                    }
                    virtualGiftFragment?.updateTokenInfo(tokenInfo)
                    card?.apply {
                        // Set before show so the card's first events reach the shared listener.
                        this.setCardEventListener(cardEventListener)
                    }
                    card?.show(HandleVirtualGiftClickCallback(this@MessageActionsFragment))
                }

                // Runs even when no card was shown, as long as stream data exists.
                viewModel.streamData().value?.let { mainStreamData ->
                    val groupChatTrackingEvent = TrackedEvent(
                        mainStreamData.eventId,
                        mainStreamData.title.orEmpty(),
                        IsoDateFormats.rfc3339DateFormat.format(
                            Date(mainStreamData.time * 1000)
                        ),
                        mainStreamData.performer.name,
                        mainStreamData.barcodeId,
                        mainStreamData.userName,
                        AuthSession.getAccountId().orEmpty(),
                        viewModel.broadcasterId(),
                        viewModel.registrationId,
                        0,
                        tokenInfo.effectiveToken,
                        SendTiming("watching")
                    )
                    MoEngageHelper.sharedState?.trackEvent(groupChatTrackingEvent)
                }

            }
        }
    }

}

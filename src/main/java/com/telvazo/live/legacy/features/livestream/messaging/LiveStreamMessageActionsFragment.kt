/*
 * Builds the live chat bar inside its parent fragment and keeps its on-screen state in plain flags
 * that its own methods read. onViewCreated wires the pager, input field and buttons, fans the
 * shared view model's stream data, shout quota and shout list out to helper observers, and starts
 * view-scoped coroutines. refreshUi and relayoutChatViews then place views from those flags.
 * Shouts and news items show one at a time, guarded by isShoutBoxShowing and isNewsTickerShowing.
 * A gift goes from sendGift to the activity's gift sheet, then through createGiftItemOrder and
 * payWithTokens; failures open an error card.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.support.AnalyticsEvent12
import app.support.AuthSession
import app.support.ButtonEnablingTextWatcher
import app.support.GiftOrderInfo
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import app.support.EventTracker
import app.support.GiftPurchaseOption
import app.support.LineLimitWatcher2
import app.support.MessageActionsInsetsListener
import app.support.LiveStreamStatusObserver
import app.support.LiveStreamMessageActionsBinding
import app.support.FreeLikeSpawnLayoutListener
import app.support.PagerHeightListener
import app.support.RemainingShoutsObserver
import app.support.SharedPrefsUtils
import app.support.CommonErrorDialogBinding
import app.support.DownloadErrorObserver
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.telvazo.live.legacy.utils.event.onEnd
import com.midtrans.sdk.corekit.models.snap.TransactionResult
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.onboarding.tooltip.AlohaTooltip
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livecontainer.LiveHostViewModel
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftItemOrderResponseSuperModel
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment
import com.telvazo.live.legacy.features.swipe.SwipeupViewModel
import kotlinx.coroutines.launch

/**
 * The chat bar of a live stream: a pager with the public and the private (group) chat, the
 * message field with send, shout and gift actions, the shout box and the news ticker. It sits in
 * LiveStreamFragment (container fragment_message_and_actions) and shares its view model.
 */
class LiveStreamMessageActionsFragment : Fragment() {

    lateinit var binding: LiveStreamMessageActionsBinding

    /**
     * Scoped to the parent fragment, so this must be a child fragment; requireParentFragment
     * throws otherwise.
     */
    val liveStreamViewModel: LiveStreamViewModel by viewModels({ requireParentFragment() })
    /**
     * Kept as a Lazy so the activity-scoped view model is resolved only on the first read of
     * liveHostViewModel.
     */
    val liveHostViewModelLazy: Lazy<LiveHostViewModel> = activityViewModels()
    val liveHostViewModel: LiveHostViewModel get() = liveHostViewModelLazy.value
    val swipeupViewModel: SwipeupViewModel by activityViewModels()

    /**
     * Lazy so that requireContext is not called before the fragment is attached.
     */
    val inputMethodManagerLazy: Lazy<InputMethodManager> = lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    val sharedPrefsUtils: SharedPrefsUtils by lazy { SharedPrefsUtils(requireContext()) }

    val backPressedCallback = AlohaCardBackCallback(this)

    var paymentCard: AlohaCard? = null
    var cohostTooltip: AlohaTooltip? = null

    /** The gift sheet lives in the host activity's token sheet (container vg_token_fragment). */
    val virtualGiftSheet: VGTokenBottomSheetFragment?
        get() = activity?.supportFragmentManager?.findFragmentById(R.id.vg_token_fragment) as? VGTokenBottomSheetFragment

    /**
     * One listener for the fragment's lifetime, built on first use.
     */
    val virtualGiftListener: VirtualGiftDialogEventListener by lazy { VirtualGiftDialogEventListener(this) }

    /**
     * Each call returns a new click action bound to this fragment.
     */
    fun handleVirtualGiftClick(): () -> Unit = VirtualGiftClick(this)

    /**
     * View-state flags read by refreshUi, relayoutChatViews and the shout and ticker paths; the
     * two showing flags stop a second slide-in from starting while one is on screen.
     */
    var isShoutMode = false
    var isSendDelayed = false
    var isShoutBoxShowing = false
    var isNewsTickerShowing = false
    var isLayoutPending = false
    var notEnoughTokensForCombo = false
    var pendingShoutText = ""

    /** Milliseconds of ticker scrolling per character of the ticker text. */
    var defaultMaxLength = 150L

    @JvmField
    var maxChatLines = 3

    @JvmField
    var lastInsets: Any? = null

    /** Shouts and news items wait here until the box or ticker is free. */
    private val pendingTicker = ArrayDeque<CharSequence>()

    /** Where the last gift sheet was opened from; sent with the gift order tracking. */
    var lastVirtualGiftSource = ""

    fun getViewModel(): LiveStreamViewModel = liveStreamViewModel

    /**
     * Returns 0 until onViewCreated sets the adapter; ChatPagerAdapter always reports 2 pages.
     */
    fun getChatPageCount(): Int = binding.viewPager.adapter?.itemCount ?: 0

    /**
     * Position 1 is LiveStreamPrivateChat in ChatPagerAdapter.
     */
    fun isGroupChatSelected(): Boolean = binding.viewPager.currentItem == 1

    /**
     * Without stream data the status is null and the check is false; only the statuses started and
     * waiting count.
     */
    fun isLiveOrWaiting(): Boolean = liveStreamViewModel.streamData.value?.status.let { it == "started" || it == "waiting" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LiveStreamMessageActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against the view's lifecycle, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        binding.viewPager.adapter = ChatPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each page selection builds a new handler and passes it the selected position.
                ViewPagerPageSelectedHandler(this@LiveStreamMessageActionsFragment).invoke(position)
            }
        })
        binding.imageSwitcher.setFactory(app.support.ImageViewFactory(this))

        binding.searchField.addTextChangedListener(ButtonEnablingTextWatcher(this))
        binding.searchField.addTextChangedListener(LineLimitWatcher2(this))
        binding.searchField.onFocusChangeListener = app.support.MessageActionsFocusListener(this)
        binding.btnSend.setOnClickListener(ActionClickListener(ActionClickListener.ACTION_SEND, this))
        binding.btnActionCohost.setOnClickListener(ActionClickListener(1, this))
        binding.btnActionShout.setOnClickListener { ShowMessageInputAction(this).invoke() }
        binding.btnActionPageSwitcher.setOnClickListener { ToggleViewPagerAction(this).invoke() }
        binding.btnActionGift.setOnClickListener { sendGift(false, null, "Main Menu") }
        binding.layActionFreeLike.setOnClickListener { openLike(this) }
        binding.btnActionShare.setOnClickListener(app.support.LiveStreamActionsClickListener(this))
        binding.viewPager.addOnLayoutChangeListener(PagerHeightListener(this))
        val layoutListener = FreeLikeSpawnLayoutListener(this)
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding.contentRoot, MessageActionsInsetsListener(this))

        // One streamData observer feeds both helpers: the action buttons get the whole data, while
        // the status observer gets only its status.
        val actionButtons = ActionButtonsObserver<Any>(this)
        val statusObserver = LiveStreamStatusObserver<Any>(this)
        liveStreamViewModel.streamData.observe(viewLifecycleOwner) {
            actionButtons.onChanged(it)
            statusObserver.onChanged(it.status)
        }
        val remainingShouts = RemainingShoutsObserver<Any>(this)
        liveStreamViewModel.shoutQuota.observe(viewLifecycleOwner) { remainingShouts.onChanged(it) }
        liveStreamViewModel.isButtonCoHostControllerActiveLiveData.observe(viewLifecycleOwner, app.support.ObserverCallback2(this, 5))
        // The callback stays on this list instance until onDestroy removes it from the same
        // instance.
        val shouts = liveStreamViewModel.shoutList.value
        val shoutCallback = app.support.ListChangeCallback(shouts, this)
        shouts.addOnListChangedCallback(shoutCallback)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The view is detached by now; the listener sits on the window's observer.
                requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                shouts.removeOnListChangedCallback(shoutCallback)
            }
        })

        // These coroutines run in the view's lifecycle scope and are cancelled together with the
        // view.
        viewLifecycleOwner.lifecycleScope.launch { SendDelayLifecycleJob(this@LiveStreamMessageActionsFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { ChatHeightLifecycleJob(this@LiveStreamMessageActionsFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { collectChatPageCount(this@LiveStreamMessageActionsFragment) }
        viewLifecycleOwner.lifecycleScope.launch { collectHostList() }
        viewLifecycleOwner.lifecycleScope.launch { observeChatLimiterState() }
        // Runs after every listener and observer is attached; refreshUi then applies the starting
        // page and shout state.
        SetupUiAction(this).invoke()
        refreshUi()
    }

    /** Puts the private-chat page in front. */
    fun openPrivateChatPage() {
        binding.viewPager.currentItem = 1
    }

    /** Applies the current page, shout and keyboard state to the action bar. */
    fun refreshUi() {
        // binding stays set after the view is destroyed, so the view check is what stops late
        // calls; the lateinit check covers calls made before onCreateView.
        if (!::binding.isInitialized || view == null) return
        val group = isGroupChatSelected()
        // For example, on the group page or in shout mode the shout button is hidden, and in shout
        // mode the message switcher is hidden too.
        binding.btnActionShout.visibility = if (group || isShoutMode) View.GONE else View.VISIBLE
        binding.laySwitcherMessage.visibility = if (isShoutMode) View.GONE else View.VISIBLE
        relayoutChatViews()
    }

    /** Keeps the chat pager above the shout box and the ticker. */
    fun relayoutChatViews() {
        if (!::binding.isInitialized) return
        // For example, a 40 px shout box and a 30 px ticker, both showing, give the pager 70 px of
        // top padding; a view that has not been laid out yet has a height of 0.
        var top = 0
        if (isShoutBoxShowing) top += binding.layShoutBox.height
        if (isNewsTickerShowing) top += binding.layNewsTicker.height
        binding.viewPager.setPadding(0, top, 0, 0)
    }

    /** Places the free-like hearts above the like button. */
    fun relayoutFreeLikeSpawn(rootView: View) {
        val location = IntArray(2)
        binding.layActionFreeLike.getLocationInWindow(location)
        val rootLocation = IntArray(2)
        rootView.getLocationInWindow(rootLocation)
        // Both positions are window coordinates, so subtracting the root's gives a point relative
        // to rootView. A like button at (300, 900) and 60 px wide, under a root at (0, 100), gives
        // a spawn point of (330, 800), the top center of the button.
        binding.floatingView.spawnPointX = (location[0] - rootLocation[0] + binding.layActionFreeLike.width / 2).toFloat()
        binding.floatingView.spawnPointY = (location[1] - rootLocation[1]).toFloat()
    }

    fun updateTextLengthIndicator(text: String) {
        // Does nothing until the limiter state has a maxLength. Typing hello with a limit of 200
        // shows 5/200, and empty text hides the label.
        val max = liveStreamViewModel.chatLimiterState.value?.maxLength ?: return
        binding.labelText.text = "${text.length}/$max"
        binding.labelText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun updateNudgeConstraints(chatVisible: Boolean) {
        binding.userNudgeContainer.visibility = if (chatVisible) View.VISIBLE else View.GONE
    }

    /** Slides the shout (recommendation) row in or out. */
    fun animateShoutMode(show: Boolean) {
        isLayoutPending = show
        binding.recommendLayout.visibility = if (show) View.VISIBLE else View.GONE
        relayoutChatViews()
    }

    fun showNewsTicker() {
        // Shows one item at a time: while the ticker is showing, new items stay queued, and an
        // empty queue shows nothing.
        if (isNewsTickerShowing) return
        val text = pendingTicker.removeFirstOrNull() ?: return
        isNewsTickerShowing = true
        binding.labelText4.text = text
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_bottom)
        // The end callback receives the text of the item; NewsTickerShowAction gets the animation
        // before it starts.
        animation.onEnd { ShowNewsTickerCallback(this@LiveStreamMessageActionsFragment, text).invoke(this) }
        NewsTickerShowAction(this).invoke(animation)
        binding.layNewsTicker.startAnimation(animation)
        // The padding now counts the ticker's height, because isNewsTickerShowing is already true.
        relayoutChatViews()
    }

    /** Opens the gift sheet card; a combo with too few tokens opens the token top-up in it. A guest, who has no balance, signs in first. */
    fun sendGift(isCombo: Boolean, giftId: String?, source: String) {
        // A guest is sent to sign in with the source gift and nothing else runs; the cast throws
        // if the parent is not a LiveStreamFragment.
        if (!AuthSession.isLoggedIn()) return (requireParentFragment() as LiveStreamFragment).openAuthentication(null, "gift")
        lastVirtualGiftSource = source
        // Stored for the token-info step launched below; a plain gift tap clears it.
        notEnoughTokensForCombo = isCombo
        // Without the activity's gift sheet, only the token-info step runs; with it, the event id
        // is empty when no stream data is loaded.
        virtualGiftSheet?.let { sheet ->
            sheet.setCurrentEventId(liveStreamViewModel.streamData.value?.eventId.orEmpty())
            // Replaces any earlier selection handler, so orders from the sheet come to this
            // fragment.
            sheet.onItemSelected = { createGiftItemOrder(it) }
            // A gift id that is not a whole number is ignored.
            giftId?.toIntOrNull()?.let { sheet.binding.giftListView.provideInitialComboGiftId(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch { getTokenInfoPriorShowingVG() }
    }

    /** Shakes the gift button once, to draw the eye to it while gifts are on. */
    fun shakeGiftButton() {
        binding.btnActionGift.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.authui_shake_error_animation))
    }

    fun goToProduct(position: Int, source: String) {
        // An out-of-range position or missing stream data does nothing; the tracking event is sent
        // before the merchandise link opens in a viewing activity.
        val merchandise = liveStreamViewModel.streamData.value?.merchandises?.getOrNull(position) ?: return
        EventTracker.track(requireContext(), "LiveStream.Actions", "extra_action" to 3, "source" to source)
        startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(merchandise.link)))
    }

    /** Places the gift order; DownloadErrorObserver hands the answer to createGiftItemOrder(fragment, command, result). */
    fun createGiftItemOrder(command: GiftPurchaseOption) {
        // One observer per order, tied to its command; each call gets a new LiveData from the view
        // model.
        val orderObserver = DownloadErrorObserver(1, this, command)
        liveStreamViewModel.createGiftItemOrder(command).observe(viewLifecycleOwner) { orderObserver.onChanged(it) }
    }

    /** Pays the gift order with tokens; PaymentResultObserver handles a completed payment (HandleTokenPaymentResponse11), any other answer shows the error card. */
    fun payWithTokens(orderNumber: String, command: GiftPurchaseOption) {
        // The payment flow is turned into LiveData and observed with the view's lifecycle.
        liveStreamViewModel.giftListRepo.payForGiftWithTokens2(orderNumber).asLiveData().observe(viewLifecycleOwner, PaymentResultObserver<Any>(this, command))
    }

    /** Tracks a paid gift ("LV Virtual Gift Purchase Success") with the balance after it; nothing is sent without stream data. */
    fun trackSendMessage(orderNumber: String, paymentType: String, balance: Long, gift: GiftOrderInfo, openSource: String) {
        val data = liveStreamViewModel.streamData.value ?: return
        // data.time is in seconds and is multiplied by 1000 for Date, so 1700000000 becomes
        // 1700000000000 ms before it is formatted.
        MoEngageHelper.sharedState?.send(AnalyticsEvent12(liveStreamViewModel.getStreamDurationSeconds(), liveStreamViewModel.getStreamTimestampSeconds(),
            balance, liveStreamViewModel.getVanguardStatus(), data.eventId, data.title.orEmpty(), IsoDateFormats.rfc3339DateFormat.format(java.util.Date(data.time * 1000)),
            data.performer.name, data.barcodeId, data.userName, AuthSession.getUserId().orEmpty(), liveStreamViewModel.streamSessionId, gift.gift.id.toString(),
            gift.gift.title, gift.plan.price.toString(), orderNumber, paymentType, gift.gift.giftLevel, openSource, gift.isDirectCheckout))
    }

    /** Error card with a retry button (PaymentFailedDialogAction) for a failed gift payment. */
    fun showPaymentFailedDialog(command: GiftPurchaseOption?) {
        val errorBinding = CommonErrorDialogBinding.inflate(layoutInflater)
        val card = AlohaCardFactory.getDialogCard(requireActivity(), errorBinding.root)
        // Without a command the card still shows, but its retry button is not wired.
        if (command != null) PaymentFailedDialogAction(errorBinding, this, card, command).invoke()
        card.show()
    }

    private class ChatPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Always two pages: position 0 is the public chat and any other position is the private
         * chat.
         */
        override fun getItemCount() = 2
        override fun createFragment(position: Int): Fragment =
            if (position == 0) LiveStreamPublicChat() else LiveStreamPrivateChat()
    }

    companion object {
        const val INITIAL_INDEX = 0

        @JvmStatic
        fun openLike(fragment: LiveStreamMessageActionsFragment) {
            // Without stream data there is no like; otherwise the like event is queued and the
            // floating hearts view is redrawn.
            val data = fragment.liveStreamViewModel.streamData.value ?: return
            fragment.liveStreamViewModel.freeHeartClickHandler.addEvent(data.eventId, data.title.orEmpty(), data.id, "LIVE")
            fragment.binding.floatingView.invalidateView()
        }

        @JvmStatic
        fun openPrivateChat(fragment: LiveStreamMessageActionsFragment) = fragment.openPrivateChatPage()

        @JvmStatic
        @JvmName("initLayout\$lambda0")
        fun initLayoutLambda0(fragment: LiveStreamMessageActionsFragment) = ToggleViewPagerAction(fragment).invoke()

        @JvmStatic
        fun updateCohostButton(fragment: LiveStreamMessageActionsFragment, active: Boolean) {
            // GONE, so the button takes no room in the bar while co-hosting is off.
            fragment.binding.btnActionCohost.visibility = if (active) View.VISIBLE else View.GONE
        }

        /** Shows the next waiting shout in the shout box, if the box is free. */
        @JvmStatic
        fun showNextShout(fragment: LiveStreamMessageActionsFragment) {
            // Returns while a shout is on screen or after the view is gone; in that case the shout
            // stays in the list for later.
            if (fragment.isShoutBoxShowing || fragment.view == null) return
            val shout = fragment.liveStreamViewModel.shoutList.value.firstOrNull() ?: return
            // The shout is removed from the shared list before it shows, so it is shown at most
            // once.
            fragment.liveStreamViewModel.shoutList.value.removeAt(0)
            fragment.isShoutBoxShowing = true
            // The second element of the list entry is the text that is displayed.
            fragment.binding.labelText2.text = shout.second
            val animation = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.slide_in_bottom)
            animation.onEnd { ShoutBoxShowCallback(fragment).invoke(this) }
            fragment.binding.layShoutBox.startAnimation(animation)
            fragment.relayoutChatViews()
        }

        /** Queues a news item and shows it when the ticker is free. */
        @JvmStatic
        fun showNewsTicker(fragment: LiveStreamMessageActionsFragment) {
            // Only the newest item of the view model's list is queued on each call; an empty list
            // adds nothing, but an item already waiting may still show.
            fragment.liveStreamViewModel.newsTickerList.lastOrNull()?.let { fragment.pendingTicker.addLast(it) }
            fragment.showNewsTicker()
        }

        @JvmStatic
        fun hideTicker(fragment: LiveStreamMessageActionsFragment) {
            val animation = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.slide_out_bottom)
            // HideTickerAction runs once the slide-out animation ends.
            animation.onEnd { HideTickerAction(fragment).invoke(this) }
            fragment.binding.layNewsTicker.startAnimation(animation)
        }

        @JvmStatic
        fun purchaseGift(fragment: LiveStreamMessageActionsFragment, command: GiftPurchaseOption) =
            fragment.createGiftItemOrder(command)

        @JvmStatic
        fun createGiftItemOrder(fragment: LiveStreamMessageActionsFragment, command: GiftPurchaseOption, result: GiftListResult) {
            // Only Success and Failure are handled; any other result is ignored.
            if (result is GiftListResult.Success<*>) {
                // gifts: a token order is paid at once, as the chat pages' PaymentConfirmObserver does.
                val orderNumber = (result.value as? GiftItemOrderResponseSuperModel)?.data?.orderNumber
                // Paying needs both a PayWithTokens command and an order number that could be
                // read; the suspend overload below runs for every success either way.
                if (command is GiftPurchaseOption.PayWithTokens && orderNumber != null) fragment.payWithTokens(orderNumber, command)
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.createGiftItemOrder(command, result) }
            } else if (result is GiftListResult.Failure) {
                fragment.showPaymentFailedDialog(command)
            }
        }

        /** Payment SDK answer for a gift paid outside tokens. */
        @JvmStatic
        fun handleTransactionResult(fragment: LiveStreamMessageActionsFragment, command: GiftPurchaseOption, result: TransactionResult) {
            // A status of success closes the payment card and pending shows a short toast; any
            // other status, null included, shows the error card with retry.
            when (result.status) {
                "success" -> fragment.paymentCard?.dismiss()
                "pending" -> Toast.makeText(fragment.requireContext(), R.string.gift_payment_pending, Toast.LENGTH_SHORT).show()
                else -> fragment.showPaymentFailedDialog(command)
            }
        }
    }
}

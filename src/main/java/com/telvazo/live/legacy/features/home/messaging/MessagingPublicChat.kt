/*
 * Shows a live stream's public chat list inside a nested scroll view, using a MessagingViewModel
 * that is shared through the grandparent fragment. Auto-scroll works through one runnable that
 * animates the scroller to the list bottom. Touching the scroller turns auto-scroll off, and a
 * "LiveStream.JustSentChat" broadcast with extra_type 1 turns it back on. Rows with pinned merch
 * are kept in pinnedMerchMap, and updatePinnedMerch shows a pinned bar for the first of them that
 * has scrolled above the viewport. onCreate must set viewModel before onViewCreated reads it.
 * binding, chatAdapter and adapterObserver exist from onViewCreated until onDestroyView, which
 * detaches the list callback, the observers, the receiver and every handler post.
 */
package com.telvazo.live.legacy.features.home.messaging

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.view.MyNestedScrollView
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.history.GiftHistoryEpoxyController
import com.telvazo.live.legacy.features.livestream.giftlist.interfaces.DirectOpenVirtualGiftCallback
import com.telvazo.live.legacy.features.livestream.messaging.ChatAdapter
import com.telvazo.live.legacy.utils.event.bindEndListener
import com.telvazo.live.legacy.utils.event.bindStartListener
import app.support.AdapterListChangedCallback
import app.support.ChatAnimatorListener3
import app.support.ChatItemState
import app.support.ChatRoomObserver2
import app.support.ChatStateObserver
import app.support.ClickHandler
import app.support.GiftHistoryChip
import app.support.GiftHistoryHost
import app.support.InShopPinnedBinding
import app.support.LiveStreamMessagePublicBinding
import app.support.LogHub
import app.support.ScrollChangeListener
import app.support.StreamDataObserver2
import app.support.UiActionRunnable
import app.support.ViewClickDispatcher
import app.support.ViewFinder2
import app.support.ViewHelper
import app.support.getQuantityStringFormatted
import app.support.hide
import app.support.isPortraitOrNotAdded
import app.support.loadAnimationFromFragment
import app.support.registerBroadcastReceiver
import app.support.show
import app.support.unregisterBroadcastReceiver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the GiftHistoryHost for giftHistoryController through canLoadMore and loadMore.
 */
class MessagingPublicChat : Fragment(R.layout.fragment_live_stream_message_public2),
    GiftHistoryHost {

    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LiveStreamMessagePublicBinding

    private lateinit var activity: AppCompatActivity
    lateinit var messageLayoutManager: LinearLayoutManager

    private lateinit var adapterObserver: AdapterListChangedCallback

    override fun canLoadMore(): Boolean = viewModel.isEnabled

    /**
     * Changed only through setUnreadCount, which keeps the scroll-down button in step with it.
     */
    var unreadCount = 0
        private set
    /**
     * Holds the last scroll animation so scrollToBottom can skip while it runs and stopAutoScroll
     * can cancel it.
     */
    private var scrollAnimator: ObjectAnimator? = null
    var timestamp = 0L
    lateinit var chatAdapter: ChatAdapter
    lateinit var viewModel: MessagingViewModel

    /**
     * Lazy so that the same instance is registered in onViewCreated and unregistered in
     * onDestroyView.
     */
    private val broadcastReceiver: JustSentChatReceiver by lazy {
        JustSentChatReceiver()
    }

    /**
     * Starts true, is cleared on touch down, is set again by startAutoScroll, and onResume checks
     * it before restarting.
     */
    @JvmField
    var autoScrollEnabled = true
    /**
     * Duration of each scroll-to-bottom animation.
     */
    private val scrollDelayMs = 200L
    /**
     * All posts go through this handler, so onDestroyView can drop them together with
     * removeCallbacksAndMessages(null).
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A single instance, so that removeCallbacks in stopAutoScroll matches every copy that was
     * posted earlier.
     */
    private val scrollUpdateRunnable: Runnable by lazy {
        Runnable { scrollToBottom() }
    }

    /**
     * Last touch action seen on the scroller; scrollToLatest does nothing while it is ACTION_DOWN.
     */
    private var touchAction = MotionEvent.ACTION_UP

    // pinned merch rows currently attached to the chat list
    val pinnedMerchMap: LinkedHashMap<View, ChatItemState> by lazy {
        // Insertion order decides which row updatePinnedMerch picks when several rows have
        // scrolled past; an entry is removed when its row view leaves rvChatList.
        LinkedHashMap()
    }

    /**
     * Written only when updatePinnedMerch picks a row.
     */
    private var pinnedView: View? = null

    val giftHistoryController = GiftHistoryEpoxyController(this)

    val giftHistoryItems = ArrayList<GiftHistoryChip>()

    /**
     * Logs the current count, calls isInRange with the release count and historyLimit, then starts
     * the empty-result check in lifecycleScope, so the check is cancelled with the fragment's
     * lifecycle.
     */
    override fun loadMore(releaseCount: Int) {
        LogHub.debug("num of resulting queries pre-query " + viewModel.historyCount)
        viewModel.isInRange(releaseCount, viewModel.historyLimit)
        lifecycleScope.launch {
            checkGiftHistoryResultsAndRefreshIfEmpty()
        }
    }

    private suspend fun checkGiftHistoryResultsAndRefreshIfEmpty() {
        // After 400 ms, a historyCount that is still zero makes the controller redraw from the
        // local giftHistoryItems list.
        delay(400)
        if (viewModel.historyCount == 0) {
            giftHistoryController.setData(giftHistoryItems)
        }
    }

    /**
     * A row is picked when its bottom is below the scroller's scrollY. For example, a row with
     * bottom 300 and scrollY 350 is picked, and the bar then shows that row's store and item
     * names; with no such row, a visible bar fades out.
     */
    fun updatePinnedMerch() {
        val scrollY = binding.scrollerChatList.scrollY
        // the first pinned row scrolled above the visible area
        val itemState = pinnedMerchMap.keys.toList().firstOrNull { it.bottom < scrollY }?.let {
            pinnedView = it
            pinnedMerchMap[it]
        }
        if (itemState != null) {
            binding.inShopPinned.marketPlaceText.text = itemState.storeName
            binding.inShopPinned.productText.text = itemState.shopItemName
            // The fade-in runs only when the bar is hidden, so repeated scroll updates do not
            // restart it, and the start listener makes the bar visible as the fade begins.
            if (binding.inShopPinned.root.visibility != View.VISIBLE) {
                val fadeIn =
                    loadAnimationFromFragment(this, R.anim.fade_in)
                fadeIn.bindStartListener(
                    { _, _ ->
                        binding.inShopPinned.root.show()
                    }
                )
                // Drops any fade that is still running before the new one starts.
                binding.inShopPinned.root.clearAnimation()
                binding.inShopPinned.root.startAnimation(fadeIn)
            }
        } else {
            // Hides only a visible bar, so an already hidden bar is not faded out again.
            if (binding.inShopPinned.root.visibility == View.VISIBLE) {
                hidePinnedMerch()
            }
        }
    }

    /**
     * Example: scrollY 0, height 800 and list bottom 1500 animate scrollY from 0 to 700 over 200
     * ms. If the list bottom is at or above 800, the runnable is posted again after 100 ms, and
     * this repeats until stopAutoScroll removes it.
     */
    private fun scrollToBottom() {
        // Returns early so that a second animation does not compete with one already running.
        if (scrollAnimator?.isRunning == true) return
        binding.apply {
            val scrollY = binding.scrollerChatList.scrollY
            val height = binding.scrollerChatList.height
            val bottom = binding.rvChatList.bottom
            if (bottom > scrollY + height) {
                val animator = ObjectAnimator.ofInt(binding.scrollerChatList,
                    "scrollY", scrollY,
                    bottom - height
                ).apply {
                    duration = scrollDelayMs
                    addListener(ChatAnimatorListener3(this@MessagingPublicChat))
                    start()
                }
                scrollAnimator = animator
            } else {
                // try again later
                mainHandler.postDelayed(scrollUpdateRunnable, 100)
            }
        }
    }

    /**
     * Looks up the view for the last message position; the result is null when that row is not
     * laid out, and then nothing happens. The focus request is posted to the row so it runs on a
     * later main-thread pass.
     */
    private fun scrollToLatest() {
        if (touchAction == MotionEvent.ACTION_DOWN || autoScrollEnabled) return

        val messages = messageLayoutManager.findViewByPosition(viewModel.publicMessages.size - 1)
        messages?.let {
            it.post {
                it.requestFocus()
            }
        }
    }

    /**
     * The end listener hides the bar only after the fade-out has finished, so the fade stays
     * visible.
     */
    fun hidePinnedMerch() {
        val fadeOut = loadAnimationFromFragment(this, R.anim.fade_out)
        fadeOut.bindEndListener(
            { _, _ ->
                binding.inShopPinned.root.hide()
            }
        )
        binding.inShopPinned.root.clearAnimation()
        binding.inShopPinned.root.startAnimation(fadeOut)
    }

    /**
     * Runs scrollToLatest, then queues updatePinnedMerch behind any work already on the main
     * thread.
     */
    class ScrollToEndRunnable(private val chat: MessagingPublicChat) : Runnable {
        override fun run() {
            chat.scrollToLatest()
            chat.mainHandler.post { chat.updatePinnedMerch() }
        }
    }

    /**
     * Moves the alternate top guideline to 18% when a shout is showing and isPortraitOrNotAdded
     * holds; otherwise it goes back to 0.
     */
    fun updateShoutGuideline(isShowing: Boolean) {
        LogHub.debug("is showing shout $isShowing $isPortraitOrNotAdded")
        if (isShowing && isPortraitOrNotAdded) {
            binding.guideTopAlt.setGuidelinePercent(0.18f)
        } else {
            binding.guideTopAlt.setGuidelinePercent(0.0f)
        }
    }

    /**
     * The plural resource gets the count both as quantity and as format argument, so a count of 3
     * selects the form for 3 and inserts 3; a count of 0 hides the button.
     */
    fun setUnreadCount(count: Int) {
        unreadCount = count
        binding.btnChatScrollDown.isVisible = count > 0
        binding.btnChatScrollDown.text =
            getQuantityStringFormatted(activity, R.plurals.new_message, count, count)
    }

    /**
     * Stops first so that no duplicate runnable or running animator remains, then clears the
     * unread count and restarts the scroll loop.
     */
    fun startAutoScroll() {
        stopAutoScroll()
        autoScrollEnabled = true
        setUnreadCount(0)
        mainHandler.post(scrollUpdateRunnable)
    }

    /**
     * Cancels the animation and removes pending posts of the scroll runnable; autoScrollEnabled is
     * left as it is.
     */
    fun stopAutoScroll() {
        scrollAnimator?.cancel()
        mainHandler.removeCallbacks(scrollUpdateRunnable)
    }

    /**
     * Posts UiActionRunnable to the root view's queue after each configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        requireView().apply {
            post(UiActionRunnable(this@MessagingPublicChat, 6))
        }
    }

    /**
     * Takes the view model from the grandparent fragment, so it is shared with other fragments
     * under that grandparent. An instance assigned before onCreate is kept. requireParentFragment
     * throws if either parent is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!::viewModel.isInitialized) {
            val grandParent = requireParentFragment().requireParentFragment()
            viewModel =
                ViewModelProvider(grandParent).get(
                    MessagingViewModel::class.java
                )
        }
        LogHub.debug("vm hash code public chat ${viewModel.hashCode()}")
    }

    /**
     * Removes the list callback and title observers while the view still exists, then unregisters
     * the receiver and clears all handler posts, which ends the scroll retry loop.
     */
    override fun onDestroyView() {
        viewModel.publicMessages.removeOnListChangedCallback(adapterObserver)
        viewModel.titleState.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        requireContext().unregisterBroadcastReceiver(broadcastReceiver)
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        stopAutoScroll()
    }

    /**
     * Auto-scroll restarts only if the user had not turned it off before the pause.
     */
    override fun onResume() {
        super.onResume()
        if (autoScrollEnabled) {
            startAutoScroll()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogHub.debug("fragment context ${hashCode()} $context")
        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        activity = requireActivity() as AppCompatActivity

        val rootView = requireView()
        // Each required lookup throws with the missing view's resource name. guide_end and
        // lay_gift_history are checked for presence but are not stored.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val btnChatScrollDown =
            ViewFinder2.findChildViewById<AppCompatButton>(R.id.btn_chat_scroll_down, rootView)
                ?: throw missingView(R.id.btn_chat_scroll_down)
        ViewFinder2.findChildViewById<Guideline>(R.id.guide_end, rootView)
            ?: throw missingView(R.id.guide_end)
        val guideTop = ViewFinder2.findChildViewById<Guideline>(R.id.guide_top, rootView)
            ?: throw missingView(R.id.guide_top)
        val guideTopAlt = ViewFinder2.findChildViewById<Guideline>(R.id.guide_top_alt, rootView)
            ?: throw missingView(R.id.guide_top_alt)
        val inShopPinnedView = ViewFinder2.findChildViewById<View>(R.id.in_shop_pinned, rootView)
            ?: throw missingView(R.id.in_shop_pinned)
        val inShopPinned = InShopPinnedBinding.bind(inShopPinnedView)
        ViewFinder2.findChildViewById<ConstraintLayout>(R.id.lay_gift_history, rootView)
            ?: throw missingView(R.id.lay_gift_history)
        val publicChatEmptyTextview =
            ViewFinder2.findChildViewById<TextView>(R.id.public_chat_empty_textview, rootView)
                ?: throw missingView(R.id.public_chat_empty_textview)
        val rvChatList = ViewFinder2.findChildViewById<RecyclerView>(R.id.rv_chat_list, rootView)
            ?: throw missingView(R.id.rv_chat_list)
        val scrollerChatList =
            ViewFinder2.findChildViewById<MyNestedScrollView>(R.id.scroller_chat_list, rootView)
                ?: throw missingView(R.id.scroller_chat_list)
        // Builds the binding by hand from the views found above; the root view must be a
        // ConstraintLayout, or the cast throws.
        binding = LiveStreamMessagePublicBinding(
            rootView as ConstraintLayout,
            btnChatScrollDown,
            guideTop,
            guideTopAlt,
            inShopPinned,
            publicChatEmptyTextview,
            rvChatList,
            scrollerChatList
        )
        messageLayoutManager = LinearLayoutManager(requireContext())

        LogHub.debug("was viewmodel initialized ${::viewModel.isInitialized}")

        // list of chat messages
        chatAdapter =
            ChatAdapter(
                this@MessagingPublicChat.requireContext(),
                true,
                viewModel,
                requireContext().resources.getDimensionPixelSize(R.dimen.dimen_32dp)
            ).apply {
                // The adapter reads the view model's publicMessages list directly, and
                // adapterObserver follows its changes.
                setData(viewModel.publicMessages)
                // The parent fragment must implement DirectOpenVirtualGiftCallback, or the cast
                // throws when a bubble is tapped.
                onPositionChanged = { currentPosition ->
                    (requireParentFragment() as DirectOpenVirtualGiftCallback).goToProduct(
                        currentPosition, "Chat Bubble"
                    )
                }
                // For "leaderboard", a botId opens the product and a null botId dismisses.
                // "gift_history" passes botId through even when it is null. Other types are
                // ignored.
                onShopLinkClick = { type, botId ->
                    when (type) {
                        "leaderboard" -> {
                            if (botId != null) {
                                (requireParentFragment() as DirectOpenVirtualGiftCallback).goToProduct(
                                    botId,
                                    "Chat Bubble"
                                )
                            } else {
                                (requireParentFragment() as DirectOpenVirtualGiftCallback).dismiss()
                            }
                        }
                        "gift_history" -> {
                            (requireParentFragment() as DirectOpenVirtualGiftCallback).goToProduct(
                                botId,
                                "Chat Bubble"
                            )
                        }
                    }
                }
            }

        binding.rvChatList.apply {
            layoutManager = messageLayoutManager
            // Without an item animator, list changes appear without animation.
            itemAnimator = null
            adapter = chatAdapter
        }
        binding.btnChatScrollDown.setOnClickListener(ViewClickDispatcher(this, 12))

        // Records each touch action so that scrollToLatest and auto-scroll follow the user's
        // finger.
        binding.scrollerChatList.setTouchEventListener {
            when (it?.action) {
                // disable auto scroll when user is scrolling
                MotionEvent.ACTION_DOWN -> {
                    touchAction = MotionEvent.ACTION_DOWN
                    // Turning the flag off and stopping at once ends a scroll that is in progress,
                    // and the flag stops onResume from restarting it.
                    autoScrollEnabled = false; stopAutoScroll()
                }
                MotionEvent.ACTION_UP -> {
                    touchAction = MotionEvent.ACTION_UP
                    // On release, scrollToLatest runs only if auto-scroll is still off.
                    scrollToLatest()
                }
            }
        }

        binding.scrollerChatList.setOnScrollChangeListener(
            ScrollChangeListener(this, 1)
        )
        // The receiver only reacts to this action; see JustSentChatReceiver.
        this.requireContext().registerBroadcastReceiver(this.broadcastReceiver, "LiveStream.JustSentChat")

        // Only removals matter: a removed row that was pinned leaves the map, and the bar is
        // refreshed on the next main-thread pass.
        binding.rvChatList.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {

            override fun onChildViewAdded(parent: View?, child: View?) {}

            override fun onChildViewRemoved(parent: View, child: View?) {
                // a pinned row left the list, so the pinned bar may need refreshing
                if (pinnedMerchMap.remove(child) != null) {
                    mainHandler.post { updatePinnedMerch() }
                }
            }
        }
        )
        binding.inShopPinned.root.setOnClickListener(
            ClickHandler(this, 10)
        )
        binding.inShopPinned.closeButton.setOnClickListener {
            hidePinnedMerch()
        }

        // In landscape, when the fragment is added, the top guideline starts at 18%; otherwise it
        // starts at 0.
        binding.guideTop.setGuidelinePercent(if (isPortraitOrNotAdded) 0.0f else 0.18f)

        // Bound to viewLifecycleOwner, so the observers stop when the view is destroyed.
        viewModel.titleState.observe(
            this.viewLifecycleOwner,
            ChatStateObserver<Boolean>(this)
        )
        // Kept in a field so onDestroyView can remove this exact callback from publicMessages.
        adapterObserver =
            AdapterListChangedCallback(this)
        viewModel.publicMessages.addOnListChangedCallback(adapterObserver)
        viewModel.roomCredentials.observe(
            this.viewLifecycleOwner,
            ChatRoomObserver2<String>(this)
        )
        viewModel.streamData.observe(
            this.viewLifecycleOwner,
            StreamDataObserver2(this)
        )
    }

    /**
     * As an inner class it can call startAutoScroll directly. A missing extra_type reads as -1 and
     * is ignored, so only a value of 1 restarts auto-scroll.
     */
    private inner class JustSentChatReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "LiveStream.JustSentChat" -> {
                    if (intent?.getIntExtra(
                            "extra_type",
                            -1
                        ) == 1
                    ) {
                        startAutoScroll()
                    }
                }
            }
        }
    }

}

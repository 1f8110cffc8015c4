/*
 * Shows a live stream's public chat as a RecyclerView inside a nested scroll view, and keeps it
 * following the newest message until the user touches it. scrollToLatest turns following on and
 * posts ChatRunnable, which runs scrollIfNeeded. That method either animates scrollY down to the
 * list's bottom, with ChatAnimatorListener scheduling the next check when the animation ends, or
 * polls again every 100 ms; a touch down or cancelScroll breaks this loop. The shared handler,
 * autoScrollAllowed and scrollAnimator carry the loop's state between these pieces, while
 * pinnedMerchMap links chat item views to merchandise that updatePinnedMerch shows in a fading
 * banner. ConstraintLayout guidelines are recomputed from device orientation, video orientation
 * and leaderboard visibility.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import android.view.ContextThemeWrapper
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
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
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.ChatItemState
import app.support.ChatLayoutRefresher
import app.support.ClickHandler
import app.support.TaskRunnable3
import app.support.KeyboardLayoutListener
import app.support.LayoutBinding
import app.support.QuestionOrLeaderboardObserver
import app.support.LogHub
import app.support.MarketPlaceBinding
import app.support.PublicChatListObserver
import app.support.PublicChatObserver
import app.support.PublicChatRoomObserver
import app.support.PublicChatScrollListener
import app.support.ViewFinder2
import app.support.getQuantityStringFormatted
import app.support.hide
import app.support.isPortraitOrNotAdded
import app.support.loadAnimationFromFragment
import app.support.registerBroadcastReceiver
import app.support.show
import app.support.unregisterBroadcastReceiver
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.view.GestureInterceptingConstraintLayout
import com.telvazo.live.legacy.custom.view.MyNestedScrollView
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel
import com.telvazo.live.legacy.features.livestream.giftlist.interfaces.DirectOpenVirtualGiftCallback
import com.telvazo.live.legacy.features.swipe.SwipeupViewModel
import com.telvazo.live.legacy.utils.event.onEnd
import com.telvazo.live.legacy.utils.event.onStart
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

/**
 * Must sit two fragment levels under a LiveStreamFragment, since both onAttach and
 * liveStreamViewModel reach that grandparent.
 */
@Instrumented
class LiveStreamPublicChat : Fragment(), TraceFieldInterface {

    /**
     * Host activity captured in onAttach; the newMessageCount setter uses it to format plural
     * strings.
     */
    private lateinit var activity: AppCompatActivity

    /**
     * Scoped to the activity, so swipe permission set here is shared with every other user of that
     * activity-scoped model.
     */
    private val swipeupViewModel: SwipeupViewModel by activityViewModels()

    /**
     * Scoped to the grandparent fragment, so sibling fragments under that same grandparent share
     * this instance and its chat list.
     */
    val liveStreamViewModel: LiveStreamViewModel by viewModels({ requireParentFragment().requireParentFragment() })

    private lateinit var chatAdapter: ChatAdapter
    /**
     * Stacks from the end so a short chat sits at the bottom; scrollToBottom also uses it to find
     * the last message's view.
     */
    lateinit var messageLayoutManager: LinearLayoutManager

    private var globalLayoutListener: KeyboardLayoutListener? = null

    lateinit var binding: LayoutBinding

    /**
     * Unread counter behind the jump button: any positive value shows the button with a plural
     * label, zero hides it. The setter writes to binding and activity, so it may only be assigned
     * after onAttach and onCreateView; scrollToLatest resets it to 0.
     */
    var newMessageCount = 0
        set(value) {
            field = value
            binding.submitButton.visibility = if (value > 0) View.VISIBLE else View.GONE
            binding.submitButton.text = activity.getQuantityStringFormatted(R.plurals.new_message, value, value)
        }

    /**
     * Read by the touch and gesture handlers: once a gesture ends, swipe is allowed again only
     * while this is false.
     */
    var autoScrollEnabled = false

    /**
     * Set by updatePinnedMerch to the chat item view whose merchandise the banner currently shows.
     */
    var currentPinnedView: View? = null

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * Lazy, so the same receiver instance is registered in onViewCreated and unregistered in
     * onDestroyView.
     */
    private val receiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    "LiveStream.JustSentChat" -> {
                        // Only extra_type 1 jumps to the newest message; a missing extra reads as
                        // -1 and, like any other value, is ignored.
                        when (intent?.getIntExtra("extra_type", -1)) {
                            1 -> {
                                scrollToLatest()
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracing hook left empty, so this fragment keeps no trace object.
     */
    override fun _nr_setTrace(trace: Trace?) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = requireActivity() as AppCompatActivity
        // The result is discarded; the cast only throws ClassCastException when the grandparent is
        // not a LiveStreamFragment.
        requireParentFragment().requireParentFragment() as LiveStreamFragment
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Guidelines are recomputed after the next layout pass, once the view has its new size;
        // the listener removes itself, so it runs once per configuration change.
        requireView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)

                updateVideoPortraitGuideline()
                updateGuidelinesForOrientation()
                // A null leaderboard flag counts as hidden.
                setBottomGuideline(liveStreamViewModel.questionOrLeaderboardIsShowing.value == true)
            }
        })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        TraceMachine.enterMethod(null, "LiveStreamPublicChat#onCreateView", null)
        // Inflates with a fixed dark theme, whatever theme the host activity uses.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.AsphaltAloha_PinkThemeDark)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val view = localInflater.inflate(R.layout.fragment_live_stream_message_public, container, false)

        // Fails on the first required child view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required child is looked up and cast; a missing one ends view creation through
        // missingView, with the resource name in the message.
        val btnChatScrollDown = ViewFinder2.findChildViewById(R.id.btn_chat_scroll_down, view) as AppCompatButton?
            ?: missingView(R.id.btn_chat_scroll_down)
        val guideEnd = ViewFinder2.findChildViewById(R.id.guide_end, view) as Guideline?
            ?: missingView(R.id.guide_end)
        val guideEndVpGiftHistory = ViewFinder2.findChildViewById(R.id.guide_end_vp_gift_history, view) as Guideline?
            ?: missingView(R.id.guide_end_vp_gift_history)
        val guideTop = ViewFinder2.findChildViewById(R.id.guide_top, view) as Guideline?
            ?: missingView(R.id.guide_top)
        val guideTopAlt = ViewFinder2.findChildViewById(R.id.guide_top_alt, view) as Guideline?
            ?: missingView(R.id.guide_top_alt)
        val inShopPinned = ViewFinder2.findChildViewById<View>(R.id.in_shop_pinned, view)
            ?: missingView(R.id.in_shop_pinned)
        val inShopPinnedBinding = MarketPlaceBinding.bind(inShopPinned)
        val layGiftHistory = ViewFinder2.findChildViewById(R.id.lay_gift_history, view) as GestureInterceptingConstraintLayout?
            ?: missingView(R.id.lay_gift_history)
        val publicChatEmptyTextview = ViewFinder2.findChildViewById(R.id.public_chat_empty_textview, view) as TextView?
            ?: missingView(R.id.public_chat_empty_textview)
        val rvChatList = ViewFinder2.findChildViewById(R.id.rv_chat_list, view) as RecyclerView?
            ?: missingView(R.id.rv_chat_list)
        val scrollerChatList = ViewFinder2.findChildViewById(R.id.scroller_chat_list, view) as MyNestedScrollView?
            ?: missingView(R.id.scroller_chat_list)

        // The rest of the class reaches views only through binding, so this must be set before
        // onViewCreated runs.
        binding = LayoutBinding(
            view as ConstraintLayout,
            btnChatScrollDown,
            guideEnd,
            guideEndVpGiftHistory,
            guideTop,
            guideTopAlt,
            inShopPinnedBinding,
            layGiftHistory,
            publicChatEmptyTextview,
            rvChatList,
            scrollerChatList
        )
        TraceMachine.exitMethod()
        return view
    }

    /**
     * Detaches the layout listener, list callback and observers added in onViewCreated before the
     * view goes, then unregisters the receiver.
     */
    override fun onDestroyView() {
        globalLayoutListener?.let { listener ->
            requireActivity().findViewById<View>(android.R.id.content).viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        liveStreamViewModel.publicMessages.removeOnListChangedCallback(listChangedCallback)
        liveStreamViewModel.isVideoPortrait.removeObservers(viewLifecycleOwner)
        liveStreamViewModel.questionOrLeaderboardIsShowing.removeObservers(viewLifecycleOwner)
        super.onDestroyView()

        requireContext().unregisterBroadcastReceiver(receiver)
        // A null token removes every pending callback and message on this handler, including
        // scroll checks and queued banner updates.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Stops animation and polling while paused; autoScrollAllowed is left as it was, so
        // onResume can restart following.
        cancelScroll()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)

        // On leaving picture-in-picture, and only while a view exists, the list is laid out again
        // and ChatLayoutRefresher is attached for the next layout change.
        if (!isInPictureInPictureMode && view != null) {
            binding.itemList.requestLayout()
            binding.itemList.addOnLayoutChangeListener(ChatLayoutRefresher(this))
        }
    }

    override fun onResume() {
        super.onResume()
        if (autoScrollAllowed) {
            scrollToLatest()
        }
    }

    /**
     * Starts following the newest message; called by the jump button, the sent-chat broadcast and
     * onResume. It cancels any running animation and queued check first, then posts the check
     * instead of running it, so it runs on the main thread.
     */
    fun scrollToLatest() {
        cancelScroll()
        autoScrollAllowed = true
        newMessageCount = 0
        handler.post(scrollUpdateRunnable.value)
    }

    /**
     * True while the chat follows new messages; a touch down clears it and scrollToLatest sets it.
     */
    var autoScrollAllowed = true
    private var scrollAnimator: ObjectAnimator? = null
    /**
     * Used both as the animation length and as the pause before the next check once an animation
     * ends.
     */
    private val scrollAnimationDuration = 200L
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * One lazy ChatRunnable, so removeCallbacks in cancelScroll matches the very instance that was
     * posted.
     */
    private val scrollUpdateRunnable = lazy { ChatRunnable(this) }
    @JvmField
    var lastScrollTime = 0L
    /**
     * Last of ACTION_DOWN or ACTION_UP seen on the scroll view; scrollToBottom does nothing while
     * it is ACTION_DOWN.
     */
    private var lastTouchAction = MotionEvent.ACTION_UP

    fun cancelScroll() {
        // Listeners go first because cancelling an ObjectAnimator also delivers onAnimationEnd.
        scrollAnimator?.removeAllListeners()
        scrollAnimator?.cancel()
        scrollAnimator = null
        // Drops queued ChatRunnable posts; reading value creates the runnable if it was never
        // used.
        handler.removeCallbacks(scrollUpdateRunnable.value)
    }

    private class ChatAnimatorListener(private val fragment: LiveStreamPublicChat) : AnimatorListenerAdapter() {
        /**
         * cancelScroll removes this listener first, so it runs only when the animation finishes
         * and reschedules only while auto-follow is allowed.
         */
        override fun onAnimationEnd(animation: Animator) {
            fragment.scrollAnimator = null
            if (fragment.autoScrollAllowed) {
                // Waits one animation length before posting the next check, so a follow-up
                // animation starts no sooner than 200 ms after the previous one ended.
                fragment.handler.postDelayed({
                    fragment.lastScrollTime = System.currentTimeMillis()
                    fragment.handler.post(fragment.scrollUpdateRunnable.value)
                }, fragment.scrollAnimationDuration)
            }
        }
    }

    /**
     * A named Runnable, so one posted instance can later be removed by cancelScroll.
     */
    private class ChatRunnable(private val fragment: LiveStreamPublicChat) : Runnable {
        override fun run() {
            fragment.scrollIfNeeded()
        }
    }

    fun scrollIfNeeded() {
        // Skips while an animation runs; that animation's end listener schedules the next check,
        // so none is posted here.
        if (!(scrollAnimator?.isRunning ?: false)) {
            val currentScrollY = binding.scrollView.scrollY
            val scrollViewHeight = binding.scrollView.height
            val contentBottom = binding.itemList.bottom
            // Animates only when the list's bottom lies below the visible window. Example: scrollY
            // 500, height 800 and list bottom 1600 give 1600 > 1300, so scrollY animates from 500
            // to 800 over 200 ms.
            if (contentBottom > currentScrollY + scrollViewHeight) {
                val itemList = binding.scrollView
                val targetScrollY = contentBottom - scrollViewHeight
                scrollAnimator = ObjectAnimator.ofInt(itemList, "scrollY", currentScrollY, targetScrollY).apply {
                    duration = scrollAnimationDuration
                    addListener(ChatAnimatorListener(this@LiveStreamPublicChat))
                    start()
                }
            } else {
                // Already at the bottom, so nothing moves; polling continues until cancelScroll
                // removes it.
                handler.postDelayed(scrollUpdateRunnable.value, 100L) // Check again after a delay
            }
        }
    }

    /**
     * Kept so onDestroyView can remove the same callback from publicMessages.
     */
    private var listChangedCallback: PublicChatListObserver? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup Public Chat Adapter Stuff
        chatAdapter = ChatAdapter(requireContext(), true, liveStreamViewModel, requireContext().resources.getDimensionPixelSize(R.dimen.dimen_32dp)).apply {
            // The adapter is handed the view model's observable list itself;
            // PublicChatListObserver, registered below, reacts to its changes.
            setData(liveStreamViewModel.publicMessages)
            // Bubble taps go to the parent fragment, which must be a
            // LiveStreamMessageActionsFragment or the cast throws.
            onPositionChanged = { pos ->
                (requireParentFragment() as LiveStreamMessageActionsFragment).goToProduct(pos, source = "Chat Bubble")
            }
            // Only the "leaderboard" and "gift_history" link types are handled, and others are
            // ignored; for leaderboard a null shopId dismisses instead of opening a product.
            onShopLinkClick = { shopLinkType, shopId ->
                when (shopLinkType) {
                    "leaderboard" -> {
                        if (shopId != null) {
                            (requireParentFragment() as DirectOpenVirtualGiftCallback).goToProduct(shopId, source = "Chat Bubble")
                        } else {
                            (requireParentFragment() as DirectOpenVirtualGiftCallback).dismiss()
                        }
                    }

                    "gift_history" -> {
                        (requireParentFragment() as DirectOpenVirtualGiftCallback).goToProduct(shopId, source = "Chat Bubble")
                    }
                }
            }
        }

        messageLayoutManager = LinearLayoutManager(activity).apply {
            stackFromEnd = true
        }

        binding.itemList.apply {
            layoutManager = messageLayoutManager
            // No item animations, so rows show up immediately as messages arrive.
            itemAnimator = null
            adapter = chatAdapter
        }

        // Setup New Message Submit Button
        binding.submitButton.setOnClickListener { scrollToLatest() }

        // Down stops following, cancels scrolling and blocks swipe; up may snap to the last
        // message and restore swipe.
        binding.scrollView.setTouchEventListener { event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchAction = event.action
                    autoScrollAllowed = false
                    cancelScroll()
                    swipeupViewModel.setSwipeAllowed(false)
                }

                MotionEvent.ACTION_UP -> {
                    lastTouchAction = event.action
                    // lastTouchAction is ACTION_UP here, so scrollToBottom acts only if following
                    // is off.
                    scrollToBottom()
                    // Swipe returns only when isBottomSheetOpen is exactly false; a null or true
                    // value leaves it blocked.
                    if (swipeupViewModel.isBottomSheetOpen.value == false) {
                        swipeupViewModel.setSwipeAllowed(!autoScrollEnabled)
                    }
                }
            }
        }

        binding.scrollView.setOnScrollChangeListener(PublicChatScrollListener(this))

        // Paired with unregisterBroadcastReceiver in onDestroyView.
        requireContext().registerBroadcastReceiver(receiver, "LiveStream.JustSentChat")

        // Forget pinned merchandise whose view left the list
        binding.itemList.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {}
            override fun onChildViewRemoved(parent: View?, child: View?) {
                // Removed item views drop their pinned entry; the banner update is posted so it
                // runs after the hierarchy change completes.
                if (pinnedMerchMap.remove(child) != null) {
                    handler.post {
                        updatePinnedMerch()
                    }
                }
            }
        })

        // Setup pinned merchandise
        binding.includedLayout.root.setOnClickListener(ClickHandler(this, 10))

        binding.includedLayout.btnClose.setOnClickListener {
            hidePinnedMerch()
        }

        binding.titleText.visibility = View.GONE

        // Gesture Stuff
        binding.gestureLayout.apply {
            // Swipe is blocked for the length of a gesture and, at its end, restored under the
            // same rule as touch up, without the bottom sheet check.
            setOnGestureStartAction {
                swipeupViewModel.setSwipeAllowed(false)
            }
            setOnGestureEndAction {
                swipeupViewModel.setSwipeAllowed(!autoScrollEnabled)
            }
        }

        // Observers are tied to viewLifecycleOwner, and onDestroyView also removes them
        // explicitly.
        liveStreamViewModel.isVideoPortrait.observe(viewLifecycleOwner, PublicChatObserver<Any?>(this))

        // Observe leaderboard visibility changes
        liveStreamViewModel.questionOrLeaderboardIsShowing.observe(viewLifecycleOwner, QuestionOrLeaderboardObserver<Any?>(this))

        // Stored in a field so the same instance can be removed in onDestroyView.
        listChangedCallback = PublicChatListObserver(this)
        liveStreamViewModel.publicMessages.addOnListChangedCallback(listChangedCallback)

        liveStreamViewModel.chatRoomId.observe(viewLifecycleOwner, PublicChatRoomObserver(this))

        // onDestroyView detaches this listener from the activity content view's tree observer.
        globalLayoutListener = KeyboardLayoutListener(requireActivity(), { null }, this)
    }

    private fun scrollToBottom() {
        // Runs only when no finger is down and following is off; the last message's view is null
        // when not laid out, and then nothing is posted.
        if (lastTouchAction != MotionEvent.ACTION_DOWN && !autoScrollAllowed) {
            val lastItem = messageLayoutManager.findViewByPosition(liveStreamViewModel.publicMessages.size - 1)
            lastItem?.post(TaskRunnable3(6, this, lastItem))
        }
    }

    /**
     * Runs scrollToBottom, then queues a pinned banner refresh behind it on the same handler.
     */
    class ScrollToBottomRunnable(private val fragment: LiveStreamPublicChat) : Runnable {
        override fun run() {
            fragment.scrollToBottom()
            fragment.handler.post(PinnedMerchRunnable(fragment))
        }
    }

    fun updateGuidelinesForOrientation() {
        // The isAdded and context checks make late calls from observers or layout listeners do
        // nothing.
        if (isAdded && context != null) {
            // In portrait, -1 clears guidelineStart's percent so the end offset set next positions
            // it, and guidelineTop moves to 100%; otherwise both sit at 35%.
            if (isPortraitOrNotAdded) {
                binding.guidelineStart.setGuidelinePercent(-1f)
                val margin = requireContext().resources.getDimensionPixelSize(R.dimen.portrait_free_like_projected_margin)
                binding.guidelineStart.setGuidelineEnd(margin)
                binding.guidelineTop.setGuidelinePercent(1f)
            } else {
                binding.guidelineStart.setGuidelinePercent(0.35f)
                binding.guidelineTop.setGuidelinePercent(0.35f)
            }
        }
    }

    /**
     * 0.18 only when the leaderboard or question is showing and isPortraitOrNotAdded is true;
     * otherwise 0.
     */
    fun setBottomGuideline(isLeaderboardVisible: Boolean) {
        binding.guidelineBottom.setGuidelinePercent(
            if (isLeaderboardVisible && isPortraitOrNotAdded) {
                0.18f
            } else {
                0.0f
            }
        )
    }

    fun updateVideoPortraitGuideline() {
        if (isAdded && context != null) {
            LogHub.debug("is video portrait $isPortraitOrNotAdded ${liveStreamViewModel.isVideoPortrait.value}")
            // guidelineEnd goes to 0 only when isPortraitOrNotAdded holds and isVideoPortrait is
            // true; a null or false video flag, or landscape, gives 0.18.
            val guidelineStartPercentage = if (isPortraitOrNotAdded && liveStreamViewModel.isVideoPortrait.value == true) {
                0.0f
            } else {
                0.18f
            }
            binding.guidelineEnd.setGuidelinePercent(guidelineStartPercentage)
        }
    }

    fun updatePinnedMerch() {
        val newPinnedKey = binding.scrollView.scrollY
        // Scans a snapshot of the keys in insertion order and takes the first view whose bottom is
        // above scrollY and whose entry is non-null, recording it as currentPinnedView. Example:
        // at scrollY 1200 a view with bottom 900 qualifies, one with bottom 1500 does not.
        val filteredMap = pinnedMerchMap.keys.toList().firstNotNullOfOrNull { key ->
            if (key.bottom < newPinnedKey) {
                pinnedMerchMap[key]?.also {
                    currentPinnedView = key
                }
            } else {
                null
            }
        }
        // A match fills the banner text, and fades it in only when it isn't already visible, so
        // updates while shown just change the text.
        if (filteredMap != null) {
            binding.includedLayout.tvMarketPlace.text = filteredMap.storeName
            binding.includedLayout.tvProduct.text = filteredMap.shopItemName
            if (binding.includedLayout.root.visibility != View.VISIBLE) {
                loadAnimationFromFragment(R.anim.fade_in).apply {
                    // The banner becomes visible when the fade starts, not when it ends.
                    onStart {
                        binding.includedLayout.root.show()
                    }
                }.also { animation ->
                    binding.includedLayout.root.clearAnimation()
                    binding.includedLayout.root.startAnimation(animation)
                }
            }
        } else {
            // No match: hides only when the banner is visible, so repeated misses don't replay the
            // fade-out.
            if (binding.includedLayout.root.isVisible) {
                hidePinnedMerch()
            }
        }
    }

    /**
     * Fades the banner out and hides it once the animation ends; used by the close button and when
     * no pinned item qualifies.
     */
    fun hidePinnedMerch() {
        loadAnimationFromFragment(R.anim.fade_out).apply {
            onEnd {
                binding.includedLayout.root.hide()
            }
        }.also { animation ->
            binding.includedLayout.root.clearAnimation()
            binding.includedLayout.root.startAnimation(animation)
        }
    }

    /**
     * Chat item views mapped to their merchandise state; insertion order decides which view
     * updatePinnedMerch picks, and the hierarchy listener drops removed views.
     */
    val pinnedMerchMap by lazy { mutableMapOf<View, ChatItemState>() }

    /**
     * Lets a banner refresh be queued on the handler behind other posted work.
     */
    private class PinnedMerchRunnable(private val fragment: LiveStreamPublicChat) : Runnable {
        override fun run() {
            fragment.updatePinnedMerch()
        }
    }
}

/*
 * Runs the private group chat panel of a live stream. The panel has three views: a menu for
 * joining or creating a room, a form for the room name, and the chat list, which shows the view
 * model's `groupMessages` through `ChatAdapter`. `onViewCreated` sets up the views, the LiveData
 * observers, the list-change callback and a broadcast receiver, and `onDestroyView` takes them all
 * down again. Keyboard broadcasts drive `onKeyboardStateChanged`, and "just sent" broadcasts drive
 * auto-scrolling. Auto-scrolling is a runnable on `mainHandler` that starts an `ObjectAnimator` to
 * reach the list end, or checks again every 100 ms. `updatePinnedMerch` uses `pinnedMerchMap` to
 * show or hide a fading toolbar for an item scrolled out of view.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvaria.asphalt.dialog.DialogCard
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel
import com.telvazo.live.legacy.utils.event.onEnd
import com.telvazo.live.legacy.utils.event.onStart
import app.support.AnalyticsEvent15
import app.support.AuthSession
import app.support.ChatAnimatorListener
import app.support.ChatItemState
import app.support.ChatListBinding
import app.support.ChatRoomObserver3
import app.support.ClickDispatcher
import app.support.ClickHandler2
import app.support.ClickHandler4
import app.support.DialogButtonsBinding
import app.support.ChatClickListener
import app.support.DispatchTask4
import app.support.EditorActionListener2
import app.support.EventTracker
import app.support.GroupParticipantObserver
import app.support.LiveChatListCallback
import app.support.LiveChatSendClickListener
import app.support.LiveStreamLayoutRefresher
import app.support.MoEngageHelper
import app.support.MultiCallbackHandler
import app.support.PrivateChatClickListener
import app.support.PrivateChatClickListener2
import app.support.PrivateChatHierarchyListener
import app.support.PrivateChatMessageObserver
import app.support.PrivateChatObserver
import app.support.RootTouchListener
import androidx.core.widget.doAfterTextChanged
import app.support.ScrollDownClickListener
import app.support.TaskRunnable6
import app.support.ViewClickDispatcher2
import app.support.ViewHelper
import app.support.asMutable
import app.support.getQuantityStringFormatted
import app.support.getStringFromView
import app.support.isPortraitOrNotAdded
import app.support.loadAnimationFromFragment

/**
 * Private room chat panel of the live stream. Shares the [LiveStreamViewModel] of the
 * enclosing [LiveStreamFragment].
 */
class LiveStreamPrivateChat : Fragment(R.layout.fragment_live_stream_message_private) {

    /**
     * Bound in `onViewCreated`. Any method that reads it before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: ChatListBinding

    /**
     * Set by `updatePinnedMerch` to the first tracked view scrolled fully above the viewport. It
     * is not cleared when no view qualifies.
     */
    @JvmField
    var pinnedView: android.view.View? = null

    /**
     * Dismissed on every configuration change.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Runs the scroll polling, the keyboard follow-up runnables and the posts made on
     * configuration change. `onDestroyView` clears everything queued on it.
     */
    val mainHandler: android.os.Handler =
        android.os.Handler(android.os.Looper.getMainLooper())


    /**
     * Built in `onViewCreated` over `viewModel.groupMessages`.
     */
    lateinit var chatAdapter: ChatAdapter
    /**
     * The same instance must be kept so that `onDestroyView` can remove the callback it added.
     */
    private lateinit var listChangedCallback: LiveChatListCallback
    /**
     * Set in `onAttach`. `setNewMessageCount` uses it to format plural strings.
     */
    private lateinit var activity: AppCompatActivity
    /**
     * Cast from the grandparent fragment in `onAttach`. Any other grandparent type throws
     * `ClassCastException`.
     */
    lateinit var liveStreamFragment: LiveStreamFragment

    /**
     * Last keyboard state from the "LiveStream.Keyboard" broadcast. It defaults to false when the
     * extra is missing.
     */
    private var keyboardVisible: Boolean = false

    /**
     * While this is 0, `onKeyboardStateChanged` does nothing. `resetChatState` sets it back to 0.
     */
    var pendingState: Int = 0
    /** Whether the create/join form joins a room (set by the join and create buttons, read when it is sent). */
    var joinMode: Boolean = false

    @JvmField
    var isFirstLayout: Boolean = true

    /**
     * Inflated and wired in `onViewCreated`, together with the dialog that shows it.
     */
    lateinit var leaveConfirmView: View
    lateinit var leaveConfirmDialog: DialogCard

    /**
     * Kept so that `scrollToBottomIfNeeded` can look up the view of the last message.
     */
    lateinit var messageLayoutManager: LinearLayoutManager

    /**
     * `setNewMessageCount` keeps this in step with the text and visibility of the action button.
     */
    @JvmField
    var newMessageCount: Int = 0

    /** Whether the list keeps scrolling to the newest message. */
    var pinnedToBottom: Boolean = true

    /**
     * Holds the current scroll animation. `stopAutoScroll` cancels it, and the scroll runnable
     * skips a pass while it is running.
     */
    private var scrollAnimator: android.animation.ObjectAnimator? = null

    var lastEventTime: Long = 0L
    /**
     * Latest DOWN or UP seen on the chat scroll view. `scrollToBottomIfNeeded` does nothing while
     * a finger is down.
     */
    private var touchAction: Int = android.view.MotionEvent.ACTION_UP

    /**
     * The owner lambda calls `requireParentFragment` twice. That throws `IllegalStateException`
     * unless this fragment is nested two levels below its owner.
     */
    val viewModel: LiveStreamViewModel by viewModels(
        { this.requireParentFragment().requireParentFragment() },
    )

    /**
     * Lazy so that registration and unregistration use the same receiver instance.
     */
    private val broadcastReceiverLazy = lazy { ChatEventReceiver() }

    /** Keyboard show/hide + just-sent-chat hook. */
    inner class ChatEventReceiver : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
            // Actions other than the two registered ones fall through and are ignored.
            when (intent?.action) {
                "LiveStream.Keyboard" -> {
                    keyboardVisible = intent?.getBooleanExtra(
                        "extra_appearance", false,
                    ) ?: false
                    onKeyboardStateChanged()
                }
                "LiveStream.JustSentChat" -> {
                    // A missing extra gives -1. Only type 0 restarts auto-scroll, which also
                    // re-pins the list and clears the new-message count.
                    val chatType = intent?.getIntExtra("extra_type", -1) ?: -1
                    if (chatType == 0) startAutoScroll()
                }
            }
        }
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        activity = requireActivity() as AppCompatActivity
        liveStreamFragment = requireParentFragment().requireParentFragment() as LiveStreamFragment
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any open popup is closed before `TaskRunnable6` is queued to run after the current
        // main-thread message.
        popupWindow?.dismiss()
        mainHandler.post(TaskRunnable6(this, 4))
    }

    override fun onDestroyView() {
        // `ObservableList` callbacks are not lifecycle-aware, so this one must be removed by hand.
        // All removals run before `super.onDestroyView`, while `viewLifecycleOwner` is still
        // available.
        viewModel.groupMessages.removeOnListChangedCallback(listChangedCallback)
        viewModel.groupParticipantCount.value.removeObservers(viewLifecycleOwner)
        viewModel.groupRoom.removeObservers(viewLifecycleOwner)
        viewModel.groupCreateJoinErrorMessage.removeObservers(viewLifecycleOwner)
        viewModel.isCleanMode.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        // Pairs with the registration at the end of `onViewCreated`.
        EventTracker.unregisterReceiver(requireContext(), broadcastReceiverLazy.value)
        // Drops pending scroll polls and delayed layout refreshes, so none of them touch `binding`
        // after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        stopAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        // Auto-scroll resumes only if the user had not scrolled away before the pause.
        if (pinnedToBottom) startAutoScroll()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding = ChatListBinding.bind(requireView())

        messageLayoutManager = LinearLayoutManager(requireActivity())

        // Build the leave-room confirm dialog card using the confirmation layout.
        val confirmView = layoutInflater
            .inflate(R.layout.custom_positive_negative_dialog_card, null, false)
        // The positive and negative buttons of the leave-room card get their own listeners, and
        // the card is wrapped in `leaveConfirmDialog`.
        DialogButtonsBinding.bind(confirmView).apply {
            titleLabel.text = getStringFromView(R.string.leave_group_title, confirmView)
            positiveButton.setOnClickListener(ChatClickListener(this@LiveStreamPrivateChat, 0))
            negativeButton.setOnClickListener(PrivateChatClickListener(this@LiveStreamPrivateChat, 0))
        }
        leaveConfirmView = confirmView
        leaveConfirmDialog = DialogCard(requireContext(), leaveConfirmView)

        // The adapter reads `viewModel.groupMessages` directly. Changes to that list reach this
        // fragment through `listChangedCallback`.
        chatAdapter = ChatAdapter(
            requireContext(),
            false,
            viewModel,
            requireContext().resources.getDimensionPixelSize(R.dimen.dimen_32dp),
        )
        chatAdapter.setData(viewModel.groupMessages)

        binding.chatList.itemList.layoutManager = messageLayoutManager
        // The list sits inside `scrollView`, and auto-scroll moves that outer view using
        // `itemList.bottom`.
        binding.chatList.itemList.itemAnimator = null
        binding.chatList.itemList.adapter = chatAdapter
        binding.chatList.subtitleText.isSelected = true
        binding.menu.btnJoin.setOnClickListener(ClickHandler2(this, 11))
        binding.menu.btnCreate.setOnClickListener(PrivateChatClickListener2(this, 0))
        binding.createJoinDialog.btnClose.setOnClickListener { resetChatState() }
        // The OK button is enabled only while the room name has non-blank text.
        binding.createJoinDialog.etRoomName.doAfterTextChanged {
            binding.createJoinDialog.btnOk.isEnabled = !it.isNullOrBlank()
        }
        binding.createJoinDialog.etRoomName.setOnEditorActionListener(EditorActionListener2(this, 1))
        binding.createJoinDialog.btnOk.setOnClickListener(LiveChatSendClickListener(this))

        binding.chatList.closeButton.setOnClickListener(ViewClickDispatcher2(this, 14))
        binding.chatList.actionButton.setOnClickListener(ScrollDownClickListener(this))
        // ACTION_DOWN unpins the list and stops auto-scroll. ACTION_UP then calls
        // `scrollToBottomIfNeeded`, which acts because the list is no longer pinned. Other
        // actions, such as MOVE, are ignored.
        binding.chatList.scrollView.setTouchEventListener { event: android.view.MotionEvent? ->
            when (event?.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    touchAction = android.view.MotionEvent.ACTION_DOWN
                    pinnedToBottom = false
                    stopAutoScroll()
                }
                android.view.MotionEvent.ACTION_UP -> {
                    touchAction = android.view.MotionEvent.ACTION_UP
                    scrollToBottomIfNeeded()
                }
            }
        }
        binding.chatList.scrollView.setOnScrollChangeListener(MultiCallbackHandler(this, 11))

        binding.chatList.headerContainer.setOnClickListener(PrivateChatClickListener(this, 1))
        binding.chatList.itemList.setOnHierarchyChangeListener(PrivateChatHierarchyListener(this))

        binding.chatList.includedToolbar.root.setOnClickListener(ClickHandler4(this, 12))
        binding.chatList.includedToolbar.btnClose.setOnClickListener(ClickDispatcher(this, 15))

        binding.root.setOnTouchListener(RootTouchListener(this, 2))

        // The observer is attached to the object held in `groupParticipantCount.value`.
        // `onDestroyView` removes observers through the same path.
        viewModel.groupParticipantCount.value.observe(
            viewLifecycleOwner,
            GroupParticipantObserver(this),
        )
        viewModel.groupRoom.observe(
            viewLifecycleOwner,
            ChatRoomObserver3<Any?>(this),
        )

        listChangedCallback = LiveChatListCallback(this)
        viewModel.groupMessages.addOnListChangedCallback(listChangedCallback)
        viewModel.groupCreateJoinErrorMessage.observe(viewLifecycleOwner, PrivateChatMessageObserver<Any?>(this))
        viewModel.isCleanMode.observe(
            viewLifecycleOwner,
            PrivateChatObserver<Any?>(this),
        )

        // Listens for the two actions handled by `ChatEventReceiver`. `onDestroyView` unregisters
        // it.
        EventTracker.registerReceiver(
            requireContext(),
            broadcastReceiverLazy.value,
            "LiveStream.Keyboard",
            "LiveStream.JustSentChat",
        )
    }

    /**
     * Returns the panel to the menu. Setting `pendingState` to 0 makes `onKeyboardStateChanged`
     * inert, and the delayed transition animates the visibility changes that follow.
     */
    fun resetChatState() {
        pendingState = 0
        viewModel.chatListShown = false
        androidx.transition.TransitionManager.beginDelayedTransition(this.binding.root, null)

        ViewHelper.gone(this.binding.chatList.root)
        ViewHelper.gone(this.binding.createJoinDialog.root)
        ViewHelper.visible(this.binding.menu.root)

        pinnedToBottom = false
        setNewMessageCount(0)
        stopAutoScroll()
        // Clears tracked rows, so `updatePinnedMerch` cannot pick a row from the previous session.
        this.pinnedMerchMap.clear()
        ViewHelper.gone(this.binding.chatList.includedToolbar.root)
    }

    //region onKeyboardStateChanged
    /**
     * Called when the keyboard state changed.
     */
    fun onKeyboardStateChanged() {
        // Work happens only when `pendingState` is not 0, `chatListShown` is true and `chatPage`
        // is exactly 0. For example, a shown list with `chatPage` 1 or null returns early. A
        // hidden list passes this check but skips the block below.
        if (pendingState != 0) {
            if (viewModel.chatListShown) {
                when (viewModel.chatPage.value) {
                    null -> return
                    0 -> { /* fall-through */ }
                    else -> return
                }
            }

            if (viewModel.chatListShown) {
                // `and` evaluates all three terms. A null `isVideoPortrait` counts as not
                // portrait, so dimming turns on when the keyboard is up and `isPortraitOrNotAdded`
                // is true.
                viewModel.isGroupDimEnabled.asMutable().setValue(
                    keyboardVisible and
                        this.isPortraitOrNotAdded() and
                        (viewModel.isVideoPortrait.value != true),
                )

                val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
                constraintSet.clone(this.binding.createJoinDialog.root)
                // A bias of 1.0 pushes the room-name field to the bottom of the form while the
                // keyboard is up. A bias of 0.5 centres it again.
                constraintSet.setVerticalBias(R.id.et_room_name, if (keyboardVisible) 1.0f else 0.5f)
                constraintSet.applyTo(this.binding.createJoinDialog.root)

                // `ChatRunnable` runs on the next main-thread turn. `LiveStreamLayoutRefresher`
                // follows 100 ms later.
                mainHandler.post(ChatRunnable(this, 0))
                mainHandler.postDelayed(LiveStreamLayoutRefresher(this), 100L)
            }
        }
    }
    //endregion

    fun startAutoScroll() {
        // Stopping first clears any queued poll and running animation, so only one polling chain
        // exists.
        stopAutoScroll()
        pinnedToBottom = true
        setNewMessageCount(0)
        mainHandler.post(scrollUpdateRunnableLazy.value)
    }

    fun stopAutoScroll() {
        // Cancelling the animator and removing the runnable ends the polling chain.
        // `startAutoScroll` starts it again.
        scrollAnimator?.cancel()
        mainHandler.removeCallbacks(scrollUpdateRunnableLazy.value)
    }

    // Animates the scroll view down to the end of the list, or polls again while already there.
    private val scrollUpdateRunnableLazy: Lazy<Runnable> = lazy {
        Runnable {
            // While an animation runs, this pass does nothing and does not re-post itself.
            if (scrollAnimator?.isRunning != true) {
                val scrollY = this.binding.chatList.scrollView.scrollY
                val height = this.binding.chatList.scrollView.height
                val bottom = this.binding.chatList.itemList.bottom
                // Example: with scrollY 0, height 500 and item list bottom 800, the view animates
                // from 0 to 300. If the list end is already in view, the runnable checks again
                // after 100 ms.
                if (bottom > scrollY + height) {
                    val animator =
                        android.animation.ObjectAnimator.ofInt(
                            this.binding.chatList.scrollView, "scrollY", scrollY, bottom - height,
                        )
                    // `scrollDelayMs` is declared further down. The runnable reads it when it
                    // runs, after construction, so the duration is always 200 ms.
                    animator.duration = scrollDelayMs
                    animator.addListener(ChatAnimatorListener(this))
                    animator.start()
                    this.scrollAnimator = animator
                } else {
                    mainHandler.postDelayed(scrollUpdateRunnableLazy.value, 100L)
                }
            }
        }
    }

    fun shareRoom() {
        val data = viewModel.streamData.value
        // The stream title fills the first and third placeholders and the room name the second.
        val shareText = String.format(
            getString(R.string.share_private_room_format),
            data?.title,
            viewModel.groupRoom.value?.name,
            data?.title,
        )

        startActivity(
            android.content.Intent.createChooser(
                android.content.Intent(android.content.Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    putExtra(android.content.Intent.EXTRA_TEXT, shareText)
                },
                getString(R.string.share_to),
            ),
        )

        // Analytics are sent only when stream data exists. A missing room name or user id is sent
        // as an empty string.
        if (data != null) {
            MoEngageHelper.sharedState?.track(
                AnalyticsEvent15(
                    data.performer.userDisplayName,
                    data.eventId,
                    data.barcodeId,
                    viewModel.streamSessionId,
                    viewModel.groupRoom.value?.name ?: "",
                    AuthSession.userId() ?: "",
                    0,
                ),
            )
        }
    }

    fun scrollToBottomIfNeeded() {
        // Acts only when no finger is down and the list is not pinned.
        if (touchAction != android.view.MotionEvent.ACTION_DOWN && !pinnedToBottom) {
            // With an empty list the position is -1, and if the last row is not laid out the
            // lookup returns null. In both cases nothing is posted.
            messageLayoutManager.findViewByPosition(viewModel.groupMessages.size - 1)?.let {
                it.post(DispatchTask4(5, this, it))
            }
        }
    }

    /**
     * Insertion order matters, because `updatePinnedMerch` picks the first qualifying view in that
     * order.
     */
    private val pinnedMerchMapLazy = lazy { LinkedHashMap<View, ChatItemState>() }
    val pinnedMerchMap: LinkedHashMap<View, ChatItemState> by pinnedMerchMapLazy

    private val scrollDelayMs: Long = 200L

    //region updatePinnedMerch
    /**
     * Shows the pinned item of the first message scrolled above the viewport, or hides it.
     */
    fun updatePinnedMerch() {
        // A view qualifies only when its bottom is above `scrollY`, meaning it is fully scrolled
        // out of view. Example: with scrollY 400 and tracked bottoms 300 and 350, whichever was
        // added first is picked. Iterating a `toList` copy keeps the loop independent of later map
        // changes.
        val scrollY = binding.chatList.scrollView.scrollY
        val mainChatMessage = pinnedMerchMap.keys.toList().firstNotNullOfOrNull { view ->
            if (view.bottom < scrollY) {
                pinnedView = view
                pinnedMerchMap[view]
            } else null
        }

        if (mainChatMessage != null) {
            binding.chatList.includedToolbar.tvMarketPlace.text = mainChatMessage.storeName
            binding.chatList.includedToolbar.tvProduct.text = mainChatMessage.shopItemName
            // The fade starts only from a hidden state, so repeated scroll callbacks do not
            // restart it. The view becomes visible when the animation starts.
            if (binding.chatList.includedToolbar.root.visibility != View.VISIBLE) {
                val fadeAnimation = loadAnimationFromFragment(this, R.anim.fade_in)
                fadeAnimation.onStart {
                    ViewHelper.visible(binding.chatList.includedToolbar.root)
                }
                binding.chatList.includedToolbar.root.run {
                    clearAnimation()
                    startAnimation(fadeAnimation)
                }
            }
        } else if (binding.chatList.includedToolbar.root.visibility == View.VISIBLE) {
            hidePinnedMerch()
        }
    }

    /**
     * Hide the pinned item view.
     */
    fun hidePinnedMerch() {
        val fadeAnimation = loadAnimationFromFragment(this, R.anim.fade_out)
        fadeAnimation.onEnd {
            // The toolbar becomes gone only when the animation ends, so it stays visible while
            // fading out.
            ViewHelper.gone(binding.chatList.includedToolbar.root)
        }
        binding.chatList.includedToolbar.root.run {
            // `clearAnimation` cancels any fade still running before the new one starts.
            clearAnimation()
            startAnimation(fadeAnimation)
        }
    }
    //endregion

    //region setNewMessageCount
    /**
     * Set new message count.
     */
    fun setNewMessageCount(r: Int) {
        newMessageCount = r
        // Example: r = 3 shows the button with the plural string for 3. r = 0 hides it.
        binding.chatList.actionButton.visibility =
            if (r > 0) View.VISIBLE else View.GONE
        binding.chatList.actionButton.text =
            activity.getQuantityStringFormatted(R.plurals.new_message, r, r)
    }
    //endregion

    companion object {
        @JvmField
        val defaultType: Int = 0
    }
}

/*
 * A fragment that shows a live stream's private group chat: it shares a MessagingViewModel with
 * the fragment two levels up, binds that model's groupMessages to a ChatAdapter inside a scroll
 * view, and routes clicks, text and touch events to listener classes that take this fragment.
 * Auto-scroll runs through scrollUpdateRunnable on mainHandler, which animates the scroll view
 * down to the list's bottom. A touch-down turns auto-scroll off and resetAutoScroll turns it back
 * on. A broadcast receiver handles keyboard and just-sent-chat events. pinnedMerchMap feeds the
 * pinned shop banner, and onDestroyView undoes the observers, the receiver and the pending
 * runnables that onViewCreated set up.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.ChatListBinding
import app.support.ChatParticipantsCallback
import app.support.ChatRoomObserver
import app.support.ChatItemState
import app.support.ChatLayoutRefresher
import app.support.ChatClickListener
import app.support.ChatHierarchyListener
import app.support.ClickDispatcher7
import app.support.ClickHandler
import app.support.DialogButtonsBinding
import app.support.EventTracker
import app.support.FocusAndRefreshRunnable
import app.support.MessagingAnimationListener
import app.support.MoEngageHelper
import app.support.AuthSession
import app.support.ParticipantCountObserver
import app.support.PrivateChatTask
import app.support.TaskDispatcher2
import app.support.TaskRunner2
import app.support.AnalyticsEvent15
import app.support.ViewClickDispatcher
import app.support.ViewClickDispatcher3
import app.support.ViewClickRouter
import app.support.ViewHelper
import app.support.RoomEditorActionListener
import app.support.RoomNameWatcher
import app.support.MenuClickListener
import app.support.CreateJoinClickListener
import app.support.CreateJoinConfirmListener
import app.support.TouchListener
import app.support.ScrollChangeListener
import app.support.GroupCreateJoinErrorObserver
import app.support.loadAnimationFromFragment
import app.support.getStringFromView
import app.support.getQuantityStringFormatted
import app.support.isPortraitOrNotAdded
import app.support.pickFloat

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager

import com.obvaria.asphalt.dialog.DialogCard
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.messaging.ChatAdapter
import com.telvazo.live.legacy.utils.event.AnimationEvents

import java.util.LinkedHashMap

class MessagingPrivateChat : Fragment(R.layout.fragment_live_stream_message_private) {

    /**
     * Set in onCreate from the grandparent fragment's ViewModelProvider, so it outlives this
     * fragment's view.
     */
    lateinit var viewModel: MessagingViewModel
    lateinit var binding: ChatListBinding
    private lateinit var activity: AppCompatActivity

    /**
     * Updated only from the keyboard broadcast's "extra_appearance" extra and read by
     * onKeyboardChanged.
     */
    var keyboardShowing = false
    /**
     * Reset to 0 by resetOverlays; onKeyboardChanged does nothing while it is 0.
     */
    var pinState = 0
    lateinit var leaveConfirmView: View
    var leaveConfirmDialog: DialogCard? = null
    lateinit var messageLayoutManager: LinearLayoutManager
    /**
     * Holds the last count passed to updateScrollDownButton.
     */
    var scrollOffset = 0
    /**
     * Cleared on touch-down and by resetOverlays, set by resetAutoScroll; onResume restarts
     * scrolling only while it is true, and scrollToLatest acts only while it is false.
     */
    var autoScroll = true
    /**
     * invokeScrollUpdate starts no new animator while this one runs, and stopScrolling cancels it.
     */
    var scrollAnimator: ObjectAnimator? = null
    var lastUpdateTime = 0L
    var popupWindow: PopupWindow? = null
    lateinit var chatAdapter: ChatAdapter
    var listChangedCallback: ChatParticipantsCallback? = null

    /**
     * Dismisses the popup before the layout changes, then posts a PrivateChatTask to the main
     * thread.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        popupWindow?.dismiss()
        mainHandler.post(PrivateChatTask(this, 0))
    }

    /**
     * The same lazy instance is registered and later unregistered, which unregistering needs in
     * order to match.
     */
    val broadcastReceiver by lazy { ChatEventReceiver() }
    var isFirstLoad = true
    val scrollDuration = 200L

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Lazy so the Runnable keeps one identity; removeCallbacks in stopScrolling removes only this
     * exact instance.
     */
    val scrollUpdateRunnable by lazy {
        Runnable { invokeScrollUpdate(this) }
    }
    /**
     * Last touch action on the scroll view; scrollToLatest does nothing while it is ACTION_DOWN.
     */
    var touchState = MotionEvent.ACTION_UP

    /**
     * Insertion order is kept, so updatePinnedMerch picks the earliest-added view that has
     * scrolled out.
     */
    val pinnedMerchMap by lazy { LinkedHashMap<View, ChatItemState>() }
    var pinnedView: View? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps a viewModel that was already assigned. requireParentFragment throws unless this
        // fragment is nested two levels deep.
        if (!this::viewModel.isInitialized) {
            viewModel = ViewModelProvider(requireParentFragment().requireParentFragment())[MessagingViewModel::class.java]
        }
    }


    override fun onDestroyView() {
        // groupMessages lives in the longer-lived view model, so the callback added in
        // onViewCreated must be removed or it would keep reaching this destroyed view.
        viewModel.groupMessages.removeOnListChangedCallback(listChangedCallback)

        viewModel.groupParticipantCount.removeObservers(viewLifecycleOwner)
        viewModel.groupRoom.removeObservers(viewLifecycleOwner)

        viewModel.groupCreateJoinError.removeObservers(viewLifecycleOwner)

        super.onDestroyView()
        EventTracker.unregister(requireContext(), broadcastReceiver)
        // Drops every pending post, including scroll polling and the delayed focus task, so none
        // of them touches the old binding.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Stops any running scroll animation and pending scroll polling while paused.
        stopScrolling()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // The view check guards the lateinit binding when no view exists. Leaving
        // picture-in-picture forces a relayout of the list and adds a ChatLayoutRefresher.
        if (!isInPictureInPictureMode && view != null) {
            binding.chatList.rvChatList.requestLayout()
            binding.chatList.rvChatList.addOnLayoutChangeListener(ChatLayoutRefresher(this))
        }
    }

    override fun onResume() {
        super.onResume()
        if (autoScroll) {
            resetAutoScroll()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host activity is not an AppCompatActivity.
        activity = requireActivity() as AppCompatActivity
        binding = ChatListBinding.bind(requireView())
        messageLayoutManager = LinearLayoutManager(activity)

        // The leave-group confirmation is inflated once per view and kept in a DialogCard.
        val view = layoutInflater.inflate(R.layout.custom_positive_negative_dialog_card, null, false)
        with(DialogButtonsBinding.bind(view)) {
            titleLabel.text = getStringFromView(R.string.leave_group_title, view)
            positiveButton.setOnClickListener(ChatClickListener(this@MessagingPrivateChat, 0))
            negativeButton.setOnClickListener(ClickDispatcher7(this@MessagingPrivateChat, 7))
        }
        leaveConfirmView = view
        leaveConfirmDialog = DialogCard(requireContext(), leaveConfirmView)

        // A pixel size from the 32dp dimension, passed as the adapter's last argument.
        val maxListSize = requireContext().resources.getDimensionPixelSize(R.dimen.dimen_32dp)
        chatAdapter = ChatAdapter(
            requireContext(),
            false,
            viewModel,
            maxListSize
        )
        chatAdapter.setData(viewModel.groupMessages)

        binding.chatList.rvChatList.layoutManager = messageLayoutManager
        // With no item animator, RecyclerView applies item changes without its default animations.
        binding.chatList.rvChatList.itemAnimator = null
        binding.chatList.rvChatList.adapter = chatAdapter

        binding.chatList.btnTab.isSelected = true


        with(binding.menu) {
            optionCreate.setOnClickListener(PrivateChatClickListener(this@MessagingPrivateChat, 1))
            optionJoin.setOnClickListener(MenuClickListener(this@MessagingPrivateChat, 0))
        }

        with(binding.createJoinDialog) {
            btnCreate.setOnClickListener(CreateJoinClickListener(this@MessagingPrivateChat, 0))

            etRoomName.addTextChangedListener(RoomNameWatcher(this@MessagingPrivateChat))
            etRoomName.setOnEditorActionListener(RoomEditorActionListener(this@MessagingPrivateChat, 1))

            btnJoin.setOnClickListener(CreateJoinConfirmListener(this@MessagingPrivateChat, 1))
        }

        with(binding.chatList) {
            btnShowMenu.setOnClickListener(ViewClickRouter(this@MessagingPrivateChat, 9))
            btnChatScrollDown.setOnClickListener(ViewClickDispatcher(this@MessagingPrivateChat, 11))

            // A touch-down stops auto-scroll so the user's drag is not fought. A touch-up calls
            // scrollToLatest, which acts only because autoScroll is now false.
            scrollView.setTouchEventListener { event ->
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchState = MotionEvent.ACTION_DOWN
                        autoScroll = false
                        stopScrolling()
                    }

                    MotionEvent.ACTION_UP -> {
                        touchState = MotionEvent.ACTION_UP
                        scrollToLatest(this@MessagingPrivateChat)
                    }
                }
            }

            scrollView.setOnScrollChangeListener(ScrollChangeListener(this@MessagingPrivateChat, 0))

            btnShowCreateJoin.setOnClickListener(ClickHandler(this@MessagingPrivateChat, 9))


            rvChatList.setOnHierarchyChangeListener(ChatHierarchyListener(this@MessagingPrivateChat))


            shopPinned.root.setOnClickListener(ChatClickListener(this@MessagingPrivateChat, 1))
            shopPinned.btnClose.setOnClickListener(ViewClickDispatcher3(this@MessagingPrivateChat, 8))
        }

        binding.root.setOnTouchListener(TouchListener(this@MessagingPrivateChat))

        viewModel.groupParticipantCount.observe(viewLifecycleOwner, ParticipantCountObserver(this@MessagingPrivateChat))
        viewModel.groupRoom.observe(viewLifecycleOwner, ChatRoomObserver(this))
        listChangedCallback = ChatParticipantsCallback(this@MessagingPrivateChat)
        viewModel.groupMessages.addOnListChangedCallback(listChangedCallback)


        viewModel.groupCreateJoinError.observe(viewLifecycleOwner, GroupCreateJoinErrorObserver(this))

        // ChatEventReceiver handles exactly these two actions; onDestroyView unregisters it.
        EventTracker.register(
            requireContext(),
            broadcastReceiver,
            "LiveStream.Keyboard",
            "LiveStream.JustSentChat"
        )
    }

    /**
     * Returns to the menu state: the chat list and the create/join dialog are hidden and the menu
     * is shown inside a delayed transition, so the changes animate. Scrolling and the pinned
     * banner are also cleared.
     */
    fun resetOverlays() {
        pinState = 0
        viewModel.hasMoreHistory = false
        TransitionManager.beginDelayedTransition(binding.root, null)
        ViewHelper.hide(binding.chatList.root)
        ViewHelper.hide(binding.createJoinDialog.root)
        ViewHelper.show(binding.menu.root)
        autoScroll = false
        updateScrollDownButton(0)
        stopScrolling()
        pinnedMerchMap.clear()
        ViewHelper.hide(binding.chatList.shopPinned.root)
    }

    fun onKeyboardChanged() {
        // Acts only when pinState is nonzero, the live stream is enabled and chatPage is 0. It
        // then sets the dim flag and the room name field's alpha (1 or 0.5, picked by
        // keyboardShowing), posts a TaskRunner2 and posts FocusAndRefreshRunnable 100 ms later.
        if (pinState != 0 && viewModel.isLiveStreamEnabled && viewModel.chatPage.value == 0) {
            viewModel.groupDimEnabled.value = keyboardShowing and isPortraitOrNotAdded(this)
            val constraintSet = ConstraintSet().apply {
                clone(binding.createJoinDialog.root)
                setAlpha(R.id.et_room_name, pickFloat(1f, 0.5f, keyboardShowing))
            }
            constraintSet.applyTo(binding.createJoinDialog.root)

            mainHandler.post(TaskRunner2(this, 1))
            mainHandler.postDelayed(FocusAndRefreshRunnable(this), 100)
        }
    }

    fun hidePinnedMerch() {
        // clearAnimation stops a running fade-in first; the banner is hidden only when the
        // fade-out ends.
        val animation = loadAnimationFromFragment(this, R.anim.fade_out)
        AnimationEvents.onEnd({ _, _ -> ViewHelper.hide(binding.chatList.shopPinned.root) }, animation)
        binding.chatList.shopPinned.root.clearAnimation()
        binding.chatList.shopPinned.root.startAnimation(animation)
    }

    fun updateScrollDownButton(count: Int) {
        scrollOffset = count
        // The button shows only for a positive count. The count is used both to choose the plural
        // form and as the format argument, so 3 picks the form for 3 and inserts 3.
        binding.chatList.btnChatScrollDown.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.chatList.btnChatScrollDown.text = getQuantityStringFormatted(activity, R.plurals.new_message, count, count)
    }

    fun shareRoom() {
        // The stream title fills the first and third format arguments and the room name the
        // second.
        val formatted = getString(R.string.share_private_room_format).format(viewModel.streamData.value?.title, viewModel.groupRoom.value?.name, viewModel.streamData.value?.title)

        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            putExtra(Intent.EXTRA_TEXT, formatted)
        }

        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_to))
        startActivity(shareIntent)

        // Tracking is sent only when stream data exists and MoEngageHelper.sharedState is
        // non-null; a missing room name or token is sent as an empty string.
        viewModel.streamData.value?.let { streamData ->
            val trackingEvent = AnalyticsEvent15(
                streamData.performer.name, streamData.eventId, streamData.barcodeId, viewModel.chatTitle,
                viewModel.groupRoom.value?.name ?: "", AuthSession.token ?: "", 0
            )

            MoEngageHelper.sharedState?.send(trackingEvent)
        }
    }

    fun stopScrolling() {
        scrollAnimator?.cancel()
        mainHandler.removeCallbacks(scrollUpdateRunnable)
    }

    fun resetAutoScroll() {
        // Stopping first leaves only one scroll runnable pending. The zero count hides the
        // scroll-down button.
        stopScrolling()
        autoScroll = true
        updateScrollDownButton(0)
        mainHandler.post(scrollUpdateRunnable)
    }

    inner class ChatEventReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "LiveStream.Keyboard" -> {
                    keyboardShowing = intent.getBooleanExtra("extra_appearance", false)
                    onKeyboardChanged()
                }

                "LiveStream.JustSentChat" -> {
                    // A missing extra reads as -1, so only chats of type DEFAULT_TYPE (0)
                    // re-enable auto-scroll.
                    if (intent.getIntExtra("extra_type", -1) == DEFAULT_TYPE) {
                        resetAutoScroll()
                    }
                }

            }
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0

        // Pins the first merch item whose view has scrolled above the visible area.
        @JvmStatic
        fun updatePinnedMerch(messaging: MessagingPrivateChat) {
            val scrollY = messaging.binding.chatList.scrollView.scrollY
            var pinnedMerch: ChatItemState? = null
            // Iterates a copy of the keys. A view counts as scrolled out when its bottom is above
            // scrollY: bottom 400 with scrollY 500 is pinned. pinnedView keeps its old value when
            // nothing matches.
            for (view in messaging.pinnedMerchMap.keys.toList()) {
                if (view.bottom < scrollY) {
                    pinnedMerch = messaging.pinnedMerchMap[view]
                    messaging.pinnedView = view
                    break
                }
            }
            pinnedMerch?.let {
                messaging.binding.chatList.shopPinned.apply {
                    titleLabel.text = it.title
                    messageLabel.text = it.message
                }
                // The fade-in starts only if the banner is not already visible, so repeated scroll
                // events do not restart it; the banner is shown when the animation starts.
                if (messaging.binding.chatList.shopPinned.root.visibility != View.VISIBLE) {
                    val animation = loadAnimationFromFragment(messaging, R.anim.fade_in)
                    AnimationEvents.onStart({ _, _ -> ViewHelper.show(messaging.binding.chatList.shopPinned.root) }, animation)
                    messaging.binding.chatList.shopPinned.root.clearAnimation()
                    messaging.binding.chatList.shopPinned.root.startAnimation(animation)
                }
            } ?: run {
                if (messaging.binding.chatList.shopPinned.root.visibility == View.VISIBLE) {
                    messaging.hidePinnedMerch()
                }
            }
        }

        @JvmStatic
        fun scrollToLatest(messaging: MessagingPrivateChat) {
            // Runs only when no finger is down and auto-scroll is off.
            if (messaging.touchState != MotionEvent.ACTION_DOWN && !messaging.autoScroll) {
                // findViewByPosition returns null when the last message is not laid out, and then
                // nothing is posted.
                val latestView = messaging.messageLayoutManager.findViewByPosition(messaging.viewModel.groupMessages.size-1)
                latestView?.let { (it.post(TaskDispatcher2(5, messaging, it))) }
            }
        }

        private fun invokeScrollUpdate(messaging: MessagingPrivateChat) {
            // Returns at once while an animation is running. Example: list bottom 2000, viewport
            // 800, scrollY 900 gives 2000 > 1700, so scrollY animates from 900 to 1200 over 200
            // ms.
            if (messaging.scrollAnimator?.isRunning != true) {
                val startY = messaging.binding.chatList.scrollView.scrollY
                val endY = messaging.binding.chatList.scrollView.height
                val totalHeight = messaging.binding.chatList.rvChatList.bottom
                if (totalHeight > startY + endY) {
                    messaging.scrollAnimator = ObjectAnimator.ofInt(
                        messaging.binding.chatList.scrollView,
                        "scrollY",
                        startY,
                        totalHeight - endY
                    ).apply {
                        duration = messaging.scrollDuration
                        addListener(MessagingAnimationListener(messaging))
                        start()
                    }
                } else {
                    // Already at the bottom, for example at scrollY 1200 where 2000 > 2000 fails,
                    // it polls again every 100 ms until stopScrolling removes it.
                    messaging.mainHandler.postDelayed(messaging.scrollUpdateRunnable, 100)
                }
            }
        }
    }

}

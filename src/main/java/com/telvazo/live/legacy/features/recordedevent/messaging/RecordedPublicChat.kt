package com.telvazo.live.legacy.features.recordedevent.messaging

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.support.ChatItem
import app.support.ChatRoomBinding
import app.support.MarketPlaceBinding
import app.support.PublicChatCallback
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.view.GestureInterceptingConstraintLayout
import com.telvazo.live.legacy.custom.view.MyNestedScrollView
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel

/**
 * Public chat replay of a recorded event: the messages of RecordedEvent2ViewModel.publicMessages
 * in a list that follows new messages until the user scrolls up, with an unread counter button.
 * It is a page of RecordedMessageActionsFragment inside RecordedEventPlayerFragment2.
 */
class RecordedPublicChat : Fragment() {

    lateinit var binding: ChatRoomBinding

    val chatViewModel: RecordedEvent2ViewModel by viewModels({ requireParentFragment().requireParentFragment() })

    lateinit var chatAdapter: ChatAdapter

    @JvmField
    var autoScrollEnabled = true

    @JvmField
    var unreadCount = 0

    @JvmField
    var isScrollLocked = false

    @JvmField
    var lastEventTime = 0L

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var popupWindow: PopupWindow? = null

    private val listCallback by lazy { PublicChatCallback(this) }

    /** Shop rows of the list by their views, as the live chats keep them. */
    val pinnedMerchMap = HashMap<View, ChatItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_recorded_public_chat, container, false)
        binding = ChatRoomBinding(
            view as ConstraintLayout,
            view.findViewById<AppCompatButton>(R.id.scroll_down_button),
            view.findViewById<Guideline>(R.id.guide_left),
            view.findViewById<Guideline>(R.id.guide_right),
            view.findViewById<Guideline>(R.id.guide_end),
            MarketPlaceBinding.bind(view.findViewById(R.id.header_layout)),
            view.findViewById<GestureInterceptingConstraintLayout>(R.id.gesture_layout),
            view.findViewById<View>(R.id.divider),
            view.findViewById<TextView>(R.id.participant_count),
            view.findViewById<RecyclerView>(R.id.message_list),
            view.findViewById<MyNestedScrollView>(R.id.scroller),
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chatAdapter = ChatAdapter(requireContext(), chatViewModel, resources.getDimensionPixelSize(R.dimen.dimen_32dp))
        chatAdapter.setData(chatViewModel.publicMessages)
        binding.messageList.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.messageList.adapter = chatAdapter
        binding.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !isScrollLocked) {
                    autoScrollEnabled = !recyclerView.canScrollVertically(1)
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    restartAutoScroll()
                }
            }
        })
        binding.scrollDownButton.setOnClickListener { restartAutoScroll() }
        chatViewModel.publicMessages.addOnListChangedCallback(listCallback)
        setUnreadCount(0)
        refreshLayout()
    }

    override fun onDestroyView() {
        chatViewModel.publicMessages.removeOnListChangedCallback(listCallback)
        handler.removeCallbacksAndMessages(null)
        popupWindow?.dismiss()
        super.onDestroyView()
    }

    fun setUnreadCount(count: Int) {
        unreadCount = count
        binding.scrollDownButton.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.scrollDownButton.text = resources.getQuantityString(R.plurals.new_message, count, count)
    }

    /** Jumps to the newest message and follows new ones again. */
    fun restartAutoScroll() {
        autoScrollEnabled = true
        setUnreadCount(0)
        scrollToBottom()
    }

    fun scrollToBottom() {
        if (!autoScrollEnabled || chatAdapter.itemCount == 0) return
        binding.messageList.scrollToPosition(chatAdapter.itemCount - 1)
    }

    fun setChatVisible(visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setExpanded(expanded: Boolean) {
        binding.divider.visibility = if (expanded) View.VISIBLE else View.GONE
        scrollToBottom()
    }

    /** Right margin of the list, kept clear of the gift history column in landscape. */
    fun getProjectedMargin(): Int =
        if (resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) binding.gestureLayout.width else 0

    fun updateBottomGuideline() {
        binding.guideEnd.setGuidelineEnd(binding.scrollDownButton.height)
    }

    fun refreshLayout() {
        updateBottomGuideline()
        binding.guideLeft.setGuidelineEnd(getProjectedMargin())
        binding.messageList.requestLayout()
    }

    /** Messages that arrived while the list was not following. */
    fun pendingMessages(): Int = unreadCount

    fun refreshMessages() {
        chatAdapter.setData(chatViewModel.publicMessages)
        scrollToBottom()
    }

    /** Shares the event's chat room link through the system chooser. */
    fun shareRoom() {
        popupWindow?.dismiss()
        val name = chatViewModel.groupRoom.value?.name ?: return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, name)
        startActivity(Intent.createChooser(intent, null))
    }

    class ScrollToBottomTask(private val chat: RecordedPublicChat) : Runnable {
        override fun run() {
            if (chat.view != null) chat.scrollToBottom()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** Shows the pinned product of the event above the chat, when it has one. */
        @JvmStatic
        fun updatePinnedMerch(chat: RecordedPublicChat) {
            if (chat.view == null) return
            val product = chat.chatViewModel.streamData.value?.merchandises?.firstOrNull()
            chat.binding.headerBinding.root.visibility = if (product != null) View.VISIBLE else View.GONE
            product?.let { chat.binding.headerBinding.tvProduct.text = it.title }
        }
    }
}

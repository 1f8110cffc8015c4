package com.telvazo.live.legacy.features.recordedevent.messaging

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.telvazo.common.views.floatingView.FloatingView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.support.GiftPurchaseOption
import com.midtrans.sdk.corekit.models.snap.TransactionResult
import app.support.LineLimitWatcher
import androidx.core.graphics.Insets as MessageActionsState
import app.support.MessageEditorActionListener
import app.support.MessageInputWatcher
import app.support.Navigator
import app.support.RecordedMessageActionsBinding
import app.support.RecordedMessageObserver
import app.support.RecordedMessagesCallback
import app.support.RecordedMessageTouchListener
import app.support.SharedPrefsUtils
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist.VirtualGiftNavHostFragment
import com.telvazo.live.legacy.features.livestream.giftlist.repo.GiftListResult
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel
import com.telvazo.live.legacy.features.swipe.SwipeupViewModel
import kotlinx.coroutines.launch

/**
 * The chat bar of a recorded event: the message field with send, like, gift, shop and share
 * actions, the shout box and the news ticker. It sits in RecordedEventPlayerFragment2 and shares
 * its view model.
 */
class RecordedMessageActionsFragment : Fragment(), Navigator {

    lateinit var binding: RecordedMessageActionsBinding

    val recordedEventViewModel: RecordedEvent2ViewModel by viewModels({ requireParentFragment() })
    val swipeViewModel: SwipeupViewModel by activityViewModels()
    val sharedPrefsUtils: SharedPrefsUtils by lazy { SharedPrefsUtils(requireContext()) }

    /** Back press closes the gift card while it is open. */
    val eventListener = DismissOnBackCallback(this)
    val virtualGiftListener: VirtualGiftDialogEventListener by lazy { VirtualGiftDialogEventListener(this) }

    var giftCard: AlohaCard? = null

    /** The gift sheet of the host activity. */
    val virtualGiftFragment: VirtualGiftNavHostFragment?
        get() = activity?.supportFragmentManager?.fragments?.firstOrNull { it is VirtualGiftNavHostFragment } as? VirtualGiftNavHostFragment

    /** Heart bitmap tinted for each colour of the floating likes. */
    var freeHeartBitmap: Bitmap? = null
    val floatingViewMap = HashMap<Int, FloatingView.Model>()

    @JvmField
    var maxLines = 3

    @JvmField
    var isKeyboardShown = false

    var isChatSendDelayed = false
    var shoutBoxActive = false
    var newsTickerActive = false

    /** Where the last gift sheet was opened from; sent with the gift order tracking. */
    var menuSource = ""

    /** Action that waits for the login of a guest. */
    private var pendingAction: (() -> Unit)? = null

    private val shoutCallback by lazy { RecordedMessagesCallback(recordedEventViewModel.shoutList.value!!, this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecordedMessageActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, eventListener)
        binding.messageInput.addTextChangedListener(MessageInputWatcher(this))
        binding.messageInput.addTextChangedListener(LineLimitWatcher(this))
        binding.messageInput.setOnEditorActionListener(MessageEditorActionListener(this))
        binding.root.setOnTouchListener(RecordedMessageTouchListener(this))
        binding.layActionFreeLike.setOnClickListener(ActionClickListener(this, 1))
        binding.btnActionShare.setOnClickListener(ActionClickListener(this, 0))
        binding.btnActionGift.setOnClickListener { showMenu(false, null, "Main Menu") }
        binding.sendButton.setOnClickListener { sendMessage() }
        binding.sendButton.isEnabled = false

        val visibility = VisibilityObserver<Any>(this)
        recordedEventViewModel.streamData.observe(viewLifecycleOwner) { visibility.onChanged(it) }
        val refresh = RecordedMessageObserver<Any>(this)
        recordedEventViewModel.chatPage.observe(viewLifecycleOwner) { refresh.onChanged(it) }
        recordedEventViewModel.shoutList.value!!.addOnListChangedCallback(shoutCallback)

        viewLifecycleOwner.lifecycleScope.launch { observeChatSendDelay() }
        viewLifecycleOwner.lifecycleScope.launch { observeBottomMargin() }
        viewLifecycleOwner.lifecycleScope.launch { observeNudges() }
        viewLifecycleOwner.lifecycleScope.launch { collectMessageActionsState() }
        viewLifecycleOwner.lifecycleScope.launch { collectNavbarInsets() }
        refreshUi()
    }

    override fun onResume() {
        super.onResume()
        binding.root.post(app.support.RecordedMessageActionsRunnable(this))
    }

    override fun onDestroyView() {
        recordedEventViewModel.shoutList.value!!.removeOnListChangedCallback(shoutCallback)
        super.onDestroyView()
    }

    /** Chat goes to the group while the recorded event has a group room (the room sendGroupChat names). */
    fun isChatGroupMode() = recordedEventViewModel.groupRoom.value != null

    /** Sends the typed text to the chat of the recorded event. */
    fun sendMessage() {
        val text = binding.messageInput.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        requireLoginThen("chat") {
            if (recordedEventViewModel.sendChat(text)) binding.messageInput.setText("")
        }
    }

    /** Applies the keyboard and ticker state to the action bar. */
    fun refreshUi() {
        if (!::binding.isInitialized || view == null) return
        updateLayoutConstraints()
    }

    /** Keeps the action row below the shout box and the ticker. */
    fun updateLayoutConstraints() {
        if (!::binding.isInitialized) return
        var top = 0
        if (shoutBoxActive) top += binding.layShoutBox.height
        if (newsTickerActive) top += binding.layNewsTicker.height
        binding.contentLayout.setPadding(0, top, 0, 0)
    }

    fun updateTextLengthIndicator(text: String) {
        val max = recordedEventViewModel.cooldownState.value?.maxLength ?: return
        binding.labelText.text = "${text.length}/$max"
        binding.labelText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the next waiting news item when the ticker is free. */
    fun showNextNewsTicker() {
        if (newsTickerActive || view == null) return
        val text = recordedEventViewModel.newsTickerList.value?.removeFirstOrNull() ?: return
        newsTickerActive = true
        binding.newsTickerText.text = text
        binding.layNewsTicker.visibility = View.VISIBLE
        updateLayoutConstraints()
        binding.layNewsTicker.postDelayed({ if (view != null) hideNewsTickerAndShowNext() }, TICKER_MILLIS)
    }

    /** Shakes the gift button once, to draw the eye to it while gifts are on. */
    fun shakeGiftButton() {
        if (view == null) return
        binding.btnActionGift.startAnimation(AnimationUtils.loadAnimation(requireContext(), com.telvazo.live.legacy.R.anim.authui_shake_error_animation))
    }

    /** Runs [action] now for a signed-in user; a guest signs in first and it runs on return. */
    fun requireLoginThen(source: String, action: () -> Unit) {
        if (app.support.AuthSession.userId() != null) {
            action()
        } else {
            pendingAction = action
            val intent = android.content.Intent(requireContext(), com.telvazo.android.auth.ui.AuthenticationActivity::class.java)
            startActivity(intent)
        }
    }

    fun runPendingAction() {
        val action = pendingAction ?: return
        pendingAction = null
        if (app.support.AuthSession.userId() != null) action()
    }

    fun hideKeyboard(view: View?) {
        val imm = requireContext().getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow((view ?: binding.messageInput).windowToken, 0)
        isKeyboardShown = false
    }

    /** Opens the gift sheet card. */
    override fun showMenu(hideMenuOptions: Boolean, preselectedMenu: Int?, showDirection: String) {
        menuSource = showDirection
        requireLoginThen("gift") {
            eventListener.isEnabled = true
            viewLifecycleOwner.lifecycleScope.launch {
                recordedEventViewModel.getTokenInfo().collect { TokenInfoPriorShowingVgCollector(this@RecordedMessageActionsFragment).invoke(it) }
            }
        }
    }

    override fun dismiss() {
        giftCard?.dismiss()
    }

    /** Places the gift order; GiftOrderObserver follows the payment. */
    fun createGiftItemOrder(command: GiftPurchaseOption) {
        recordedEventViewModel.createGiftItemOrder(command).observe(viewLifecycleOwner, GiftOrderObserver(this, command))
    }

    /** Error card with a retry button (RetryPaymentButtonSetup) for a failed gift payment. */
    fun showPaymentFailedDialog(command: GiftPurchaseOption) {
        val errorBinding = app.support.CommonErrorDialogBinding.inflate(layoutInflater)
        val card = com.obvaria.asphalt.aloha.card.AlohaCardFactory.getDialogCard(requireActivity(), errorBinding.root)
        RetryPaymentButtonSetup(errorBinding, this, card, command).invoke()
        card.show()
    }

    fun showErrorDialog(message: Pair<String, String>) {
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setTitle(message.first)
            .setMessage(message.second)
            .setPositiveButton(android.R.string.ok, app.support.DismissOnClickListener())
            .show()
    }

    companion object {
        const val INITIAL_INDEX = 0
        const val INIT_TRIGGER = 0
        private const val TICKER_MILLIS = 5000L

        /** The retry of a failed gift payment places the order again. */
        @JvmStatic
        fun sendGift(fragment: RecordedMessageActionsFragment, command: GiftPurchaseOption) =
            fragment.createGiftItemOrder(command)

        @JvmStatic
        fun initChatPager(fragment: RecordedMessageActionsFragment) = fragment.refreshUi()

        /** The Midtrans payment UI finished (CallbackDispatcher3): the purchase is tracked with the token balance. */
        @JvmStatic
        fun handleMidTransPaymentResult(fragment: RecordedMessageActionsFragment, command: GiftPurchaseOption, result: TransactionResult) {
            fragment.lifecycleScope.launchWhenStarted { fragment.trackMidTransGiftPurchase(command, result) }
        }

        /** Applies the navigation bar insets to the action row. */
        @JvmStatic
        fun refreshItem(state: MessageActionsState, fragment: RecordedMessageActionsFragment) {
            fragment.onNavbarInsets(state)
        }

        /** Shows the next waiting shout in the shout box, if the box is free. */
        @JvmStatic
        fun showNextShoutBox(fragment: RecordedMessageActionsFragment) {
            if (fragment.shoutBoxActive || fragment.view == null) return
            val items = fragment.recordedEventViewModel.shoutList.value!!
            val shout = items.firstOrNull() ?: return
            items.removeAt(0)
            fragment.shoutBoxActive = true
            fragment.binding.shoutBoxText.text = shout.second
            fragment.binding.layShoutBox.visibility = View.VISIBLE
            fragment.updateLayoutConstraints()
            fragment.binding.layShoutBox.postDelayed({
                if (fragment.view != null) {
                    fragment.binding.layShoutBox.visibility = View.GONE
                    fragment.shoutBoxActive = false
                    fragment.updateLayoutConstraints()
                    showNextShoutBox(fragment)
                }
            }, TICKER_MILLIS)
        }
    }
}

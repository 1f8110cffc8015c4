/*
 * Shows an event's details page before the event starts, which also serves as its waiting room.
 * onViewCreated loads the view model from the fragment's arguments, and the LiveData observers
 * registered in commonInit fill the page, show load errors, drive the countdown and reminder UI,
 * and add a free or paid info section. The price layout switches between two ConstraintSets cloned
 * at inflation, and isDescriptionExpanded keeps the chat buttons in step with it. The guard socket
 * held in ValidationSocketRepository is opened by connectToLiveStream and closed by
 * disconnectStream, and sharing goes from showShareCard to shareText.
 */
package com.telvazo.live.legacy.features.home.details

import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import app.support.AuthSession
import app.support.EventDetailBinding
import app.support.EventDetailsErrorObserver
import app.support.EventDetailsObserver
import app.support.SettingsStore
import app.support.ShopWaitingItemAdapter
import app.support.ClickHandler4
import app.support.ClickDispatcher7
import app.support.EventTimerObserver
import app.support.ReminderStateObserver
import app.support.ReminderVisibilityObserver
import app.support.EventPartnerAdapter
import app.support.SharedPrefsUtils
import app.support.UnitValue
import com.telvazo.android.GoPlay
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.live.legacy.data.repository.ValidationSocketRepository
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel
import com.telvazo.live.legacy.features.livecontainer.LiveHostViewModel
import com.telvazo.live.legacy.features.swipe.SwipeupViewModel
import com.telvazo.live.legacy.features.livestream.giftlist.GiftLeaderboardBottomSheetView
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.telvazo.common.utils.ShareUtils
import com.telvazo.common.views.share.ShareBottomSheetDialogView
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.databinding.SliceLiveEventDetailFreeInfoBinding
import com.telvazo.live.legacy.databinding.SliceLiveEventDetailPaidInfoBinding
import com.telvazo.profile.model.Profile
import app.support.AlohaEmptyStateBinding
import app.support.EventTracker
import app.support.ExclusiveFeatureItemBinder
import app.support.LogHub
import androidx.lifecycle.Observer
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.max

class EventDetailsAndWaitingRoomFragment : Fragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EventDetailBinding
    /**
     * The event and messaging view models are scoped to this fragment, so they are rebuilt for
     * each new instance of it.
     */
    val eventDetailViewModel: EventDetailViewModel by viewModels()
    val messagingViewModel: MessagingViewModel by viewModels()
    /**
     * The swipe and live-host view models are scoped to the activity, so other fragments in the
     * same host share their state.
     */
    val swipeupViewModel: SwipeupViewModel by activityViewModels()
    val liveHostViewModel: LiveHostViewModel by activityViewModels()
    val sharedPrefsUtils: SharedPrefsUtils by lazy { GoPlay.instance.sharedPrefsUtils }
    /**
     * Lazy because requireContext only works once the fragment is attached; the wrapper gives the
     * sheet the dark pink Aloha theme.
     */
    val giftLeaderboardBottomSheetView by lazy {
        GiftLeaderboardBottomSheetView(ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark))
    }
    /**
     * While false, every non-null ranking emission collected in commonInit makes vgBadge visible
     * again.
     */
    var giftBadgeSeen = false
    /** Set once the page's view events are sent (EventDetailsObserver), so they go out once. */
    @JvmField var isSetupPending = false
    @JvmField var shouldRevalidateOnResume = false
    /**
     * Set from the DEEPLINK argument in onViewCreated; it stays null until then.
     */
    @JvmField var pendingDeepLink: String? = null
    /**
     * Read from GoPlay.instance in onViewCreated, so it is null before the view exists.
     */
    @JvmField var remoteConfig: SettingsStore? = null
    /**
     * A floor for the content's bottom margin in the keyboard adjustment; with 0 the margin
     * follows the keyboard height alone.
     */
    var baseBottomMargin = 0
    /**
     * Read by updateChatButtons; hideDescription resets it to false.
     */
    var isDescriptionExpanded = false
    val descriptionVisibleConstraintSet = ConstraintSet()
    private val descriptionHiddenConstraintSet = ConstraintSet()

    /**
     * The paid event's info page with its ticket partners, filled from the stream data. A partner
     * opens its event page, and a loket or gotix click is tracked (PaidEventPartnerClickListener).
     */
    val paidEventPageAdapter by lazy {
        // Lazy because getString needs an attached fragment.
        EventPartnerAdapter(getString(R.string.event_ticket_partners), PaidEventPartnerClickListener(this))
    }

    /** The event's shop, filled from the stream data; a tap on an item opens its link (MerchandiseClickHandler). */
    val shopAdapter by lazy { ShopWaitingItemAdapter().also { it.onItemClick = MerchandiseClickHandler(this) } }
    /**
     * The factory object is the lazy initializer, so one binder is built on first access and then
     * reused.
     */
    val exclusiveFeaturesAdapter by lazy(ExclusiveFeaturesAdapterFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_details_and_waiting_room2, container, false)
        // Ties binding expressions to the view lifecycle, so LiveData updates stop once the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(eventDetailViewModel)
        // The price layout as inflated is the hidden-description state; the visible one shows the description text.
        descriptionHiddenConstraintSet.clone(binding.priceLayout)
        descriptionVisibleConstraintSet.clone(binding.priceLayout)
        // The only difference between the two sets is whether the description text is visible.
        descriptionVisibleConstraintSet.setVisibility(R.id.tv_display_description_text, View.VISIBLE)
        // Must run after binding is assigned, because commonInit reads binding's views right away.
        commonInit()
        return binding.root
    }

    /** Loads the event the swipe host chose (its arguments) and starts the countdown; nothing else starts this view model. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was created without an
        // arguments bundle.
        val args = EventDetailsAndWaitingRoomFragmentArgs.EventDetailsAndWaitingRoomFragmentArgsFactory.fromBundle(requireArguments())
        pendingDeepLink = args.DEEPLINK
        remoteConfig = GoPlay.instance.remoteConfig
        // The last flag is true only when DEEPLINK is neither null nor empty.
        eventDetailViewModel.initForEventId(args.KEYEVENTID, args.KEYVOUCHERCODE, args.KEYBARCODEID, !args.DEEPLINK.isNullOrEmpty())
    }

    /** While the description is open the back-to-chat button shows, otherwise the one that opens it. */
    fun updateChatButtons() {
        // The safe calls leave nothing changed when the layout has no view with that id.
        binding.root.findViewById<View>(R.id.go_back_to_chat)?.visibility = if (isDescriptionExpanded) View.VISIBLE else View.GONE
        binding.root.findViewById<View>(R.id.go_to_description)?.visibility = if (isDescriptionExpanded) View.GONE else View.VISIBLE
    }

    fun hideDescription() {
        isDescriptionExpanded = false
        // Starting the delayed transition before applyTo animates the constraint change; a null
        // transition uses the default AutoTransition.
        TransitionManager.beginDelayedTransition(binding.priceLayout, null)
        descriptionHiddenConstraintSet.applyTo(binding.priceLayout)
        updateChatButtons()
    }

    /** Leaves the screen as the live-stream fragment does: finish, or back to home when a deep link opened it. */
    fun exitScreen() {
        // The flag is read straight from the arguments and defaults to false, and false just
        // finishes this activity.
        if (!requireArguments().getBoolean("WAS_DEEPLINK_DISPATCH_THE_ROOT", false)) {
            requireActivity().finish()
        } else {
            val homeIntent = Intent(requireContext(), HomeActivity2::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses a home activity already in the task and clears what
            // sits above it; finishAffinity then ends this task's remaining activities.
            homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            requireActivity().startActivity(homeIntent)
            requireActivity().finishAffinity()
        }
    }

    /** A finished event: its page is the live stream's (SwipeHostActivity loads it by the event's id, as from its link). */
    fun goToLiveStream(isLive: Boolean) {
        // Returns without navigating while no stream data has loaded.
        val eventId = eventDetailViewModel.streamData.value?.eventId ?: return
        LogHub.debug("go to live stream $eventId $isLive")
        startActivity(Intent(requireContext(), SwipeHostActivity::class.java).putExtra("slug", eventId).setData(Uri.parse("https://media.example/live/$eventId")))
        requireActivity().finish()
    }

    /** Joins the event's guard socket, whose join-chat message opens the waiting room's chat. */
    fun connectToLiveStream() {
        // Reads the messaging view model's stream data, not the event view model's; it does
        // nothing when that is null or chat is disabled.
        val data = messagingViewModel.streamData.value ?: return
        if (data.isEnableChat) {
            // The literal name is used when AuthSession returns no username.
            ValidationSocketRepository.connect(data.guardUrl, AuthSession.getUsername() ?: "test_username")
            ValidationSocketRepository.openSocket()
        }
    }

    /** Closes the guard socket, as the live stream does when it leaves a page. */
    fun disconnectStream() {
        ValidationSocketRepository.validationListener?.cleanup()
        // 1000 is the WebSocket normal-closure code; clearing the reference and access flag resets
        // the repository's shared state for any later reader.
        ValidationSocketRepository.webSocket?.close(1000, "")
        ValidationSocketRepository.webSocket = null
        ValidationSocketRepository.accessGranted = false
    }

    companion object {
        /** The load error's title and message; closing it leaves the page, which has no event to show. */
        @JvmStatic
        fun showErrorDialog(fragment: EventDetailsAndWaitingRoomFragment, error: Pair<String, String>) {
            // The pair's first value is the title and its second is the message.
            AlertDialog.Builder(fragment.requireContext()).setTitle(error.first).setMessage(error.second)
                .setPositiveButton(fragment.getString(R.string.alert_okay_alt)) { dialog, _ ->
                    dialog.dismiss()
                    fragment.exitScreen()
                }.create().show()
        }

        /** The reminder button: turns the event's reminder off when it is on, on otherwise. */
        @JvmStatic
        fun onRemindClicked(fragment: EventDetailsAndWaitingRoomFragment) {
            val model = fragment.eventDetailViewModel
            val eventId = model.streamData.value?.eventId ?: return
            // Only an explicit true counts as reminded, so a missing response sends remindMe.
            if (model.reminderResponse.value?.value?.isReminded == true) model.unRemindMe(eventId) else model.remindMe(eventId)
        }
    }

    private fun commonInit() {
        // The countdown's end swaps the waiting panel for the live-now timer; the reminder button
        // shows while the event has not started and toggles the reminder.
        val timerObserver = EventTimerObserver<Any>(this)
        // Each observer object gets its values through a lambda, and observing with
        // viewLifecycleOwner drops it when the view is destroyed.
        eventDetailViewModel.isStart.observe(viewLifecycleOwner) { timerObserver.onChanged(it) }
        val reminderVisibility = ReminderVisibilityObserver<Any>(this)
        eventDetailViewModel.shouldDisplayReminderButton.observe(viewLifecycleOwner) { reminderVisibility.onChanged(it) }
        binding.followButton.setOnClickListener(ClickHandler4(this, 9))
        binding.shareButton.setOnClickListener(ClickDispatcher7(this, 6))
        val reminderState = ReminderStateObserver<Any>(this)
        eventDetailViewModel.reminderResponse.observe(viewLifecycleOwner) { reminderState.onChanged(it) }
        // The stream data fills the page, a load error shows its dialog, and the free or paid info slice follows the event.
        binding.includedSection.merchandisingSection.adapter = shopAdapter
        binding.includedSection.leaderboardSection.adapter = exclusiveFeaturesAdapter
        val streamDataObserver = EventDetailsObserver<Any>(this)
        eventDetailViewModel.streamData.observe(viewLifecycleOwner) { streamDataObserver.onChanged(it) }
        val errorObserver = EventDetailsErrorObserver<Any>(this)
        eventDetailViewModel.error.observe(viewLifecycleOwner) { errorObserver.onChanged(it) }
        val infoSliceObserver = WaitingRoomVisibilityObserver<Any>(this)
        eventDetailViewModel.isFreeEvent.observe(viewLifecycleOwner) { infoSliceObserver.onChanged(it) }
        // The coroutine lives in the fragment's scope, but repeatOnLifecycle runs the collection
        // only while the view is RESUMED and restarts it on each resume.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // asStateFlow replays the current value on every restart, and collectLatest drops
                // the handling of a value once a newer one arrives.
                messagingViewModel.rankingState.asStateFlow().collectLatest { leaderboard ->
                    if (leaderboard != null) {
                        giftLeaderboardBottomSheetView.setLeaderboardItems(leaderboard)
                        if (!giftBadgeSeen) {
                            binding.vgBadge.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    // Shifts the content up while the soft keyboard is open and restores it once it closes.
    private fun adjustLayoutOnKeyboard(activity: Activity, keyboardInfo: () -> WindowInsetsCompat?) {
        // The object registers itself in init and the function keeps no reference to it, so the
        // view tree observer holds the only reference.
        object : ViewTreeObserver.OnGlobalLayoutListener {
            var isKeyboardShown = false
            var lastKeyboardHeight = 0
            val contentView: View = activity.findViewById(android.R.id.content)

            init {
                contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
            }

            override fun onGlobalLayout() {
                // Once the activity is destroyed the listener removes itself; runCatching swallows
                // a failure if the observer is no longer alive.
                if (activity is LifecycleOwner && activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    runCatching {
                        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    return
                }
                val rect = Rect()
                contentView.getWindowVisibleDisplayFrame(rect)
                // The keyboard height is the root height minus the bottom of the visible frame, so
                // a root of 2400 with a bottom of 1600 gives 800.
                val keyboardHeight = contentView.rootView.height - rect.bottom
                // Unchanged heights are skipped so repeated layout passes do not reapply the same
                // margins.
                if (lastKeyboardHeight == keyboardHeight) {
                    return
                }
                val minKeyboardHeight = keyboardInfo()?.stableInsetBottom ?: 0
                // A positive stable bottom inset, such as the navigation bar, is the threshold;
                // otherwise the threshold comes from EventTracker.
                val threshold = if (minKeyboardHeight <= 0) EventTracker.getKeyboardThreshold(activity) else minKeyboardHeight
                if (keyboardHeight > threshold) {
                    val params = binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
                    // With baseBottomMargin 100 and a keyboard of 800, topMargin becomes -700 and
                    // bottomMargin becomes 800.
                    params.topMargin = if (keyboardHeight > 0) -(keyboardHeight - baseBottomMargin) else 0
                    params.bottomMargin = max(keyboardHeight, baseBottomMargin)
                    isKeyboardShown = true
                } else if (isKeyboardShown) {
                    val params = binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = 0
                    params.bottomMargin = max(0, baseBottomMargin)
                    isKeyboardShown = false
                }
                // Recorded even below the threshold, so the next pass compares against the latest
                // height.
                lastKeyboardHeight = keyboardHeight
            }
        }
    }

    fun initFreeEvent() {
        // With a null parent the slice's root is inflated on its own, and each call appends
        // another slice to sectionContainer.
        val childBinding = SliceLiveEventDetailFreeInfoBinding
            .inflate(layoutInflater, null, false)
        binding.includedSection.sectionContainer.addView(childBinding.root)
    }

    fun initPaidEvent() {
        val childBinding = SliceLiveEventDetailPaidInfoBinding
            .inflate(layoutInflater, null, false)
        binding.includedSection.sectionContainer.addView(childBinding.root)
        childBinding.viewPager.adapter = paidEventPageAdapter
        // Builds one tab per page of the partner adapter and keeps the tab selection in step with
        // the pager.
        childBinding.tabLayout.setupWithViewPager(childBinding.viewPager)
    }

    /** The share options card; the picked option is shared through [shareText]. */
    fun showShareCard() {
        val shareView = ShareBottomSheetDialogView(requireContext())
        val shareCard = AlohaCardFactory.getDialogCard(requireActivity(), shareView)
        // The card is dismissed first, then the picked option's label is passed to shareText.
        shareView.setOnShareOptionClickedListener {
            shareCard.dismiss()
            shareText(it)
            UnitValue.instance
        }
        shareCard.show()
    }

    fun shareText(option: String) {
        // Nothing happens when there is no stream data or the share message is null or blank.
        val streamData = eventDetailViewModel.streamData.value
        if (streamData != null) {
            val shareMessage = streamData.shareMessage
            if (!shareMessage.isNullOrBlank()) {
                LogHub.info("share text to $option : $shareMessage")

                // The option must equal one of these localized strings exactly; anything else is
                // only logged.
                when (option) {
                    getString(R.string.share_option_more) -> ShareUtils.shareText(
                        requireActivity(),
                        getString(R.string.app_name),
                        shareMessage,
                    )
                    getString(R.string.share_option_facebook) -> {
                        // No action for Facebook
                    }
                    getString(R.string.share_option_whatsapp) -> ShareUtils.shareToWhatsApp(
                        requireActivity(),
                        shareMessage,
                        ShareTextWhatsApp(streamData),
                    )
                    getString(R.string.share_option_ig_story) -> {
                        // The Instagram story needs an image preview, so no share starts without
                        // one; a missing title becomes empty.
                        val storyData = eventDetailViewModel.streamData.value
                        if (storyData != null) {
                            val storyTitle = storyData.title ?: ""
                            val imageUri = storyData.imagePreview
                            if (imageUri != null) {
                                // Runs in the fragment's lifecycleScope once the fragment is at
                                // least STARTED.
                                lifecycleScope.launchWhenStarted {
                                    shareTextToInstagram(storyTitle, imageUri)
                                }
                            }
                        }
                    }
                    getString(R.string.share_option_twitter) -> ShareUtils.shareToTwitter(
                        requireActivity(),
                        shareMessage,
                        ShareTextTwitter(streamData),
                    )
                    getString(R.string.share_option_copy_link) -> ShareUtils.copyToClipboard(requireActivity(), shareMessage)
                    else -> LogHub.info("share text to $option : $shareMessage")
                }
            }
        }
    }

    /**
     * When invoked, it records the given preference key as true and makes the card's button
     * dismiss the card; it does not show the card itself.
     */
    class DisplayPreEventChatFtueAction(
        private val fragment: EventDetailsAndWaitingRoomFragment,
        private val sharedPrefsKey: String,
        private val errorViewBinding: AlohaEmptyStateBinding,
        private val errorCard: AlohaCard,
    ) : () -> Unit {

        override fun invoke() {
            LogHub.info("has user viewed FTUE showing")
            fragment.sharedPrefsUtils.putBoolean(sharedPrefsKey, true)
            errorViewBinding.button.setOnClickListener {
                errorCard.dismiss()
            }
        }
    }

    /**
     * Serves as the lazy initializer for exclusiveFeaturesAdapter.
     */
    object ExclusiveFeaturesAdapterFactory : () -> ExclusiveFeatureItemBinder {
        override fun invoke(): ExclusiveFeatureItemBinder {
            return ExclusiveFeatureItemBinder()
        }
    }

    /**
     * Only logs each profile value, null included.
     */
    class ProfileObserver : Observer<Profile?> {
        override fun onChanged(value: Profile?) {
            LogHub.log("profileFromLiveData: $value")
        }
    }

}

/*
 * Drives the header overlay of a live stream screen: it binds the header views by hand, then keeps
 * them in step with the parent-scoped LiveStreamViewModel through LiveData observers and flow
 * collectors for the live state, viewer counts, tip meter, event status and gift leaderboard. On
 * each orientation change it rewires ConstraintSet links so the event info, virtual gift widget
 * and tip meter stack in portrait and run side by side in landscape. Follow and unfollow go
 * through FollowPerformerRepository, and keyboard broadcasts together with clean mode decide
 * whether the whole header is shown. Call order matters: onAttach stores the parent
 * LiveStreamFragment, onCreate builds the tooltip timing helper and the leaderboard view, and
 * onViewCreated sets binding, which nearly every other method reads. Both bottom cards report to
 * the host SwipeHostActivity through onNavbarInsetsChanged, passing true when shown and false when
 * dismissed.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.EventSink
import app.support.ClickHandler
import app.support.LogHub
import app.support.DeviceUtils
import app.support.EventTracker
import app.support.PreLiveTimerData
import com.telvazo.live.legacy.features.EventOverallStatus
import app.support.DispatchRunnable
import app.support.FragmentTouchListener
import app.support.HeaderActionListener
import app.support.LiveStreamHeaderBinding
import app.support.TrackingEvent
import app.support.ReminderRemovedEvent
import app.support.Resource
import app.support.TipMeterData
import app.support.SharedPrefsUtils
import app.support.AuthSession as UserSession
import app.support.ViewClickDispatcher2
import app.support.dpToPx
import app.support.isPortraitOrNotAdded
import app.support.registerLocalReceiver
import app.support.IsoDateFormats.rfc3339DateFormat
import app.support.unregisterLocalReceiver

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteButton
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings

import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.obvaria.asphalt.aloha.onboarding.tooltip.AlohaTooltip
import com.obvaria.asphalt.aloha.onboarding.tooltip.Floating
import com.obvaria.asphalt.aloha.onboarding.tooltip.Left
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipTarget
import com.obvaria.asphalt.buttons.AsphaltButton
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.telvazo.android.data.models.followperformer.FollowData
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.remindme.EventReminderResponse
import com.telvazo.common.interfaces.ActivityDialogContainerRetriever
import com.telvazo.common.tooltip.CustomAlohaTooltip
import com.telvazo.common.tooltip.enums.TooltipLayoutType
import com.telvazo.common.utils.AppSessionUtils
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.view.FloatingMissionButtonView
import com.telvazo.live.legacy.features.livecontainer.LiveHostViewModel
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel
import com.telvazo.live.legacy.features.livestream.TipMeterTooltipTimingImpl
import com.telvazo.live.legacy.features.livestream.customview.HeaderTimerReminderView
import com.telvazo.live.legacy.features.livestream.customview.VirtualGiftWidget
import com.telvazo.live.legacy.features.livestream.giftlist.GiftLeaderboardBottomSheetView
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment
import com.telvazo.live.legacy.features.livestream.messaging.tipmeter.TipMeterWidget
import com.telvazo.live.legacy.features.profile.repo.FollowPerformerRepository
import com.telvazo.live.legacy.features.profile.views.callFollowOrFollowing
import com.telvazo.live.legacy.features.profile.views.setFollowedState
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import com.telvazo.live.legacy.features.swipe.SwipeupViewModel
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Instrumented
class LiveStreamHeaderFragment : Fragment(R.layout.fragment_live_streaming_header), TraceFieldInterface {

    /**
     * Holds the trace handed over through _nr_setTrace, as TraceFieldInterface requires.
     */
    var _nr_trace: Trace? = null

    /**
     * Using requireParentFragment as the owner means this header gets the same LiveStreamViewModel
     * instance as any other code that asks for it with the parent fragment as owner, so stream
     * data, tip meter and live state are shared rather than copied.
     */
    val viewModel: LiveStreamViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val hostViewModel: LiveHostViewModel by activityViewModels()
    val swipeViewModel: SwipeupViewModel by activityViewModels()
    /**
     * Scoped to this fragment alone; it supplies floatingMissionState, which fetchFloatingMission
     * refreshes.
     */
    private val headerViewModel: LiveStreamHeaderViewModel by viewModels()
    /**
     * Lazy so that the instance registered in onViewCreated is the same one unregistered in
     * onDestroyView.
     */
    private val broadcastReceiver by lazy { KeyboardReceiver() }
    val deviceUtils by lazy { DeviceUtils(requireContext()) }
    val appSessionUtils by lazy { AppSessionUtils(requireContext()) }
    private val followRepository by lazy { FollowPerformerRepository(requireContext().applicationContext) }
    /**
     * Each pair holds the portrait icon first and the landscape icon second; updateFullscreenIcon
     * picks one by the current orientation.
     */
    private val maximizeAndMinimize = Pair(R.drawable.ic_action_to_landscape, R.drawable.ic_action_to_portrait)
    private val expandAndCollapse = Pair(R.drawable.ic_fullscreen, R.drawable.ic_exit_fullscreen)
    private var resIdIcon = maximizeAndMinimize
    val castContext by lazy { CastContext.getSharedInstance(requireActivity()) }
    /**
     * Dismissing a card tells the host activity that navbar insets are no longer covered; the cast
     * throws ClassCastException if the host is not a SwipeHostActivity.
     */
    var swipeCardListener = object : CardEventListener {
        override fun onCardDismiss(isUserAction: Boolean) {
            super.onCardDismiss(isUserAction)
            val liveStreamActivity = requireActivity() as SwipeHostActivity
            liveStreamActivity.onNavbarInsetsChanged(false)
        }
    }
    /**
     * Besides restoring the navbar state, dismissal clears giftLeaderboardShown, which
     * showGiftLeaderboard set to true.
     */
    private val giftCardListener = object : CardEventListener {

        override fun onCardDismiss(isUserAction: Boolean) {
            super.onCardDismiss(isUserAction)
            giftLeaderboardShown = false
            val liveStreamActivity = requireActivity() as SwipeHostActivity
            liveStreamActivity.onNavbarInsetsChanged(false)
        }
    }

    /**
     * Starts disabled and is enabled only while the top-up token card is on screen, so back
     * presses reach other handlers at all other times; when enabled it consumes the press and
     * dismisses the card only if it is still showing.
     */
    val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            LogHub.debug("topup token dialog card back press")
            if (topUpTokenCard?.isShowing() == true) {
                topUpTokenCard?.dismiss()
            }
        }
    }
    var giftLeaderboardShown = false
    /**
     * Built once in onCreate, so it outlives view recreation; participantState updates are pushed
     * into this same instance whether or not its card is open.
     */
    lateinit var giftLeaderboardBottomSheetView: GiftLeaderboardBottomSheetView

    /**
     * The tip-meter tooltip currently shown, or null; every dismissal path in this class also sets
     * it back to null.
     */
    private var tooltip: CustomAlohaTooltip? = null
    var alohaTooltip: AlohaTooltip? = null

    /**
     * Assigned in onViewCreated; any access before that, for example from onConfigurationChanged
     * with no view, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LiveStreamHeaderBinding
    /**
     * Set in onAttach from the parent fragment and read for safe-area insets, authentication and
     * the goal-reached layout.
     */
    private lateinit var fragment: LiveStreamFragment
    private lateinit var preLiveCountdown: SharedPrefsUtils
    /**
     * Last state received from KeyboardReceiver, replayed when clean mode changes so the header
     * visibility rule is recomputed.
     */
    var keyboardVisible: Boolean = false
    var safeAreaInsets: Insets? = null
    var floatingCard: AlohaCard? = null
    private var topUpTokenCard: AlohaCard? = null
    /**
     * Remembers the view lifecycle owner that already has the total-viewers observer, so repeated
     * non-live emissions for the same view do not stack duplicate streamData observers; identity
     * comparison lets a recreated view get its own observer.
     */
    private var totalViewersOwner: Any? = null
    /**
     * Created in onCreate before onViewCreated starts collecting its tooltipMessages flow.
     */
    lateinit var tipMeterTooltipTimingInterface: TipMeterTooltipTimingImpl

    override fun _nr_setTrace(trace: Trace) {
        _nr_trace = trace
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1101 with RESULT_OK is handled; any other result is ignored.
        if (requestCode == 1101 && resultCode == Activity.RESULT_OK) {
            val type = data?.getStringExtra("type")
            var targetId = data?.getStringExtra("target_id")
            LogHub.info("Result Received : type = $type , targetId = $targetId")
            // With a null type the when matches no branch, so a result carrying only a target id
            // does nothing apart from the log line.
            if (type != null || targetId != null) {
                when (type) {
                    "watch_event" -> Unit

                    "send_gift" -> {
                        // A missing id becomes an empty string so that toInt below throws
                        // NumberFormatException and the catch sends the gift with a null id; for
                        // example "42" sends gift "42", while "" or "abc" sends null.
                        if (targetId == null) {
                            targetId = ""
                        }
                        try {
                            // The message actions fragment is looked up in the parent's child
                            // manager and cast without a null check, so it must be present
                            // whenever the parent is a LiveStreamFragment.
                            if (requireParentFragment() is LiveStreamFragment) {
                                val parent = requireParentFragment() as LiveStreamFragment
                                val giftId: Int? = targetId.toInt()
                                val messageActions = parent.childFragmentManager
                                    .findFragmentById(R.id.fragment_message_and_actions) as LiveStreamMessageActionsFragment
                                messageActions.sendGift(false, giftId?.toString(), "Combo Button")
                            }
                        } catch (e: NumberFormatException) {
                            if (requireParentFragment() is LiveStreamFragment) {
                                val parent = requireParentFragment() as LiveStreamFragment
                                val messageActions = parent.childFragmentManager
                                    .findFragmentById(R.id.fragment_message_and_actions) as LiveStreamMessageActionsFragment
                                messageActions.sendGift(false, null, "Combo Button")
                            }
                        }
                    }

                    "topup_token" -> {
                        if (targetId == null) {
                            targetId = ""
                        }
                        // The host activity's insetsData binding supplies the view that becomes
                        // the card's content.
                        val swipeHostActivity = requireActivity() as SwipeHostActivity
                        val topUpTokenBinding = swipeHostActivity.insetsData
                        val dialogContainer =
                            (requireActivity() as ActivityDialogContainerRetriever).getDialogContainer(false)
                        // The fourth argument is 1 when the fragment is added and not in portrait,
                        // otherwise 0; a new card replaces topUpTokenCard on every such result.
                        topUpTokenCard = AlohaCardFactory.getDismissibleNotchCard(
                            dialogContainer,
                            topUpTokenBinding.root,
                            listOf(1.0f, 1.0f),
                            if (!isPortraitOrNotAdded()) 1 else 0,
                            true
                        )
                        // The token sheet opens on its top-up list; it has no preselection by id,
                        // so the returned target id is only logged.
                        LogHub.debug("top up token target $targetId")
                        // When no VGTokenBottomSheetFragment is attached, the safe call skips this
                        // and the card still opens.
                        getTopUpTokenFragment()?.openTopupTokenSection(false)
                        // Dismissal restores the navbar flag and turns off back interception,
                        // while collapse only turns off back interception and leaves the navbar
                        // flag as it is.
                        topUpTokenCard?.let { card ->
                            card.setCardEventListener(
                                object : CardEventListener {
                                    override fun onCardDismiss(isUserAction: Boolean) {
                                        (requireActivity() as SwipeHostActivity).onNavbarInsetsChanged(false)
                                        backPressCallback.isEnabled = false
                                    }

                                    override fun onCardCollapse(isUserAction: Boolean) {
                                        backPressCallback.isEnabled = false
                                    }
                                }
                            )
                        }
                        // The show callback sets the navbar flag and enables backPressCallback, so
                        // a back press then closes the card.
                        topUpTokenCard?.show {
                            (requireActivity() as SwipeHostActivity).onNavbarInsetsChanged(true)
                            backPressCallback.isEnabled = true
                        }
                    }
                }
            }
        }
    }

    /**
     * The bare cast only checks the host, throwing ClassCastException if it is not an
     * AppCompatActivity; the parent must be a LiveStreamFragment, or the next cast throws as well.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity() as AppCompatActivity
        fragment =
            (requireParentFragment() as LiveStreamFragment)
    }

    /**
     * Re-applies every orientation-dependent piece on the existing view: tip meter content, header
     * constraints, widget placement and then the tooltip re-show check in reorientTipMeter.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reads the current tip meter value synchronously instead of waiting for the next
        // emission.
        updateTipMeter(viewModel.tipMeterData.asStateFlow().value)
        updateConstraintsByOrientation()
        reorientLiveLogo()
        reorientTipMeter()
        // Posted to the root so it runs on a later main-loop turn, after the new constraints above
        // have been applied.
        binding.root.post(DispatchRunnable(this, 6))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("LiveStreamHeaderFragment")
        // The loop runs once: a NoSuchFieldError from enterMethod is caught and not retried; any
        // other throwable still leaves onCreate.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "LiveStreamHeaderFragment#onCreate", null)
            } catch (e: NoSuchFieldError) {
                // the trace is skipped when it cannot be entered
            }
            break
        }
        super.onCreate(savedInstanceState)
        // Needs a context, so it is created here rather than at construction; it must exist before
        // onViewCreated collects its flow and before onDestroyView cancels its job.
        tipMeterTooltipTimingInterface = TipMeterTooltipTimingImpl(requireContext())

        // Themed through a ContextThemeWrapper so the leaderboard view uses the dark pink style
        // regardless of the activity theme.
        giftLeaderboardBottomSheetView = GiftLeaderboardBottomSheetView(
            ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark)
        )
        // Closes the trace opened at the start of onCreate.
        TraceMachine.exitMethod()
    }

    override fun onDestroyView() {
        // Observers bound to viewLifecycleOwner are removed explicitly before the view goes away.
        viewModel.streamData.removeObservers(viewLifecycleOwner)
        viewModel.isCleanMode.removeObservers(viewLifecycleOwner)
        viewModel.viewers.removeObservers(viewLifecycleOwner)
        viewModel.isLive.removeObservers(viewLifecycleOwner)
        // This observer was added with the fragment as owner, not the view owner, so it must be
        // removed by hand or the next onViewCreated would add a second one.
        headerViewModel.floatingMissionState.removeObservers(this)
        val timing = tipMeterTooltipTimingInterface
        // Cancels any pending tooltip timer so it cannot emit into a fragment whose view is gone.
        timing.tooltipTimerJob?.cancel(null)
        timing.tooltipTimerJob = null
        super.onDestroyView()
        // Unregisters the same lazy receiver instance that onViewCreated registered.
        unregisterLocalReceiver(
            requireContext(),
            broadcastReceiver
        )
    }


    override fun onResume() {
        super.onResume()
        // Re-checks the floating mission on every resume, not just on first display.
        fetchFloatingMission()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind the header views, failing with the id of the first missing one
        val rootView = requireView()
        // viewId always holds the id being looked up, so the exception below names the first view
        // that is missing.
        var viewId = R.id.btn_action_orientation
        // Every lookup leaves the labeled block with null on a miss, and the elvis operator then
        // throws NullPointerException carrying that id's resource name.
        binding = run bind@{
            val btnActionOrientation =
                ViewBindings.findChildViewById<AppCompatImageButton>(rootView, viewId) ?: return@bind null
            viewId = R.id.btn_action_settings
            val btnActionSettings =
                ViewBindings.findChildViewById<AppCompatImageButton>(rootView, viewId) ?: return@bind null
            viewId = R.id.btn_cast
            val btnCast = ViewBindings.findChildViewById<MediaRouteButton>(rootView, viewId) ?: return@bind null
            viewId = R.id.btn_cast_analytics_overlay
            val btnCastAnalyticsOverlay = ViewBindings.findChildViewById<View>(rootView, viewId) ?: return@bind null
            viewId = R.id.btn_close
            val btnClose = ViewBindings.findChildViewById<AppCompatImageButton>(rootView, viewId) ?: return@bind null
            viewId = R.id.btn_follow
            val btnFollow = ViewBindings.findChildViewById<AsphaltButton>(rootView, viewId) ?: return@bind null
            viewId = R.id.event_info
            val eventInfo = ViewBindings.findChildViewById<TextView>(rootView, viewId) ?: return@bind null
            viewId = R.id.event_info_barrier
            // The barrier and the guideline are only checked for presence; the binding takes no
            // reference to either.
            ViewBindings.findChildViewById<Barrier>(rootView, viewId) ?: return@bind null
            viewId = R.id.event_info_container
            val eventInfoContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(rootView, viewId) ?: return@bind null
            viewId = R.id.event_info_performer_name
            val eventInfoPerformerName = ViewBindings.findChildViewById<TextView>(rootView, viewId) ?: return@bind null
            viewId = R.id.event_info_profile_image
            val eventInfoProfileImage =
                ViewBindings.findChildViewById<AppCompatImageView>(rootView, viewId) ?: return@bind null
            viewId = R.id.event_info_profile_image_fg
            val eventInfoProfileImageFg = ViewBindings.findChildViewById<View>(rootView, viewId) ?: return@bind null
            viewId = R.id.fl_live_status
            val flLiveStatus = ViewBindings.findChildViewById<FrameLayout>(rootView, viewId) ?: return@bind null
            viewId = R.id.floating_mission_button
            val floatingMissionButton =
                ViewBindings.findChildViewById<FloatingMissionButtonView>(rootView, viewId) ?: return@bind null
            viewId = R.id.lay_action_cast
            val layActionCast = ViewBindings.findChildViewById<ConstraintLayout>(rootView, viewId) ?: return@bind null
            viewId = R.id.lay_viewer
            val layViewer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, viewId) ?: return@bind null
            viewId = R.id.left_safe_area
            ViewBindings.findChildViewById<Guideline>(rootView, viewId) ?: return@bind null
            viewId = R.id.live_logo
            val liveLogo = ViewBindings.findChildViewById<TextView>(rootView, viewId) ?: return@bind null
            // The root itself must be a ConstraintLayout; it is passed twice, as root and as
            // headerLayout, so constraint passes on either act on the same view.
            val headerLayout = rootView as ConstraintLayout
            viewId = R.id.pre_live_timer_view
            val preLiveTimerView =
                ViewBindings.findChildViewById<HeaderTimerReminderView>(rootView, viewId) ?: return@bind null
            viewId = R.id.stream_viewer_count
            val streamViewerCount = ViewBindings.findChildViewById<TextView>(rootView, viewId) ?: return@bind null
            viewId = R.id.stream_viewer_image_live
            val streamViewerImageLive =
                ViewBindings.findChildViewById<AppCompatImageView>(rootView, viewId) ?: return@bind null
            viewId = R.id.stream_viewer_image_recorded
            val streamViewerImageRecorded =
                ViewBindings.findChildViewById<AppCompatImageView>(rootView, viewId) ?: return@bind null
            viewId = R.id.tip_meter_widget
            val tipMeterWidget = ViewBindings.findChildViewById<TipMeterWidget>(rootView, viewId) ?: return@bind null
            viewId = R.id.virtual_gift_widget
            val virtualGiftWidget =
                ViewBindings.findChildViewById<VirtualGiftWidget>(rootView, viewId) ?: return@bind null
            // Arguments are positional and must follow the constructor's parameter order exactly.
            LiveStreamHeaderBinding(
                headerLayout, btnActionOrientation, btnActionSettings, btnCast,
                btnCastAnalyticsOverlay, btnClose, btnFollow, eventInfo, eventInfoContainer,
                eventInfoPerformerName, eventInfoProfileImage, eventInfoProfileImageFg, flLiveStatus,
                floatingMissionButton, layActionCast, layViewer, liveLogo, headerLayout, preLiveTimerView,
                streamViewerCount, streamViewerImageLive, streamViewerImageRecorded, tipMeterWidget,
                virtualGiftWidget
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId))
        )

        // The orientation, settings and close buttons start disabled until the stream provider
        // observer below turns them on.
        setActionsEnabled(false)
        // Registered against the view lifecycle, so the dispatcher drops the callback when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        preLiveCountdown = SharedPrefsUtils(requireContext())

        binding.virtualGiftWidget.setupActionOnClickingMainIcon {
            showGiftLeaderboard()
        }
        // Each live-state change rewires the live logo, icons and viewer-count source in
        // setupViewersView.
        viewModel.isLive.observe(viewLifecycleOwner) { isLive -> setupViewersView(isLive) }
        // The orientation button shows for a landscape stream that is not a recording.
        val orientationButtonUpdater = OrientationButtonVisibilityObserver(this)
        viewModel.isButtonOrientationVisible.observe(viewLifecycleOwner) { orientationButtonUpdater(it) }
        // The actions come on once the stream's access is granted and its provider known.
        val actionsEnabler = StreamProviderActionsEnabler(this)
        viewModel.streamProvider.observe(viewLifecycleOwner) { actionsEnabler(it) }

        // An event that is waiting for its start shows the pre-live timer.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the status half of each emitted pair is used: WAITING shows the timer, and any
            // other status hides it.
            viewModel.eventStatusFlow.collect { (_, status) -> setupPreLiveTimer(status == EventOverallStatus.WAITING) }
        }

        // Applies the header constraints once for the orientation the view was created in.
        updateConstraintsByOrientation()

        binding.floatingMissionButton.setListener(HeaderActionListener(this))

        // Clean mode feeds into the visibility rule, so the last known keyboard state is replayed
        // whenever it changes.
        viewModel.isCleanMode.observe(viewLifecycleOwner) { onKeyboardVisibilityChanged(keyboardVisible) }
        // A new stream value re-renders the tip meter from the flow's current value rather than
        // from the stream data itself.
        viewModel.streamData.observe(viewLifecycleOwner) {
            updateTipMeter(viewModel.tipMeterData.asStateFlow().value)
        }
        // Any change in the parent's safe-area insets recomputes the header padding.
        fragment.safeAreaInsetsLiveData.observe(viewLifecycleOwner) { updateSafeAreaPadding() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each timing message is either one of the two control strings handled in
            // handleTooltipAction or text to show in a new tooltip.
            tipMeterTooltipTimingInterface.tooltipMessages.collect { action -> handleTooltipAction(action) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tipMeterData.collectLatest { data -> updateTipMeter(data) }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // A separate collector on the same flow drops the tooltip when the tip meter data
            // becomes null, since the widget it points at is then hidden.
            viewModel.tipMeterData.collectLatest { data ->
                if (data == null) {
                    tooltip?.dismissInternal()
                    tooltip = null
                }
            }
        }
        // Runs only while the view is started, placing the gift widget again on each tip meter
        // emission.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.tipMeterData.collectLatest { reorientLiveLogo() }
        }
        // The leaderboard card shows the latest virtual-gift leaderboard the chat room sent.
        viewLifecycleOwner.lifecycleScope.launch {
            // A null emission leaves the previous leaderboard items in place.
            viewModel.participantState.collectLatest { data -> data?.let { giftLeaderboardBottomSheetView.setLeaderboardItems(it) } }
        }
        // Observed with the fragment as owner, which is why onDestroyView removes it with this.
        headerViewModel.floatingMissionState.observe(this) { mission -> binding.floatingMissionButton.setMissionState(mission.first, mission.second) }

        // The click records a LiveStream.Actions tracking event with extra_action 3.
        binding.btnClose.setOnClickListener { EventTracker.track(requireContext(), "LiveStream.Actions", "extra_action" to 3) }

        binding.btnFollow.setOnClickListener {
            // Logged-out users go to authentication, and logged-in users hand both the follow and
            // unfollow paths to callFollowOrFollowing.
            if (UserSession.isLoggedIn()) {
                binding.btnFollow.callFollowOrFollowing(
                    { handleResult -> followStreamer(handleResult) },
                    { handleResult -> unfollowStreamer(handleResult) },
                    null
                )
            } else {
                fragment.openAuthentication(null, "follow")
            }
        }

        // Cast is wired up only for non-Agora providers; for Agora the whole cast layout is
        // hidden.
        if (!viewModel.isAgoraProvider()) {
            CastButtonFactory.setUpMediaRouteButton(requireActivity(), binding.btnCast)
            // A touch listener on the overlay sits above the cast button.
            binding.btnCastAnalyticsOverlay.setOnTouchListener(FragmentTouchListener(this, 1))
        } else {
            binding.layActionCast.visibility = View.GONE
        }
        binding.btnActionOrientation.setOnClickListener(ViewClickDispatcher2(this, 12))

        binding.btnActionSettings.setOnClickListener(ClickHandler(this, 12))
        // The action string must match the one KeyboardReceiver checks, or broadcasts are ignored.
        registerLocalReceiver(
            requireContext(),
            broadcastReceiver,
            "LiveStream.Keyboard"
        )

        // Places the gift widget and tip meter for the starting orientation after all observers
        // are set.
        reorientLiveLogo()
        reorientTipMeter()
    }

    /** Follows the streamer when the user is logged in, otherwise routes to login */
    fun followStreamer(handleResult: (FollowData) -> Unit) {
        if (UserSession.isLoggedIn()) {
            // Launched in the fragment's lifecycleScope, not the view's, so the request continues
            // across view recreation.
            lifecycleScope.launch {
                // With no stream data yet there is no performer id, so nothing is sent and
                // handleResult is never called.
                val data = viewModel.streamData.value
                if (data != null) {
                    val result = followRepository.followPerformer(data.performer.userId)
                    // Every SUCCESS emission that carries data calls handleResult; other statuses
                    // and empty data are dropped with no callback.
                    result.collectLatest { resource ->
                        if (resource.status == Status.SUCCESS) {
                            resource.data?.let { handleResult(it) }
                        }
                    }
                }
            }
        } else {
            fragment.openAuthentication(null, "follow")
        }
    }

    /** Follows the streamer and updates the follow button with the result */
    fun followStreamerFromNudge() {
        followStreamer { data ->
            binding.btnFollow.setFollowedState(data.followed)
        }
    }

    inner class KeyboardReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == "LiveStream.Keyboard") {
                // A broadcast without the extra counts as the keyboard being hidden.
                val isVisible = intent.getBooleanExtra("extra_appearance", false)
                onKeyboardVisibilityChanged(isVisible)
            }
        }
    }

    fun getTopUpTokenFragment(): VGTokenBottomSheetFragment? {
        // Searched in the activity's fragment manager, and null when the fragment is missing or of
        // another type.
        val vgTokenFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.vg_token_fragment)
        return vgTokenFragment as? VGTokenBottomSheetFragment
    }

    fun fetchFloatingMission() {
        // Logged-out users trigger no request; the result reaches the button through the
        // floatingMissionState observer.
        if (UserSession.isLoggedIn()) lifecycleScope.launch { headerViewModel.getFloatingMissionActive() }
    }

    /**
     * In landscape a shown keyboard hides the header, and a hidden one shows it unless clean mode
     * is on, in which case visibility stays unchanged; in portrait the keyboard is ignored and
     * only clean mode decides, so keyboard up with clean mode off still shows it.
     */
    fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        keyboardVisible = isVisible
        if (!isPortraitOrNotAdded()) {
            if (isVisible) setRootVisibility(shouldHide = true)
            else if (viewModel.isCleanMode.value != true) setRootVisibility(shouldHide = false)
        } else {
            setRootVisibility(shouldHide = viewModel.isCleanMode.value == true)
        }

    }

    fun updateFullscreenIcon() {
        with(binding) {
            // Portrait (or not added) draws the first icon of resIdIcon and landscape the second.
            btnActionOrientation.setImageResource(
                if (isPortraitOrNotAdded()) resIdIcon.first else resIdIcon.second
            )
        }
    }

    fun updateSafeAreaPadding() {
        // The local value shadows the safeAreaInsets field, which this method leaves unchanged;
        // missing insets count as 0.
        val safeAreaInsets = fragment.windowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())
        val safeAreaLeft = safeAreaInsets?.left ?: 0
        val isPortrait = isPortraitOrNotAdded()
        // Top padding applies only in portrait, for example system bar insets of 24 top and 48
        // left give (left 48, top 24) in portrait but (48, 0) in landscape; bottom padding is
        // always 0.
        val safeAreaTop = if (isPortrait) safeAreaInsets?.top ?: 0 else 0
        val safeAreaRight = safeAreaInsets?.right ?: 0
        binding.root.setPadding(safeAreaLeft, safeAreaTop, safeAreaRight, 0)
    }

    fun reorientTipMeter() {
        // Side constants follow ConstraintSet (3 top, 4 bottom, 6 start, 7 end) and 0 is the
        // parent id.
        ConstraintSet().apply {
            clone(binding.root)
            when {
                isPortraitOrNotAdded() -> {
                    // Portrait puts the tip meter under the event info container with a 12dp start
                    // margin from the parent.
                    connect(binding.tipMeterWidget.id, 3, binding.eventInfoContainer.id, 4)
                    connect(
                        binding.tipMeterWidget.id,
                        6,
                        0,
                        6,
                        requireContext().resources.getDimensionPixelSize(R.dimen.dimen_12dp)
                    )
                }

                else -> {
                    // Landscape pins it to the parent top and places it after the gift widget's
                    // end with a 12dp margin, giving the row event info, gift widget, tip meter.
                    connect(binding.tipMeterWidget.id, 3, 0, 3)
                    connect(
                        binding.tipMeterWidget.id,
                        6,
                        binding.virtualGiftWidget.id,
                        7,
                        requireContext().resources.getDimensionPixelSize(R.dimen.dimen_12dp)
                    )
                }
            }
            applyTo(binding.root)
        }
        when {
            // A visible tooltip would still point at the old position, so it is dismissed and
            // shown again 500 ms later with the last timing message, anchored to the moved widget.
            tooltip?.isShowing() == true -> {
                tooltip?.dismissInternal()
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    delay(500)
                    handleTooltipAction(tipMeterTooltipTimingInterface.tooltipMessage)
                }
            }

            else -> {}
        }
    }

    /**
     * Only the virtual gift widget is moved here; the live logo's own constraints are left
     * unchanged.
     */
    fun reorientLiveLogo() {
        ConstraintSet().apply {
            clone(binding.root)
            when {
                isPortraitOrNotAdded() -> {
                    // Portrait stacks the gift widget under the tip meter, so the vertical order
                    // is event info, tip meter, gift widget.
                    connect(binding.virtualGiftWidget.id, 3, binding.tipMeterWidget.id, 4)
                    connect(
                        binding.virtualGiftWidget.id,
                        6,
                        0,
                        6,
                        requireContext().resources.getDimensionPixelSize(R.dimen.dimen_12dp)
                    )
                }

                else -> {
                    // Landscape pins it to the parent top right after the event info container's
                    // end.
                    connect(binding.virtualGiftWidget.id, 3, 0, 3)
                    connect(
                        binding.virtualGiftWidget.id,
                        6,
                        binding.eventInfoContainer.id,
                        7,
                        requireContext().resources.getDimensionPixelSize(R.dimen.dimen_12dp)
                    )
                }
            }
            applyTo(binding.root)
        }
    }

    fun setRootVisibility(shouldHide: Boolean) {
        // In picture-in-picture the header visibility is left untouched.
        if (!viewModel.isInPip()) {
            // The delayed transition animates the visibility change that follows.
            TransitionManager.beginDelayedTransition(binding.root, null)

            binding.root.visibility = if (!shouldHide) View.VISIBLE else View.GONE
        }
    }

    fun updateConstraintsByOrientation() {
        // Returns when the fragment is detached, since the dimension and orientation lookups below
        // need a context.
        if (context == null) return

        ConstraintSet().apply {
            clone(binding.headerLayout)
            // Reads the orientation from the configuration directly, unlike the other layout
            // methods, which use isPortraitOrNotAdded.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                connect(
                    R.id.lay_viewer,
                    ConstraintSet.END,
                    R.id.lay_action_cast,
                    ConstraintSet.START,
                    dpToPx(
                        when (binding.btnActionSettings.visibility != View.VISIBLE) {
                            // A hidden settings button gives a 16dp gap between the viewer layout
                            // and the cast layout, and a visible one gives 4dp.
                            true -> 16
                            false -> 4
                        }
                    ).toInt()
                )
                connect(binding.eventInfoContainer.id, 7, R.id.lay_viewer, ConstraintSet.START)
            } else {
                // Landscape links the viewer layout with no margin and ends the event info at the
                // left_safe_area guideline.
                connect(R.id.lay_viewer, ConstraintSet.END, R.id.lay_action_cast, ConstraintSet.START)
                connect(binding.eventInfoContainer.id, 7, R.id.left_safe_area, ConstraintSet.START)
            }

            applyTo(binding.headerLayout)
        }
    }

    /**
     * Opening marks the leaderboard as seen and the activity as showing a dialog. giftCardListener
     * reverses the flags on dismiss.
     */
    fun showGiftLeaderboard() {
        giftLeaderboardShown = true
        // A new card is built on each call with one snap point at 0.5, reusing the single
        // leaderboard view from onCreate.
        val giftLeaderBoardCard = AlohaCardFactory.getDismissibleNotchCard(
            (requireActivity() as ActivityDialogContainerRetriever).getDialogContainer(false),
            giftLeaderboardBottomSheetView,
            listOf(0.5f),
            0
        )
        giftLeaderBoardCard.setCardEventListener(giftCardListener)
        giftLeaderBoardCard.show()
        val liveStreamActivity = (requireActivity() as SwipeHostActivity)
        liveStreamActivity.onNavbarInsetsChanged(true)
    }

    fun setActionsEnabled(areEnabled: Boolean) {
        LogHub.debug("binding actions state $areEnabled")
        // Only these three buttons change; follow and cast stay as they are.
        binding.btnActionOrientation.isEnabled = areEnabled
        binding.btnActionSettings.isEnabled = areEnabled
        binding.btnClose.isEnabled = areEnabled
    }

    /** Unfollows the streamer when the user is logged in, otherwise routes to login */
    fun unfollowStreamer(handleResult: (FollowData) -> Unit) {
        if (UserSession.isLoggedIn()) {
            // Same flow as followStreamer, using unfollowPerformer; a null stream value sends
            // nothing.
            lifecycleScope.launch {
                val data = viewModel.streamData.value
                if (data != null) {
                    val result = followRepository.unfollowPerformer(data.performer.userId)
                    result.collectLatest { resource ->
                        if (resource.status == Status.SUCCESS) {
                            resource.data?.let { handleResult(it) }
                        }
                    }
                }
            }
        } else {
            fragment.openAuthentication(null, "follow")
        }
    }

    fun updateTipMeter(data: TipMeterData?) {
        // Non-null data shows the widget and sets goal, title, progress with the animation flag
        // true, and the progress text.
        data?.run {
            binding.tipMeterWidget.run {
                visibility = View.VISIBLE
                setupTipMeterProgressBar(data.goal)
                setTipMeterTitleText(
                    data.title
                )
                updateTipMeter(
                    data.unit, data.progress, true
                )
                setTipMeterProgressText(data.progress, data.unit)
            }
        } ?: run {
            binding.tipMeterWidget.run {
                // Hiding also resets animationPlayed and sets currentValue to -1.0, so the next
                // data set starts from a fresh state.
                visibility = View.GONE
                animationPlayed = false
                currentValue = -1.0
            }
        }
    }

    fun handleReminderResult(resource: Resource<EventReminderResponse?>) {
        // Only SUCCESS and ERROR produce a toast; any other status is ignored.
        when (resource.status) {
            Status.SUCCESS -> {
                val context = requireContext()
                val response = resource.data
                val messageRes: Int
                // A null response counts as not reminded, so it takes the removal branch and its
                // toast.
                if (response != null && response.isReminded) {
                    val data = viewModel.streamData.value
                    if (data != null) {
                        val eventId = data.eventId
                        val title = data.title ?: ""
                        // The stream time is treated as seconds and multiplied by 1000 for Date
                        // before RFC 3339 formatting.
                        val eventDate = rfc3339DateFormat.format(Date(data.time * 1000))
                        val userId = UserSession.getUserId() ?: ""
                        val userName = UserSession.getUserName() ?: ""
                        val event = TrackingEvent(
                            eventId, title, eventDate, "", userName, userId, viewModel.getStreamTimestampSeconds(), "event detail", 5
                        )
                        // Nothing is recorded when no tracker is set, but the toast below still
                        // shows; missing title, user id or user name become empty strings.
                        EventSink.tracker?.track(event)
                    }
                    messageRes = R.string.reminder_added
                } else {
                    val data = viewModel.streamData.value
                    if (data != null) {
                        val eventId = data.eventId
                        val title = data.title ?: ""
                        val eventDate = rfc3339DateFormat.format(Date(data.time * 1000))
                        val userId = UserSession.getUserId() ?: ""
                        val userName = UserSession.getUserName() ?: ""
                        val event = ReminderRemovedEvent(viewModel.getStreamTimestampSeconds(), eventId, title, eventDate, userName, userId)
                        EventSink.tracker?.track(event)
                    }
                    messageRes = R.string.reminder_removed
                }
                // Shown on every success, even when streamData was null and no event was recorded.
                Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
            }

            Status.ERROR -> {
                val context = requireContext()
                val message = resource.error?.message
                // An error with no message still shows a toast, with empty text.
                Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT).show()
            }

            else -> {}
        }
    }

    private fun setSettingsButtonVisible(isVisible: Boolean) {
        // The settings button's visibility sets the viewer margin, so the constraints are
        // recomputed right after it changes.
        binding.btnActionSettings.visibility = if (isVisible) View.VISIBLE else View.GONE
        updateConstraintsByOrientation()
    }

    private fun setupPreLiveTimer(isPreLive: Boolean) {
        if (isPreLive) {
            // The view becomes visible even when stream data is null, but its timer data is set
            // only when data is present.
            binding.preLiveTimerView.visibility = View.VISIBLE
            val data = viewModel.streamData.value
            if (data != null) {
                binding.preLiveTimerView.setPreLiveTimerData(
                    PreLiveTimerData(data.performer.name, data.eventId, data.time, data.status == "finished")
                )
            }
            // A new reminder click listener replaces the previous one on each pre-live emission.
            binding.preLiveTimerView.setReminderClickListener(ReminderClickListener(this))
        } else {
            binding.preLiveTimerView.visibility = View.GONE
        }
    }

    private fun setupViewersView(isLive: Boolean) {
        binding.liveLogo.visibility = if (isLive) View.VISIBLE else View.GONE
        binding.streamViewerImageLive.visibility = if (isLive) View.VISIBLE else View.GONE
        binding.streamViewerImageRecorded.visibility = if (isLive) View.GONE else View.VISIBLE
        // Clears the earlier live viewers observer first, so switching back to live never adds a
        // second one.
        viewModel.viewers.removeObservers(viewLifecycleOwner)
        if (isLive) {
            viewModel.viewers.observe(viewLifecycleOwner) { count ->
                binding.streamViewerCount.text = count
            }
        } else if (totalViewersOwner !== viewLifecycleOwner) {
            totalViewersOwner = viewLifecycleOwner
            viewModel.streamData.observe(viewLifecycleOwner) { data ->
                if (viewModel.isLive.value != true) {
                    binding.streamViewerCount.text = data?.totalViewers?.toString()
                }
            }
        }
    }

    fun handleTooltipAction(action: String) {
        // HIDE_TOOLTIP and SHOW_TIP_METER_COMPLETE are control messages that also toggle the
        // parent's goal-reached layout, and any other string becomes the tooltip text.
        if (action == "HIDE_TOOLTIP") {
            tooltip?.dismissInternal()
            tooltip = null
            fragment.binding.tipMeterGoalReachedLayout.visibility = View.GONE
        } else if (action == "SHOW_TIP_METER_COMPLETE") {
            tooltip?.dismissInternal()
            tooltip = null
            fragment.binding.tipMeterGoalReachedLayout.visibility = View.VISIBLE
        } else {
            val activity = requireActivity()
            // The tooltip floats with its notch pointing up, anchored to the tip meter widget.
            val floating = Floating(TooltipNotchDirection.UP, Left())
            val target = TooltipTarget(binding.tipMeterWidget)
            // The dismiss callback clears the tooltip reference so later checks see no tooltip.
            val tooltipData = TooltipData(floating, target, true, "", action, { tooltip = null })
            // Both button callbacks dismiss the tooltip and clear the reference the same way.
            val customTooltip = CustomAlohaTooltip(
                activity,
                tooltipData,
                TooltipLayoutType.WITH_TWO_BUTTONS,
                {
                    tooltip?.dismissInternal()
                    tooltip = null
                },
                {
                    tooltip?.dismissInternal()
                    tooltip = null
                }
            )
            // Stored before show so that reorientTipMeter and the null-data collector can find and
            // dismiss it.
            tooltip = customTooltip
            customTooltip.show()
        }
    }

}

/*
 * Drives the overlay header shown over a recorded event's player. It binds the header view, locks
 * the tip meter and gift widgets behind tooltips that a tap toggles, and wires the close, follow,
 * orientation and leaderboard actions. Layout is rebuilt in two ConstraintSet passes:
 * applyHeaderLayout on the inner constraint layout, then applyActionLayout on the root. Both run
 * on view creation and again, posted to the root view, after each configuration change. View
 * models are shared with the parent fragment, which must be a RecordedEventPlayerFragment2 and
 * handles login when the user is signed out.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.obvaria.asphalt.aloha.onboarding.tooltip.Floating
import com.obvaria.asphalt.aloha.onboarding.tooltip.Left
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipTarget
import com.google.android.gms.cast.framework.CastContext
import com.telvazo.android.data.models.followperformer.FollowData
import com.telvazo.common.tooltip.CustomAlohaTooltip
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist.GiftLeaderboardBottomSheetView
import com.telvazo.live.legacy.features.profile.views.callFollowOrFollowing
import com.telvazo.live.legacy.features.profile.views.setFollowedState
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel
import com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument
import com.telvazo.live.legacy.features.recordedevent.player.RecordedEventPlayerFragment2
import com.telvazo.live.legacy.features.recordedevent.viewmodel.RecordedEventViewModel
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.telvazo.common.interfaces.ActivityDialogContainerRetriever
import app.support.AuthSession
import app.support.EventTracker
import app.support.FollowStubViewModel
import support.FragmentRecordedEventHeader2Binding
import app.support.LogHub
import app.support.RecordedEventHeaderObserver
import com.telvazo.android.data.models.network.Status
import app.support.isPortraitOrNotAdded

/**
 * The layout is inflated by the Fragment constructor, but binding is only assigned in
 * onViewCreated, so anything reading binding must run after the view exists.
 */
@Instrumented
class RecordedEventHeaderFragment2 :
    Fragment(R.layout.fragment_recorded_event_header_2), TraceFieldInterface {
    /**
     * Set in onAttach by casting the parent fragment; a parent of any other type throws
     * ClassCastException there. Used to start authentication when a signed-out user taps follow.
     */
    lateinit var fragment: RecordedEventPlayerFragment2
    /**
     * Created once per fragment instance in onCreate, not per view, and reused as the content of
     * every leaderboard card shown.
     */
    lateinit var giftLeaderboardBottomSheetView: GiftLeaderboardBottomSheetView

    /**
     * Non-null exactly while a tip meter tooltip is showing; the lock-icon tap toggles it and the
     * tooltip's own dismiss callback resets it to null.
     */
    var tipMeterTooltip: CustomAlohaTooltip? = null
    var leaderboardTooltip: CustomAlohaTooltip? = null

    /**
     * Reading this before onViewCreated throws UninitializedPropertyAccessException, which matters
     * for onConfigurationChanged and the posted layout passes.
     */
    lateinit var binding: FragmentRecordedEventHeader2Binding

    /**
     * Scoped to the parent fragment, so this is the same instance that the parent and its other
     * children get; its argumentLiveData carries the event argument and performer username.
     */
    val recordedEventViewModel: RecordedEventViewModel by viewModels({ requireParentFragment() })

    val recordedEvent2ViewModel: RecordedEvent2ViewModel by viewModels({ requireParentFragment() })

    /**
     * Supplies followRepository, which followStreamer uses to follow the performer.
     */
    val postChatMessagingViewModel: FollowStubViewModel by viewModels({ requireParentFragment() })

    /**
     * Lazy so one receiver instance is both registered in onViewCreated and unregistered in
     * onDestroyView; a fresh instance could not be unregistered.
     */
    private val broadcastReceiver by lazy {
        KeyboardReceiver()
    }

    private val castContext by lazy {
        CastContext.getSharedInstance(requireActivity())
    }

    private val cardEventListener: CardEventListener = object : CardEventListener {
        override fun onCardDismiss(isUserAction: Boolean) {
            super.onCardDismiss(isUserAction)
        }
    }

    override fun _nr_setTrace(trace: Trace?) {
        // Tracing is entered with a null trace in onCreate, so no trace is kept here
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity() as AppCompatActivity
        fragment = requireParentFragment() as RecordedEventPlayerFragment2
    }

    /**
     * Icon choice: landscape shows the exit-fullscreen icon, portrait and any undefined
     * orientation show the enter-fullscreen icon.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.btnActionOrientation.setImageResource(
            when (newConfig.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> R.drawable.ic_fullscreen
                Configuration.ORIENTATION_LANDSCAPE -> R.drawable.ic_exit_fullscreen
                else -> R.drawable.ic_fullscreen
            }
        )
        // Posted so the constraint passes run after the new configuration has been applied to the
        // view; by then the fragment may be detached, hence the context check, and
        // applyHeaderLayout repeats its own.
        binding.root.post {
            applyHeaderLayout()
            if (context != null) applyActionLayout()
        }
    }

    /**
     * The tracing calls bracket onCreate; the leaderboard view is built here with a themed context
     * wrapper so it survives view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("RecordedEventHeaderFragment2")
        TraceMachine.enterMethod(null, "RecordedEventHeaderFragment2#onCreate", null)
        super.onCreate(savedInstanceState)
        giftLeaderboardBottomSheetView = GiftLeaderboardBottomSheetView(
            ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark),
        )
        TraceMachine.exitMethod()
    }

    override fun onDestroyView() {
        // Drops the header observer bound to this view's lifecycle before the view goes away.
        recordedEventViewModel.argumentLiveData.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        // Balances the register call in onViewCreated, once per created view.
        EventTracker.unregister(requireContext(), broadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRecordedEventHeader2Binding.bind(requireView())
        // Both widgets start locked, so a tap on their lock icon shows an explanatory tooltip
        // instead of acting.
        binding.recordedTipMeterWidget.setLocked(true)
        binding.recordedVirtualGiftWidget.setLocked(true)

        binding.recordedTipMeterWidget.setupActionOnClickingLockIcon {
            // Toggle: a second tap while the tooltip is up dismisses it and clears the reference,
            // so the third tap shows a new one.
            if (tipMeterTooltip != null) {
                tipMeterTooltip?.dismissInternal()
                tipMeterTooltip = null
            } else {
                tipMeterTooltip = CustomAlohaTooltip(
                    requireActivity(),
                    TooltipData(
                        Floating(
                            TooltipNotchDirection.UP,
                            Left(),
                        ),
                        TooltipTarget(binding.recordedTipMeterWidget),
                        false,
                        "",
                        requireContext().getString(R.string.lock_tip_meter_message),
                        {
                            // Clears the reference when the tooltip closes by itself, so the next
                            // tap creates a tooltip rather than trying to dismiss a gone one.
                            tipMeterTooltip = null
                        }
                    ),
                ).apply {
                    show()
                }
            }
        }

        binding.recordedVirtualGiftWidget.setupActionOnClickingLockIcon {
            if (leaderboardTooltip != null) {
                leaderboardTooltip?.dismissInternal()
                leaderboardTooltip = null
            } else {
                leaderboardTooltip = CustomAlohaTooltip(
                    requireActivity(),
                    TooltipData(
                        Floating(
                            TooltipNotchDirection.UP,
                            Left(),
                        ),
                        TooltipTarget(binding.recordedVirtualGiftWidget),
                        false,
                        "",
                        requireContext().getString(R.string.lock_leaderboard_message),
                        {
                            leaderboardTooltip = null
                        }
                    ),
                ).apply {
                    show()
                }
            }
        }

        // The gift widget's main icon opens the leaderboard card even while the widget is locked.
        binding.recordedVirtualGiftWidget.setupActionOnClickingMainIcon {
            showGiftLeaderboard()
        }
        // Logs the current landscape flag, which is null until the event argument has been posted.
        LogHub.debug(
            "binding actions state true ${recordedEventViewModel.argumentLiveData.value?.isLandscape}"
        )
        binding.btnActionOrientation.isEnabled = true
        binding.btnClose.isEnabled = true

        // set layout
        applyHeaderLayout()

        // The observer gets this fragment and stops with the view lifecycle, matching the removal
        // in onDestroyView.
        recordedEventViewModel.argumentLiveData
            .observe(viewLifecycleOwner, RecordedEventHeaderObserver<RecordedEventArgument?>(this))

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        }

        // click listeners

        binding.btnClose.setOnClickListener {
            requireActivity().finish()
        }

        binding.btnFollow.setOnClickListener {
            handleFollowClick()
        }

        // Requests the opposite of the current orientation; anything not landscape, including
        // undefined, requests landscape.
        binding.btnActionOrientation.setOnClickListener {
            requireActivity().requestedOrientation =
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
        }

        val context = requireContext()
        // The action string matches the one KeyboardReceiver checks in onReceive.
        EventTracker.register(context, broadcastReceiver, "LiveStream.Keyboard")
        // Forwards taps on the event info area to the header, so both share the header's click
        // handling.
        binding.eventInfoContainer.setOnClickListener {
            binding.header.performClick()
        }
        // Runs when the view is created; onConfigurationChanged re-applies it after the header
        // layout.
        applyActionLayout()
    }

    /**
     * Both follow and following callbacks run the same followStreamer call, which updates the
     * button from the returned followed flag; signed-out users are sent to authentication instead.
     */
    internal fun handleFollowClick() {
        if (AuthSession.isLoggedIn()) {
            binding.btnFollow.callFollowOrFollowing(
                { followStreamer { binding.btnFollow.setFollowedState(it.followed) } },
                { followStreamer { binding.btnFollow.setFollowedState(it.followed) } },
                null,
            )
        } else {
            fragment.launchAuthentication("follow")
        }
    }

    /**
     * Portrait (or whenever isPortraitOrNotAdded is true) stacks the gift widget under the tip
     * meter with a 12dp start margin; otherwise pins it to the top, starting 12dp after the event
     * info container. It edits the root layout, after applyHeaderLayout has positioned the tip
     * meter.
     */
    private fun applyActionLayout() {
        val constraintSet = ConstraintSet()
        // Cloning keeps every existing constraint, so only the connections set below change.
        constraintSet.clone(binding.root as ConstraintLayout)
        if (isPortraitOrNotAdded()) {
            constraintSet.connect(
                binding.recordedVirtualGiftWidget.id, ConstraintSet.TOP,
                binding.recordedTipMeterWidget.id, ConstraintSet.BOTTOM,
            )
            constraintSet.connect(
                binding.recordedVirtualGiftWidget.id, ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START,
                requireContext().resources.getDimensionPixelSize(R.dimen.dimen_12dp)
            )
        } else {
            constraintSet.connect(
                binding.recordedVirtualGiftWidget.id, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP
            )

            constraintSet.connect(
                binding.recordedVirtualGiftWidget.id, ConstraintSet.START,
                binding.eventInfoContainer.id, ConstraintSet.END,
                requireContext().resources.getDimensionPixelSize(R.dimen.dimen_12dp)
            )
        }

        constraintSet.applyTo(binding.root as ConstraintLayout)
    }

    /**
     * Portrait ends the event info at leftSafeArea and puts the tip meter at the parent start
     * below it. Landscape ends the event info at the viewer layout, drops the tip meter from the
     * top by the viewer margin and starts it after the gift widget, so the row reads event info,
     * gift widget, tip meter.
     */
    @Suppress("LongMethod")
    private fun applyHeaderLayout() {
        // Guards the posted call from onConfigurationChanged, which can run after the fragment has
        // detached.
        if (context == null)
            return
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.constraintLayout)

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            constraintSet.connect(
                binding.eventInfoContainer.id, ConstraintSet.END,
                binding.leftSafeArea.id, ConstraintSet.START
            )

            constraintSet.connect(
                binding.recordedTipMeterWidget.id, ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START,
                requireContext().resources.getDimensionPixelSize(R.dimen.dimen_12dp)
            )

            constraintSet.connect(
                binding.recordedTipMeterWidget.id, ConstraintSet.TOP,
                binding.eventInfoContainer.id, ConstraintSet.BOTTOM,
                0
            )
        } else {
            constraintSet.connect(
                binding.eventInfoContainer.id, ConstraintSet.END,
                binding.layViewer.id, ConstraintSet.START
            )

            constraintSet.connect(
                binding.recordedTipMeterWidget.id, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                requireContext().resources.getDimensionPixelSize(R.dimen.live_stream_viewer_margin_top)
            )

            constraintSet.connect(
                binding.recordedTipMeterWidget.id, ConstraintSet.START,
                binding.recordedVirtualGiftWidget.id, ConstraintSet.END
            )
        }

        constraintSet.applyTo(binding.constraintLayout)
    }

    private fun showGiftLeaderboard() {
        // Hides the gift widget's badge as soon as the leaderboard is opened.
        binding.recordedVirtualGiftWidget.binding.vgBadge.isVisible = false
        // The hosting activity must implement ActivityDialogContainerRetriever, otherwise this
        // cast throws; the card is placed in the container it returns.
        val leaderboardCard = AlohaCardFactory.getDismissibleNotchCard(
            (requireActivity() as ActivityDialogContainerRetriever).getDialogContainer(false),
            giftLeaderboardBottomSheetView,
            listOf(0.5f),
            0,
        )
        leaderboardCard.setCardEventListener(cardEventListener)
        leaderboardCard.show()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Entry point for a follow prompt outside the button; updates the button with the same result
     * handler as a direct tap.
     */
    fun followStreamerFromNudge() {
        followStreamer {
            binding.btnFollow.setFollowedState(it.followed)
        }
    }

    /**
     * Signed in: launches on the fragment's lifecycleScope, so collection outlives a destroyed
     * view but not the fragment. If no argument has been posted, nothing happens. Signed out: asks
     * the parent fragment to authenticate.
     */
    fun followStreamer(
        handleResult: (FollowData) -> Unit
    ) {
        if (AuthSession.isLoggedIn()) {
            lifecycleScope.launch {
                recordedEventViewModel.argumentLiveData.value?.let {
                    // collectLatest handles each emission from the follow call; only SUCCESS
                    // reaches handleResult, and other statuses such as loading or error are
                    // ignored.
                    postChatMessagingViewModel.followRepository.followPerformer(it.performerUsername)
                        .collectLatest { result ->
                            when (result.status) {
                                // Success is taken to carry data; a success with null data throws
                                // here.
                                Status.SUCCESS -> handleResult(result.data!!)
                                else -> Unit
                            }
                        }
                }
            }
        } else {
            fragment.launchAuthentication("follow")
        }
    }

    /**
     * Registered under the "LiveStream.Keyboard" action and filters on that same action before
     * acting.
     */
    private inner class KeyboardReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == "LiveStream.Keyboard") {
                // keyboard events need no handling in the recorded event header
            }
        }
    }
}

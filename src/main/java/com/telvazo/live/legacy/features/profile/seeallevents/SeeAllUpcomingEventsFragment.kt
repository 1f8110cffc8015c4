/*
 * Shows a grid of a streamer's upcoming and live events, with a header title, inside the streamer
 * profile screen. The flow starts when the view is created: the profile for the username from the
 * arguments is loaded first. A successful profile load sets the title and starts paging the events
 * into a paging-backed group. At the same time, the load states are watched to swap in an
 * empty-state card. Profile errors either blank the title or show a no-internet dialog whose
 * dismissal retries the load, and each event item's remind-me toggle calls the reminder repository
 * and refreshes that item in place.
 */
package com.telvazo.live.legacy.features.profile.seeallevents

import android.view.ContextThemeWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.navbar.AlohaNavBar
import com.telvazo.android.auth.ui.AuthenticationActivity
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.streamerprofile.StreamerProfileDetails
import com.telvazo.common.views.ToastBackgroundColor
import com.telvazo.common.views.ToastDuration
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.profile.StreamerProfileActivity
import com.telvazo.live.legacy.features.profile.StreamerProfileViewModel
import com.telvazo.live.legacy.item.PortraitItem
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import app.support.AnalyticsComponentImpl
import app.support.AnalyticsComponentProvider
import app.support.AuthSession
import app.support.CardDismissAdapter
import app.support.EmptyStateItem
import app.support.GroupItem
import app.support.InsetItemDecoration
import app.support.LogHub
import app.support.MoEngageHelper
import app.support.NoInternetDialogBinding
import app.support.PagingGroupAdapter
import app.support.AnalyticsEvent5
import app.support.ShimmerItem
import app.support.SeeAllUpcomingEventsBinding
import app.support.ToastHelper
import app.support.UnitValue
import app.support.ViewClickListener2
import app.support.ViewFinder2
import app.support.putSourceExtras
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Instrumented
class SeeAllUpcomingEventsFragment : Fragment(), TraceFieldInterface {

    companion object {
        const val INIT_VALUE = 0
    }

    /**
     * These lateinit properties are assigned in onCreate (username, source, view model) and
     * onCreateView (binding); reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SeeAllUpcomingEventsBinding
    lateinit var selectedUsername: String
    lateinit var callSource: String
    lateinit var viewModel: StreamerProfileViewModel
    /**
     * Created in onViewCreated; the reminder listener also uses it to refresh single items, so
     * toggles can only run after the view exists.
     */
    private lateinit var groupAdapter: GroupAdapter<*>

    /**
     * Kept in a field so the dialog's own OK button, built before the card exists, can reach it to
     * dismiss it.
     */
    private var dialogCard: AlohaCard? = null
    /**
     * Holds the profile collector so a retry can cancel the previous one before starting another.
     */
    private var queryJob: Job? = null

    /**
     * Paging-backed group that starts out showing a shimmer placeholder; its snapshotFlow of load
     * states also drives hasUpcomingEventsFlow below.
     */
    private val stateHolder = PagingGroupAdapter(
        ShimmerItem()
    )

    /**
     * Wrapping the paging group in a section lets it be added to the adapter as one unit ahead of
     * the empty-state section.
     */
    private val headerSection = Section().apply {
        add(stateHolder)
    }

    /**
     * Holds either nothing or exactly one EmptyStateItem, because every update clears it before
     * adding.
     */
    private val emptyStateSection = Section()

    /**
     * Emits true when the refresh load has finished, the append load has reached
     * the end of pagination and no item is loaded; the empty state is shown then.
     */
    val hasUpcomingEventsFlow: Flow<Boolean> =
        stateHolder.snapshotFlow.map { combinedLoadStates ->
            combinedLoadStates.refresh is LoadState.NotLoading && combinedLoadStates.append.endOfPaginationReached && stateHolder.size() < 1
        }.distinctUntilChanged()

    // No per-instance trace is kept.
    override fun _nr_setTrace(trace: Trace?) {
    }

    /**
     * The view model is scoped to this fragment, not the activity. Missing arguments become empty
     * strings rather than failing here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("SeeAllUpcomingEventsFragment");
        TraceMachine.enterMethod(null, "SeeAllUpcomingEventsFragment#onCreate", null);
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(StreamerProfileViewModel::class.java)
        selectedUsername = (arguments?.getString("KEY_PROFILE_USERNAME") ?: "")
        callSource = (arguments?.getString("KEY_PROFILE_CALL_SOURCE") ?: "")
        TraceMachine.exitMethod();
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        TraceMachine.enterMethod(null, "SeeAllUpcomingEventsFragment#onCreateView", null);
        // Inflating through a themed context applies the pink dark theme to this layout whatever
        // theme the host activity uses.
        val view = inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark))
                .inflate(R.layout.fragment_see_all_upcoming_events, container, false)
        // Every view of the layout is required; the id of the first missing one is reported
        var missingId = R.id.divider
        val divider = ViewFinder2.findChildViewById<View>(missingId, view)
        if (divider != null) {
            missingId = R.id.rv_upcoming_events
            val rvUpcomingEvents = ViewFinder2.findChildViewById<View>(missingId, view) as RecyclerView?
            if (rvUpcomingEvents != null) {
                missingId = R.id.see_all_events_close
                val close = ViewFinder2.findChildViewById<View>(missingId, view) as ImageView?
                if (close != null) {
                    missingId = R.id.see_all_events_title
                    val title = ViewFinder2.findChildViewById<View>(missingId, view) as AppCompatTextView?
                    if (title != null) {
                        missingId = R.id.see_all_events_toolbar
                        // The toolbar is only checked for presence; it is not passed into the
                        // binding.
                        if ((ViewFinder2.findChildViewById<View>(missingId, view) as AlohaNavBar?) != null) {
                            binding = SeeAllUpcomingEventsBinding(
                                view as ConstraintLayout,
                                divider,
                                rvUpcomingEvents,
                                close,
                                title
                            )
                            TraceMachine.exitMethod();
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when one lookup above returned null; missingId still holds that view's id,
        // so its resource name appears in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val activity = requireActivity() as StreamerProfileActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // The analytics sink is shared process-wide and set only once, by whichever screen gets
        // here first; later calls reuse it.
        if (MoEngageHelper.sharedState == null) {
            val applicationContext = context.applicationContext
            // The application object must implement AnalyticsComponentProvider; otherwise the
            // screen fails here with IllegalStateException.
            if (applicationContext !is AnalyticsComponentProvider) {
                throw IllegalStateException("The application context you have passed does not implement AnalyticsComponentProvider")
            }
            MoEngageHelper.sharedState =
                (applicationContext.analyticsComponent() as AnalyticsComponentImpl).eventSink()
        }

        binding.apply {
            close.setOnClickListener {
                requireActivity().onBackPressed()
            }
        }

        // The grid has 12 spans, and the adapter's spanSizeLookup lets each item choose how many
        // of the 12 it fills.
        groupAdapter = GroupAdapter<RecyclerView.ViewHolder>().apply { spanCount = 12 }

        binding.rvUpcomingEvents.apply {
            layoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount).apply {
                spanSizeLookup = groupAdapter.spanSizeLookup
            }
            adapter = groupAdapter
            addItemDecoration(
                InsetItemDecoration(
                    this@SeeAllUpcomingEventsFragment.resources.getDimensionPixelSize(R.dimen.default_item_between_padding)
                )
            )
        }
        // Adding the paging section before the empty-state section keeps the event items above the
        // empty-state card.
        groupAdapter.add(headerSection)
        groupAdapter.add(emptyStateSection)

        groupAdapter.setOnItemClickListener(itemClickListener)

        // Runs last because the query writes into the binding and sections set up above.
        queryStreamerProfile()
    }

    private fun queryStreamerProfile() {
        // Cancelling first means that a retry from the dialog leaves only one profile collector
        // writing to the views.
        queryJob?.cancel()
        // launchWhenStarted suspends the collection while the view lifecycle is below STARTED and
        // resumes it afterwards.
        queryJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.profileRepository.getStreamerProfileActual(selectedUsername).collect { result ->

                val status = result.status

                with(binding) {
                    // The list is shown only on SUCCESS; loading and error emissions hide it.
                    rvUpcomingEvents.isVisible = result.status == Status.SUCCESS
                }

                // Recomputed for each emission; the empty-state collector below reads the value
                // captured from the SUCCESS emission that launched it.
                var eventHostName = ""

                when (status) {
                    Status.SUCCESS -> {
                        LogHub.log("profile page call source ".toString() + callSource);
                        MoEngageHelper.sharedState?.track(
                            AnalyticsEvent5(
                                selectedUsername,
                                callSource,
                                7
                            )
                        )
                        // The cast throws ClassCastException if a SUCCESS result carries any other
                        // type or null.
                        val responseData: StreamerProfileDetails =
                            result.data as StreamerProfileDetails
                        // Takes the first word of the display name, e.g. "Ana Lee" gives "Ana"; an
                        // empty name splits into one empty string, so the result is "".
                        eventHostName = responseData.displayName.split(" ").getOrNull(0) ?: ""
                        // The title string is used as a format pattern with the full display name
                        // substituted.
                        binding.title.text = getString(
                            R.string.performer_see_all_upcoming_events_title
                        ).format(responseData.displayName)

                        viewLifecycleOwner.lifecycleScope.launch {
                            // Both child collectors are started each time the view reaches STARTED
                            // and cancelled when it drops below, so paging and the empty state
                            // follow visibility.
                            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                                launch {
                                    // The pages are cached in this collector's scope, so they are
                                    // released when it is cancelled and a restart loads its own.
                                    viewModel.profileRepository.getStreamerUpcomingAndLiveEventsData(selectedUsername)
                                        .cachedIn(this)
                                        .collect { pagingData ->
                                            stateHolder.submitData(pagingData.map { video ->
                                                PortraitItem(
                                                    video.id,
                                                    video.title,
                                                    video.totalViewer,
                                                    video.thumbnailUrl,
                                                    video.genre,
                                                    video.status,
                                                    video.serverDate,
                                                    video.scheduleUnixTime,
                                                    video.performer,
                                                    video.cta,
                                                    video.reminded,
                                                    video.brightcoveVideoId,
                                                    video.orientation,
                                                    video.description,
                                                    video.referenceId,
                                                    reminderToggleListener
                                                )
                                            })
                                        }
                                }

                                launch {
                                    // Reacts only to changes, because the flow uses
                                    // distinctUntilChanged; true means that loading finished with
                                    // zero items.
                                    hasUpcomingEventsFlow.collect(collector = { hasUpcomingEvent ->
                                        if (hasUpcomingEvent) {
                                            // Clearing before adding prevents a second card when
                                            // true is emitted again after a restart.
                                            emptyStateSection.clear()
                                            emptyStateSection.add(
                                                EmptyStateItem(
                                                    title = getString(
                                                        R.string.performer_empty_upcoming_event_message_title
                                                    ),
                                                    description = getString(
                                                        R.string.performer_empty_upcoming_event_message_description,
                                                        eventHostName
                                                    )
                                                )
                                            )
                                        } else {
                                            emptyStateSection.clear()
                                        }
                                    })

                                }
                            }
                        }
                    }
                    Status.ERROR -> {
                        // Only codes 404 and 99 are handled; any other code, or an error with a
                        // null code, leaves the screen as it is with the list hidden.
                        when (result.error?.code) {
                            404 -> {
                                // A 404 keeps the list hidden and blanks the title.
                                binding.title.text = ""
                            }

                            "99".toInt() -> {
                                // The dialog content is inflated with the same pink dark theme as
                                // the fragment layout.
                                dialogCard = AlohaCardFactory.getDialogCard(
                                    requireActivity(),
                                    NoInternetDialogBinding.inflate(
                                        LayoutInflater.from(
                                            ContextThemeWrapper(
                                                requireContext(),
                                                R.style.AsphaltAloha_PinkThemeDark
                                            )
                                        )
                                    ).apply {
                                        alertIllustration.setIllustration(
                                            Illustration.COMMON_SPOT_NO_INTERNET_CONNECTION
                                        )
                                        alertTitle.text =
                                            requireContext().getString(R.string.no_internet_dialog_title)
                                        alertDescription.text =
                                            requireContext().getString(R.string.no_internet_dialog_message)
                                        alertButton.text =
                                            requireContext().getString(R.string.alert_okay_alt)

                                        // The OK button only dismisses; the retry happens in the
                                        // dismiss listener below.
                                        alertButton.setOnClickListener {
                                            dialogCard?.dismiss()
                                        }
                                    }.root
                                )
                                // Every dismissal, whether by OK or otherwise, re-runs the profile
                                // query; UnitValue.instance is returned because the adapter
                                // expects a value.
                                dialogCard?.setCardEventListener(
                                    CardDismissAdapter {
                                        queryStreamerProfile()
                                        UnitValue.instance
                                    }
                                )
                                dialogCard?.show {}
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Clicks are routed here for every item in the adapter, including the shimmer and empty-state
     * items.
     */
    private val itemClickListener = ViewClickListener2 { item: GroupItem<*>, _: View ->
            if (item is PortraitItem) {
                // Only PortraitItem clicks open a screen (the event's app link); other components
                // are ignored.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.cta.appLink)))
            }
        }

    /**
     * Called by each PortraitItem with its adapter position when its remind-me control is toggled.
     */
    private val reminderToggleListener = object : PortraitItem.RemindMeListener {
        override fun onRemindMeToggled(position: Int, item: PortraitItem) {
            // Logged-out users are sent to sign in, with source extras marking this screen and the
            // remind action.
            if (!AuthSession.isLoggedIn()) {
                val intent = Intent(
                    requireActivity(),
                    AuthenticationActivity::class.java
                )
                intent.putSourceExtras("Performer Profile", "remind")
                // Started from the activity, so the result for request code 102 goes to the
                // activity's onActivityResult, not this fragment's; the toggle itself is not
                // retried here.
                requireActivity().startActivityForResult(
                    intent,
                    102
                )
            } else {
                // User already followed the performer
                if (item.performer.followed) {
                    // For followed performers the toggle makes no request and does not change the
                    // item.
                    return
                }

                // The current item state picks the call: an enabled reminder is removed, a
                // disabled one is added.
                if (item.remindMeEnabled) {
                    // Remove reminder
                    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        viewModel.remindMeRepository.unRemindMe(item.eventId)
                            .collect {
                                it.data?.also {
                                    // The item takes the server's isReminded value rather than the
                                    // requested one. The adapter is then told to rebind only that
                                    // position, with the item as payload.
                                    item.remindMeEnabled = it.isReminded
                                    groupAdapter.notifyItemChanged(position, item)
                                    // The confirmation appears only when the server reports the
                                    // reminder as gone.
                                    if (!it.isReminded) {
                                        Toast.makeText(
                                            context,
                                            R.string.reminder_removed,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                                // Checked independently of data, so one emission carrying both a
                                // result and an error shows both toasts.
                                if (it.error != null) {
                                    ToastHelper.showToast(
                                        requireActivity(),
                                        ToastDuration.SHORT,
                                        resources.getString(R.string.remindme_fail_unremind),
                                        null, null, ToastBackgroundColor.RED, null,
                                        0xB8
                                    )
                                }
                            }
                    }
                } else {
                    // Add reminder
                    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        viewModel.remindMeRepository.remindMe(item.eventId)
                            .collect {
                                it.data?.also {
                                    // The server's isReminded value becomes the item's state, and
                                    // that position is rebound the same way as in the removal
                                    // branch.
                                    item.remindMeEnabled = it.isReminded
                                    groupAdapter.notifyItemChanged(position, item)
                                    // The confirmation appears only when the server reports the
                                    // reminder as set.
                                    if (it.isReminded) {
                                        Toast.makeText(
                                            context,
                                            R.string.reminder_added,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                                // A failed add shows a red toast but leaves the item's state
                                // unchanged.
                                if (it.error != null) {
                                    ToastHelper.showToast(
                                        requireActivity(),
                                        ToastDuration.SHORT,
                                        resources.getString(R.string.remindme_fail_remind),
                                        null, null, ToastBackgroundColor.RED, null,
                                        0xB8
                                    )
                                }
                            }
                    }
                }
            }
        }
    }
}

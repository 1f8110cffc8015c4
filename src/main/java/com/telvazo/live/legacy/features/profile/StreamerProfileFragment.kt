/*
 * Shows a streamer's profile: it loads the profile details, sets the follow button to match them,
 * and lists the streamer's events in a grid built from stacked sections for upcoming items, an
 * upcoming empty state, recorded items and a recorded empty state. queryStreamerProfile collects
 * profile data from the view model's repository. Each emission stores profileDetails, hides the
 * loader, redraws the button and then runs getStreamerAllEvents, which fills the upcoming sections
 * and sets currentEvent and hasNoEvents. Follow, block, unblock and remind actions first check the
 * login state. When logged out they launch authentication for request code 102, and any RESULT_OK
 * reloads the profile. Clicking an event either opens it in SwipeHostActivity or, if its id is
 * already in the host intent's event chain, finishes the activity and returns that event.
 */
package com.telvazo.live.legacy.features.profile

import android.view.ContextThemeWrapper
import app.support.AnalyticsComponentImpl
import app.support.AnalyticsComponentProvider
import app.support.AuthSession
import app.support.EmptyStateItem
import app.support.FragmentStreamerProfileBinding
import app.support.HeaderItem
import app.support.InsetItemDecoration
import app.support.LogHub
import app.support.MoEngageHelper
import app.support.NoInternetDialogBinding
import app.support.ShimmerItem
import app.support.ViewClickListener2
import androidx.core.os.bundleOf
import app.support.PagingGroupAdapter
import app.support.UnitValue
import app.support.formatCount
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import app.support.putSourceExtras

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.obvaria.asphalt.aloha.indicator.AlohaShimmer
import com.telvazo.android.auth.ui.AuthenticationActivity
import com.telvazo.android.data.models.streamerprofile.PerformerEvent
import com.telvazo.android.data.models.streamerprofile.StreamerProfileDetails
import com.telvazo.android.data.utils.NullResponseException
import com.telvazo.common.views.share.ShareBottomSheetDialogView
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.profile.context.ContextAction
import com.telvazo.live.legacy.features.profile.context.ProfileContextFragment
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument
import com.telvazo.live.legacy.item.PortraitItem
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Implements TraceFieldInterface so the tracing agent can hand this fragment a Trace through
 * _nr_setTrace. onCreate and onCreateView wrap their work in TraceMachine enter and exit calls.
 */
@Instrumented
class StreamerProfileFragment : Fragment(), TraceFieldInterface {

    /**
     * Only stored, by _nr_setTrace; nothing else in this class reads it.
     */
    var _nr_trace: Trace? = null

    lateinit var binding: FragmentStreamerProfileBinding
    lateinit var viewModel: StreamerProfileViewModel
    /**
     * Read from the "KEY_PROFILE_USERNAME" argument in onCreate, and an empty string when missing.
     * It must be set before onViewCreated, because every profile, event, follow and unfollow
     * request, and the see-all navigation, uses it.
     */
    lateinit var selectedUsername: String
    lateinit var callSource: String

    var isFollowed: Boolean = false
    private var isBlocked: Boolean = false
    private var hasNoEvents: Boolean = false

    private lateinit var shareBottomSheetDialogView: ShareBottomSheetDialogView

    private lateinit var shareAlohaCard: AlohaCard
    /**
     * Holds the card built by handleHttpCodeDefaultError and stays null until that runs. The
     * card's own OK button reads this field to dismiss it.
     */
    private var reportAlohaCard: AlohaCard? = null

    lateinit var groupAdapter: GroupAdapter<*>


    /**
     * Last profile returned by queryStreamerProfile. The overflow button does nothing while it is
     * null, that is, before the first load.
     */
    var profileDetails: StreamerProfileDetails? = null

    /**
     * Cancelled and replaced in onViewCreated, so a recreated view keeps a single collector of
     * followersFlow.
     */
    private var recordedEventJob: Job? = null

    /**
     * Set from the loaded displayName. Its first space-separated word is put into the
     * empty-upcoming message.
     */
    var streamerName: String = ""
    var webLink: String = ""
    private var referenceLink: String = ""

    /**
     * The constructor titles are only placeholders; onViewCreated replaces both titles with string
     * resources.
     */
    private val upcomingHeader = HeaderItem("Upcoming")
    private val recordedHeader = HeaderItem("Recorded")

    /**
     * Its itemsState drives followersFlow, and recordedGroup nests it, so paged items render under
     * the recorded header.
     */
    private val pagingAdapter = PagingGroupAdapter(ShimmerItem())
    private var startTimeMillis: Long = 0

    /**
     * Header
     */

    private val upcomingGroup = Section().also {
        // This section receives at most two upcoming items, from getStreamerAllEvents.
        it.setHeader(upcomingHeader)
    }

    private val recordedGroup = Section().also {
        it.setHeader(recordedHeader)
        it.add(pagingAdapter)
    }

    /**
     * Empty group, upcoming or recorded.
     */
    private val emptyUpcomingGroup = Section()
    /**
     * Both empty-state sections sit directly after their list sections in groupAdapter, so an
     * empty message appears in place of the missing list.
     */
    private val emptyRecordedGroup = Section()

    /**
     * First upcoming item whose status is "started", or null. It controls the live indicator, and
     * onDisplayClicked opens it.
     */
    private var currentEvent : PortraitItem? = null


    /**
     * Emits true only when the paging items are empty and hasNoEvents is set. hasNoEvents is a
     * plain field read inside map, so changing it alone emits nothing until itemsState emits
     * again. distinctUntilChanged drops repeated values, so true, true, false reaches collectors
     * as true, false.
     */
    private val followersFlow = pagingAdapter.itemsState
        .map { it.isEmpty() && hasNoEvents }
        .distinctUntilChanged()

    /**
     * Enabled at construction, disabled when the share card is dismissed and enabled again when it
     * is shown. While it is enabled, back closes a visible share card and otherwise finishes the
     * activity. While it is disabled, the dispatcher passes back to other callbacks.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (shareAlohaCard.isShowing())
                shareAlohaCard.dismiss()
            else requireActivity().finish()
        }
    }

    /**
     * Clicks on anything other than a PortraitItem, such as headers or empty states, are ignored.
     */
    private val pageClickListener = ViewClickListener2 { item, _ ->
        if (item is PortraitItem) {
            onEventSelected(item)
        }
    }

    /**
     * Block and Unblock run only for a logged-in user and otherwise start the login flow. Report
     * opens data.reportUrl in any app that handles ACTION_VIEW. Other actions do nothing.
     */
    fun onContextItemClicked(data: StreamerProfileDetails, item: ContextAction) {
        when (item) {
            ContextAction.Block -> followOrLogin {
                viewModel.blockStreamer(data)
            }
            ContextAction.Report -> try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.reportUrl)))
            } catch (e: ActivityNotFoundException) {
                // No app can open the report link; nothing to do
            }
            ContextAction.Unblock -> followOrLogin {
                viewModel.unblockStreamer(data)
            }
            else -> {}
        }
    }

    /**
     * Every value emitted by the unfollow flow triggers a full profile reload, which redraws the
     * follow button from the server's followed flag.
     */
    private suspend fun unfollowStreamer() {
        viewModel.followRepository.unfollowPerformer(selectedUsername).collect {
            queryStreamerProfile()
        }
    }

    /**
     * Builds a dialog card with the no-internet illustration and texts. onDismiss runs on every
     * dismissal, whether it comes from the OK button or, with isUserAction set, from the user.
     */
    private fun handleHttpCodeDefaultError(onDismiss: () -> Unit) {
        val dialogBrandOfAloha =
            NoInternetDialogBinding.inflate(LayoutInflater.from(ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark)))
        dialogBrandOfAloha.alertIllustration.setIllustration(Illustration.COMMON_SPOT_NO_INTERNET_CONNECTION)
        dialogBrandOfAloha.alertTitle.text =
            requireContext().getString(R.string.no_internet_dialog_title)
        dialogBrandOfAloha.alertDescription.text =
            requireContext().getString(R.string.no_internet_dialog_message)
        dialogBrandOfAloha.alertButton.setText(
            requireContext().getString(R.string.alert_okay_alt)
        )
        // The listener reads reportAlohaCard at click time, after the assignment below has set it.
        dialogBrandOfAloha.alertButton.setOnClickListener {
            reportAlohaCard?.dismiss()
        }
        reportAlohaCard = AlohaCardFactory.getDialogCard(
            requireActivity(),
            dialogBrandOfAloha.root
        )
        reportAlohaCard?.setCardEventListener(object : CardEventListener {
            override fun onCardDismiss(isUserAction: Boolean) {
                super.onCardDismiss(isUserAction)
                onDismiss()
            }
        })

        reportAlohaCard?.show { }
    }

    /**
     * The shimmer view must be an AlohaShimmer or the cast throws ClassCastException. The follow
     * button shown here may be hidden again right after by updateFollowButton.
     */
    private fun hideLoader() {
        binding.btnFollow.makeVisible()
        (binding.loaderScreen.shimmerView as AlohaShimmer).stopShimmerAnimation()
        binding.loaderScreen.root.makeGone()
    }

    private fun setFollowersCount(followersCount: Long) {
        binding.streamerProfileFollowersCount.text =
            getString(R.string.followers_count_format, formatCount(followersCount))
    }

    /**
     * Checks run in this order: own profile while logged in, then blocked, then followed. The
     * local vals shadow the fragment's isBlocked and isFollowed fields, which this method leaves
     * unchanged. Example: blocked=true with followed=true gives a disabled "blocked" button, and
     * the followed flag is never checked.
     */
    private fun StreamerProfileDetails.updateFollowButton() {
        val isBlocked = blocked
        val isFollowed = followed
        val isSelf = self
        val isLoggedIn = AuthSession.isLoggedIn()

        if (isSelf && isLoggedIn){
            binding.btnFollow.isGone = true
            return
        }

        // Needed because an earlier render for the user's own profile may have hidden the button.
        binding.btnFollow.makeVisible()
        if (isBlocked) {
            binding.btnFollow.text = getString(R.string.blocked)
            binding.btnFollow.setBackgroundResource(R.drawable.shape_btn_following)
            binding.btnFollow.isEnabled = false
            return
        }

        // Re-enables the button after an earlier blocked render left it disabled.
        binding.btnFollow.isEnabled = true
        if (isFollowed) {
            binding.btnFollow.text = getString(R.string.following)
            binding.btnFollow.setBackgroundResource(R.drawable.shape_btn_following)
            binding.btnFollow.setOnClickListener {
                followOrLogin {
                    // unfollowStreamer suspends, so it runs in the view lifecycle scope and is
                    // cancelled when the view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch {
                        unfollowStreamer()
                    }
                }
            }
        } else {
            binding.btnFollow.text = getString(R.string.follow)
            binding.btnFollow.setBackgroundResource(R.drawable.shape_btn_follow)
            binding.btnFollow.setOnClickListener {
                followOrLogin {
                    viewModel.followStreamer(selectedUsername)
                }
            }
        }
    }

    /**
     * A logged-out user is sent to authentication for request 102 with source "remind". If the
     * performer is already followed, nothing happens. Otherwise remindMeEnabled is flipped locally
     * and the row at position is rebound, for example true becomes false. Position indexes
     * groupAdapter's flat item list.
     */
    private val remindMeListener = object : PortraitItem.RemindMeListener {
        override fun onRemindMeToggled(position: Int, item: PortraitItem) {
            if (!AuthSession.isLoggedIn()) {
                val intent = Intent(requireActivity(), AuthenticationActivity::class.java)
                intent.putSourceExtras("Performer Profile", "remind")
                startActivityForResult(intent, 102)
                return
            }
            if (item.performer.followed)
                return

            if (item.remindMeEnabled) {
                if (!AuthSession.isLoggedIn()) {
                    val intent = Intent(requireActivity(), AuthenticationActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                } else {
                    // launchWhenCreated delays the change until the view lifecycle is at least
                    // CREATED.
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        item.remindMeEnabled = false
                        groupAdapter.notifyItemChanged(position)
                    }
                }
            } else {
                if (!AuthSession.isLoggedIn()) {
                    val intent = Intent(requireActivity(), AuthenticationActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                } else {
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        item.remindMeEnabled = true
                        groupAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    /**
     * Runs before any view exists. It fixes the view model, username, call source and web link
     * from the arguments, and builds the share card that the back callback and share button rely
     * on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("StreamerProfileFragment")
        TraceMachine.enterMethod(null, "StreamerProfileFragment#onCreate", null);
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[StreamerProfileViewModel::class.java]
        LogHub.debug("selected username $arguments")
        selectedUsername = arguments?.getString("KEY_PROFILE_USERNAME") ?: ""
        callSource = arguments?.getString("KEY_PROFILE_CALL_SOURCE") ?: ""
        webLink = arguments?.getString("KEY_PROFILE_WEBLINK") ?: ""
        // Each chosen share option first dismisses the card, then passes the option to
        // ShareOptionHandler bound to this fragment. UnitValue.instance is the listener's return
        // value.
        shareBottomSheetDialogView = ShareBottomSheetDialogView(requireContext()).apply {
            setOnShareOptionClickedListener {
                shareAlohaCard.dismiss()
                ShareOptionHandler(this@StreamerProfileFragment)(it)
                UnitValue.instance
            }
        }

        shareAlohaCard = AlohaCardFactory.getDialogCard(
            requireActivity(),
            shareBottomSheetDialogView
        )
        // Turning backCallback off here means back presses stop targeting the share card once it
        // is closed.
        shareAlohaCard.setCardEventListener(object : CardEventListener {
            override fun onCardDismiss(isUserAction: Boolean) {
                super.onCardDismiss(isUserAction)
                backCallback.isEnabled = false
            }
        })
        TraceMachine.exitMethod();
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        TraceMachine.enterMethod(null, "StreamerProfileFragment#onCreateView", null);
        // Inflating through a clone of the inflater with the PinkThemeDark wrapper makes the
        // layout's theme attributes resolve against that theme, not the host's.
        binding = FragmentStreamerProfileBinding.bind(
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark))
                .inflate(R.layout.fragment_streamer_profile, container, false)
        )
        TraceMachine.exitMethod();
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The host activity must be a StreamerProfileActivity, or this cast throws
        // ClassCastException.
        val activity = (requireActivity() as StreamerProfileActivity)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // MoEngageHelper.sharedState is filled once, from the application's analytics component.
        // The application must implement AnalyticsComponentProvider and return an
        // AnalyticsComponentImpl, otherwise this throws.
        if (MoEngageHelper.sharedState == null) {
            val applicationContext = context.applicationContext
            if (applicationContext !is AnalyticsComponentProvider) {
                throw IllegalStateException("The application context you have passed does not implement AnalyticsComponentProvider")
            }
            MoEngageHelper.sharedState =
                (applicationContext.analyticsComponent() as AnalyticsComponentImpl).eventSink()
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. The
        // lookup after it gives a restored ProfileContextFragment its listener again, because
        // lambdas do not survive recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        (childFragmentManager.findFragmentByTag("ProfileContext") as? ProfileContextFragment)?.actionListener =
            { details, contextItem ->
                onContextItemClicked(details, contextItem)
            }

        binding.streamerProfileFragmentBackButton.setOnClickListener {
            // Back is routed through the dispatcher so that backCallback, when enabled, handles it
            // the same way as the system back button.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.overflowButton.setOnClickListener {
            // Taps do nothing until the first profile load sets profileDetails.
            val profileDetails = profileDetails ?: return@setOnClickListener
            // commit(true) commits and allows state loss. The "ProfileContext" tag must match the
            // lookup above that re-attaches the listener.
            childFragmentManager.commit(true) {
                val profileFragment = ProfileContextFragment().apply {
                    // bundleOf accepts only bundle-storable types, so StreamerProfileDetails must
                    // be Parcelable or Serializable, or this throws.
                    arguments = bundleOf("ProfileKey" to profileDetails)
                    actionListener = { details, contextItem ->
                        onContextItemClicked(details, contextItem)
                    }
                }
                add(profileFragment, "ProfileContext")
            }
        }

        binding.streamerProfileFragmentShareButton.setOnClickListener {
            // The show callback enables backCallback, so the next back press closes this card.
            shareAlohaCard.show {
                backCallback.isEnabled = true
            }
        }

        binding.streamerProfileImage.setOnClickListener { onDisplayClicked() }

        // The grid has 12 columns. The layout manager asks the adapter's spanSizeLookup for each
        // item's width, so an item reporting span 6 takes half a row.
        groupAdapter = GroupAdapter<RecyclerView.ViewHolder>().apply {
            spanCount = 12
        }

        binding.performerDetailRecycler.apply {
            layoutManager = GridLayoutManager(requireContext(), groupAdapter.spanCount).apply {
                spanSizeLookup = groupAdapter.spanSizeLookup
            }
            adapter = groupAdapter
            addItemDecoration(
                InsetItemDecoration(resources.getDimensionPixelSize(R.dimen.default_item_between_padding))
            )
        }


        // notifyChanged rebinds each header so the resource titles replace the placeholder text.
        upcomingHeader.title = getString(R.string.upcoming_live_show)
        upcomingHeader.notifyChanged()
        recordedHeader.title = getString(R.string.previous_live_show)
        recordedHeader.notifyChanged()

        // The order of insertion is the order on screen: upcoming, upcoming empty state, recorded,
        // recorded empty state.
        groupAdapter.apply {
            add(upcomingGroup)
            add(emptyUpcomingGroup)
            add(recordedGroup)
            add(emptyRecordedGroup)

            setOnItemClickListener(pageClickListener)
        }

        // Stays hidden until getStreamerAllEvents finds a started event.
        binding.liveIndicatorGroup.isGone = true

        // Each time the view is created, the profile is queried and the empty-state collector is
        // started again.
        queryStreamerProfile()

        recordedEventJob?.cancel()
        recordedEventJob = viewLifecycleOwner.lifecycleScope.launch {
            // Only a false value acts, clearing the recorded empty state. A true value leaves the
            // section as it is.
            followersFlow.collect { isEmpty ->
                if (!isEmpty) emptyRecordedGroup.clear()
            }
        }

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any request returning RESULT_OK reloads the profile. After a login the action that asked
        // for it is not repeated; the reload only redraws the screen.
        if(resultCode == Activity.RESULT_OK) {
            queryStreamerProfile()
        }
    }

    /**
     * Does nothing while no upcoming event has status "started".
     */
    fun onDisplayClicked() {
        currentEvent?.let {
            onEventSelected(it)
        }
    }

    /**
     * The login flow uses request code 102 with source "follow". onActivityResult then reloads the
     * profile on success.
     */
    private fun followOrLogin(action: () -> Unit) {
        if (AuthSession.isLoggedIn()) {
            action()
        } else {
            val intent = Intent(requireActivity(), AuthenticationActivity::class.java)
            intent.putSourceExtras("Performer Profile", "follow")
            startActivityForResult(intent, 102)
        }
    }

    private fun queryStreamerProfile() {
        // Collection pauses while the view lifecycle is below STARTED. Resources without data are
        // skipped. getStreamerAllEvents runs inside the collector, so the next profile emission
        // waits until the events have loaded.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.profileRepository.getStreamerProfileActual(selectedUsername).collect { resource ->
                val details = resource.data ?: return@collect
                profileDetails = details
                streamerName = details.displayName
                hideLoader()
                details.updateFollowButton()
                getStreamerAllEvents()
            }
        }
    }

    /**
     * The repository result is cast to a list of PerformerEvent without a check. Only
     * NullResponseException is caught here; any other exception reaches the caller's collector.
     */
    suspend fun getStreamerAllEvents() {
        try {
            @Suppress("UNCHECKED_CAST")
            val emptyStates = viewModel.profileRepository.getStreamerUpcomingEventsData(selectedUsername) as List<PerformerEvent>
            // Example: 3 events add a "see all" action and show 2. With 2 or fewer events, any
            // earlier action is removed.
            if (emptyStates.size > 2) {
                upcomingHeader.header =
                    HeaderItem.HeaderAction(getString(R.string.see_all_label)) { _ ->
                        // The see-all screen reads the profile's username and the call source.
                        findNavController().navigate(
                            R.id.action_streamer_profile_to_all_events,
                            bundleOf("KEY_PROFILE_USERNAME" to selectedUsername, "KEY_PROFILE_CALL_SOURCE" to "Performer Profile")
                        )
                    }
                upcomingHeader.notifyChanged()
            } else {
                upcomingHeader.header = null
                upcomingHeader.notifyChanged()
            }
            val mapPerformerEvent = emptyStates.map { toPortraitItem(it) }

            // Searches the full list, not just the two shown. A started third event still shows
            // the live indicator even though it is not listed.
            currentEvent = mapPerformerEvent.firstOrNull {
                it.status == "started"
            }

            binding.liveIndicatorGroup.setVisibility(if (currentEvent != null) View.VISIBLE else View.GONE)

            upcomingGroup.submitList(mapPerformerEvent.take(2))

            emptyUpcomingGroup.clear()

            if (mapPerformerEvent.isEmpty()) {
                // An empty streamerName splits into one empty string, so userName is "". "Night
                // Owl" gives "Night".
                val userName = streamerName.split(" ").getOrNull(0) ?: ""
                emptyUpcomingGroup.add(
                    EmptyStateItem(
                        getString(R.string.performer_empty_upcoming_event_message_title),
                        getString(
                            R.string.performer_empty_upcoming_event_message_description,
                            userName
                        )
                    )
                )
            }

            // followersFlow reads this on the next itemsState emission; it does not emit on this
            // change by itself.
            hasNoEvents = mapPerformerEvent.isEmpty()

        } catch (e: NullResponseException) {
            // In this branch, upcomingGroup and currentEvent keep their previous values; only the
            // empty state is replaced by the server-error message.
            emptyUpcomingGroup.clear()
            emptyUpcomingGroup.add(
                EmptyStateItem(
                    getString(R.string.asphalt_dialog_server_error_title), getString(
                        R.string.asphalt_dialog_server_error_description
                    )
                )
            )
            hasNoEvents = true
        }
    }

    /**
     * Reads "eid" from the event's app link and compares it with "KEY_EVENT_ID_CHAIN" on the host
     * activity's intent. A new id opens SwipeHostActivity, while an id already in the chain
     * finishes this activity and returns the event. A missing eid is never in the chain, so that
     * event opens normally.
     */
    fun onEventSelected(event: PortraitItem) {
        val eventIdFromUrl = Uri.parse(event.cta.appLink).getQueryParameter("eid")

        val arrayListeventIdChain = arrayListOf<String>()
        val intent = requireActivity().intent
        val eventIdChain = intent.getStringArrayListExtra("KEY_EVENT_ID_CHAIN") ?: arrayListeventIdChain
        LogHub.debug("event ID chain $eventIdChain")

        if(!eventIdChain.contains(eventIdFromUrl)) {
            // The host must be a StreamerProfileActivity or the cast throws. If sourceId is null,
            // nothing opens.
            val activity = requireActivity() as StreamerProfileActivity
            event.sourceId?.let { broadcastingId ->
                val context = requireContext()
                val argument = SwipeupArgument(
                    broadcastingId,
                    isLandscape = event.streamingOrientation == "landscape",
                    performerUsername = event.performer.username,
                    performerPicture = event.performer.profilePictureUrl,
                    performerName = event.performer.displayName,
                    performerLikes = event.performer.totalLikes,
                    performerAppLink = event.performer.performerCta.appLink,
                    performerWebLink = event.performer.performerCta.webLink,
                    performerFollowable = event.performer.followable,
                    performerFollowed = event.performer.followed,
                    eventViewCount = event.viewerCount,
                    eventTime = event.startEpochSeconds,
                    eventName = event.eventName,
                    eventDescription = event.eventDescription,
                    eventGenre = event.genres.split(','),
                    id = event.eventId,
                    referenceId = event.referenceId,
                    sourcePage = "Performer Profile",
                    deepLink = event.cta.appLink,
                    status = event.status,
                    thumbnailUrl = event.posterUrl
                )
                startActivity(SwipeHostActivity.SwipeHostIntents.createIntent(context, argument))
            }
        }
        else {
            LogHub.debug("event ID chain cancelled $eventIdFromUrl")
            // Unlike the branch above, the first argument is event.eventId, not sourceId.
            val argumentReturn = SwipeupArgument(
                event.eventId,
                isLandscape = event.streamingOrientation == "landscape",
                performerUsername = event.performer.username,
                performerPicture = event.performer.profilePictureUrl,
                performerName = event.performer.displayName,
                performerLikes = event.performer.totalLikes,
                performerAppLink = event.performer.performerCta.appLink,
                performerWebLink = event.performer.performerCta.webLink,
                performerFollowable = event.performer.followable,
                performerFollowed = event.performer.followed,
                eventViewCount = event.viewerCount,
                eventTime = event.startEpochSeconds,
                eventName = event.eventName,
                eventDescription = event.eventDescription,
                eventGenre = event.genres.split(','),
                id = event.eventId,
                referenceId = event.referenceId,
                sourcePage = "Performer Profile",
                deepLink = event.cta.appLink,
                status = event.status,
                thumbnailUrl = event.posterUrl
            )
            // Sends RESULT_CANCELED together with extras, so the caller must read
            // "KEY_RETURN_TO_WHICH_EVENT_ID" and "ARGUMENT" regardless of the result code.
            requireActivity().setResult(Activity.RESULT_CANCELED, Intent().apply {
                putExtra("KEY_RETURN_TO_WHICH_EVENT_ID", eventIdFromUrl)
                putExtra("ARGUMENT", argumentReturn)
            })
            requireActivity().finish()
        }



    }

    /**
     * Maps field names one to one. brightcoveVideoId becomes sourceId, reminded becomes
     * remindMeEnabled, and every item shares this fragment's remindMeListener.
     */
    fun toPortraitItem(performerEvent: PerformerEvent) = PortraitItem(
        eventId = performerEvent.id,
        eventName = performerEvent.title,
        viewerCount = performerEvent.totalViewer,
        posterUrl = performerEvent.thumbnailUrl,
        genres = performerEvent.genre,
        status = performerEvent.status,
        serverDate = performerEvent.serverDate,
        startEpochSeconds = performerEvent.scheduleUnixTime,
        performer = performerEvent.performer,
        cta = performerEvent.cta,
        remindMeEnabled = performerEvent.reminded,
        sourceId = performerEvent.brightcoveVideoId,
        streamingOrientation = performerEvent.orientation,
        eventDescription = performerEvent.description,
        referenceId = performerEvent.referenceId,
        remindMeListener = remindMeListener
    )

}

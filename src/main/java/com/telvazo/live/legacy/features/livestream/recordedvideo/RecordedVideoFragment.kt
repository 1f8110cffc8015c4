/*
 * Hosts playback of a recorded live event inside a parent fragment and reports that playback
 * through analytics events and beacons. On view creation it merges the parent's stream data with
 * the swipe-up argument into a RecordedEventArgument held by RecordedVideoViewModel. It then picks
 * a player: for the "apsara" provider it first fetches video info and builds
 * ApsaraMediaPlayerFragment, otherwise it builds BrightcoveMediaPlayerFragment. The player becomes
 * a child fragment, and its callbacks reach the companion handlers, which toggle the end overlay,
 * set orientation, send beacons and track events. A lazily built tap detector forwards taps and
 * seeks to the player, and uiState switches the container between full screen and a 16:12 box.
 */
package com.telvazo.live.legacy.features.livestream.recordedvideo

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import app.support.AnalyticsEvent5
import androidx.lifecycle.Observer as FunctionObserver2
import app.support.LogHub
import app.support.EventSink as MoEngageHelper
import app.support.NamedAnalyticsEvent
import app.support.RecordedVideoBinding
import app.support.TapGestureDetector
import app.support.TrackingEvent
import app.support.UnitValue
import app.support.VideoFullScreenParam
import app.support.VideoPlayerController

import com.airbnb.lottie.LottieAnimationView
import com.telvazo.android.data.models.network.Status
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.eventend.EventEndView
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel
import com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerFragment
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment
import com.telvazo.live.legacy.features.recordedevent.player.VideoControlViewOverlay
import com.telvazo.live.legacy.features.swipe.SwipeLiveFragment
import com.telvazo.live.legacy.features.swipe.SwipeupViewModel
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument
import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.UUID

import kotlin.math.roundToLong

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Instrumented
class RecordedVideoFragment : Fragment() {
    /**
     * Set only in onCreateView. Every companion handler, observer and gesture lambda reads it, so
     * they all assume the view has been created.
     */
    private lateinit var binding: RecordedVideoBinding

    /**
     * Three scopes: this view model belongs to the fragment, the stream view model is shared with
     * the parent fragment so stream data loaded there is visible here, and the swipe-up one is
     * shared across the activity and holds the last deeplink and fragment visibility.
     */
    private val recordedViewModel by viewModels<RecordedVideoViewModel>()
    /**
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val liveStreamViewModel by viewModels<LiveStreamViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    private val swipeupViewModel by activityViewModels<SwipeupViewModel>()

    /**
     * Built on first access, which happens in attachVideoFragment. The first lambda supplies the
     * player's measured video height, or 0 while no player exists. The others toggle controls and
     * seek forward or backward. Each one casts videoFragment to VideoPlayerController, so both
     * player types must implement it. The seek lambdas also notify the seek indicator overlay.
     */
    private val gestureDetector: TapGestureDetector by lazy {
        TapGestureDetector(requireContext(),
            { videoFragment?.run { (this as VideoPlayerController).getMeasuredVideoHeight() }?:0 },
            {
                LogHub.verbose("Toogle Controls invoked")
                videoFragment?.run { (this as VideoPlayerController).toggleControls() }
                UnitValue.instance
            },
            {
                videoFragment?.run { (this as VideoPlayerController).seekForward() }
                binding.seekVideoIndicatorOverlay.seekForward()
                UnitValue.instance
            },
            {
                videoFragment?.run { (this as VideoPlayerController).seekBackward() }
                binding.seekVideoIndicatorOverlay.seekBackward()
                UnitValue.instance
            },

        )
    }

    /**
     * Read anew from the fragment arguments on every access. It throws IllegalStateException when
     * nothing is stored under ARGS_SWIPE_UP, and requireArguments throws when there are no
     * arguments at all.
     */
    private val swipeupArgument: SwipeupArgument
        get() = requireArguments().getParcelable<SwipeupArgument>(ARGS_SWIPE_UP) ?: throw IllegalStateException()

    /**
     * Set by onVideoPlayed and cleared by onVideoStopped, so the stop handling runs once per play
     * rather than on every stop callback.
     */
    private var videoPlaying = false
    /**
     * The current player child fragment. It is null until a player is built and is replaced each
     * time a new one is created.
     */
    private var videoFragment: Fragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Everything in this block runs only when the parent already holds stream data. Otherwise
        // no argument is set here and no player is loaded below.
        liveStreamViewModel.streamData.value?.run {
            // The argument is first copied field by field from the swipe-up argument. eventGenre!!
            // throws NullPointerException if the swipe-up argument has no genre.
            val arg = swipeupArgument.run {
                RecordedEventArgument(
                    videoId,
                    isLandscape,
                    mediaPlayer,
                    performerUsername,
                    performerPicture,
                    performerName,
                    performerLikes,
                    performerAppLink,
                    performerWebLink,
                    performerFollowable,
                    performerFollowed,
                    eventViewCount,
                    eventTime,
                    eventName,
                    eventDescription,
                    eventGenre!!,
                    id,
                    referenceId,
                    sourcePage,
                    deepLink
                )
            }

            // Most fields are then overwritten from the stream data, so the swipe-up values
            // survive only for id, referenceId, sourcePage and a non-empty deeplink.
            arg.run {
                // A missing recording or video id leaves an empty id, and a missing provider
                // defaults to "brightcove".
                videoId = liveRecording?.bcVideoId?:""
                isLandscape = orientation == "landscape"
                mediaPlayer = liveRecording?.provider?: "brightcove"
                performerUsername = performer.userId
                performerPicture = performer.profilePicture
                performerName = performer.name
                // Rounded through Double to the nearest whole number, with ties going up: 12.5
                // becomes 13.
                performerLikes = performer.totalLikes.toDouble().roundToLong()
                performerAppLink = performerPageLinkCta.appLink
                performerWebLink = performerPageLinkCta.webLink
                performerFollowable = performer.isFollowable
                performerFollowed = performer.isFollowed
                eventViewCount = totalViewers
                // Multiplied by 1000, so a time of 1700 is stored as 1700000.
                eventTime = time * 1000L
                eventName = title ?: ""
                eventDescription = description ?: ""
                // Split on commas without trimming: "music, pop" gives "music" and " pop", and an
                // empty genre gives a single empty string.
                eventGenre = genre.split(",")
                this.id = swipeupArgument.id
                referenceId = swipeupArgument.referenceId

                sourcePage = swipeupArgument.sourcePage
                // The swipe-up deeplink wins. Only when it is empty does the stream's deeplink
                // apply, and that falls back to an empty string.
                deepLink = swipeupArgument.deepLink.ifEmpty { deeplink ?: "" }
            }

            recordedViewModel.run {
                // A fresh random tag is made on each view creation.
                trackingTag = UUID.randomUUID().toString()
                argument = arg
            }

        }

        recordedViewModel.run {
            // Read before updateDeeplink below replaces lastDeeplink, so the referrer is the
            // previously stored deeplink, not this event's. With none stored, it uses the
            // activity's intent data; when that is null too, toString yields the text "null".
            referrer = swipeupViewModel.lastDeeplink.ifEmpty {
                requireActivity().intent?.data.toString()
            }
        }


        // Stores this event's deeplink so later reads of lastDeeplink see it.
        swipeupViewModel.updateDeeplink(swipeupArgument.deepLink)

        // Load video
        val liveStreamData = liveStreamViewModel.streamData.value
        // Only a recording provider of exactly "apsara" takes this path. Stream data with any
        // other or a missing provider gets the Brightcove player.
        if (liveStreamData?.liveRecording?.provider == "apsara") {
            // Runs on the view's lifecycle scope, so collection stops when the view is destroyed.
            // Each SUCCESS emission carrying data builds a new player and replaces the previous
            // one. Other statuses are ignored, and nothing happens when the argument is null.
            viewLifecycleOwner.lifecycleScope.launch {
                recordedViewModel.let {
                    it.argument?.apply {
                        // Fetched by the argument's id, which comes from the swipe-up argument,
                        // not by videoId.
                        val videoInfo = it.recordedEventRepo.fetchVideoInfo(id)
                        videoInfo.collectLatest {
                            if (it.status == Status.SUCCESS) {
                                it.data?.let { apsaraData ->
                                    recordedViewModel.sessionId = apsaraData.apsaraVideoId
                                    recordedViewModel.sendBeaconStart()
                                    // The lambda order fixes which handler each player event
                                    // reaches. The Brightcove branch below wires its named
                                    // callbacks to the same handlers in the same order.
                                    videoFragment = ApsaraMediaPlayerFragment.create(
                                        this,
                                        apsaraData,
                                        { onVideoStopped(this@RecordedVideoFragment)},
                                        { id, error -> onVideoError(this@RecordedVideoFragment, id, error )},
                                        { onVideoPlayed(this@RecordedVideoFragment) },
                                        recordedViewModel::startBeaconHeartbeatJob,
                                        { isVisible ->
                                            binding.loaderAnimation.visibility = if (isVisible) View.VISIBLE else View.GONE
                                        },
                                        { swipeupViewModel.setFragmentVisible(it)},
                                        { onVideoComplete(this@RecordedVideoFragment, it) },
                                        { onSeekbarHeightNotified(this@RecordedVideoFragment, it) },
                                        {liveStreamViewModel.setCleanMode(it)}
                                    )
                                    // Attach first so the container holds the player, then reveal
                                    // the container.
                                    attachVideoFragment()
                                    showPlayerContainer()
                                }
                            }
                        }
                    }
                }
            }
        } else if (liveStreamData != null) {
            recordedViewModel.argument?.run {
                // The session id is videoId, which is empty when the stream has no recording id.
                recordedViewModel.sessionId = videoId
                recordedViewModel.sendBeaconStart()
                val bvf = BrightcoveMediaPlayerFragment()
                bvf.args = this
                bvf.onPlaybackStarted = {onVideoStopped(this@RecordedVideoFragment)}
                bvf.onQualityChanged = { tag, quality -> onVideoError(this@RecordedVideoFragment,tag, quality)}
                bvf.onPlaybackPaused = { onVideoPlayed(this@RecordedVideoFragment)}
                bvf.onPlaybackCompleted = recordedViewModel::startBeaconHeartbeatJob
                bvf.onControlsVisibilityChanged = { isVisible ->
                    binding.loaderAnimation.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
                bvf.onFullScreenChanged = { isFullscreen ->
                    swipeupViewModel.setFragmentVisible(isFullscreen)
                }
                bvf.onBufferingChanged = { isBuffering ->
                    onVideoComplete(this@RecordedVideoFragment, isBuffering)
                }

                bvf.onProgressChanged = { height ->
                    onSeekbarHeightNotified(this@RecordedVideoFragment, height)
                }

                bvf.onOrientationChanged = { isLandscape ->
                    liveStreamViewModel.setCleanMode(isLandscape)
                }
                videoFragment = bvf

                attachVideoFragment()
                showPlayerContainer()
            }
        }

        // Show overlay
        binding.eventEndedOverlayView.run {
            // The overlay is configured only when an argument exists. It gets portrait constraints
            // whenever the event is not landscape.
            recordedViewModel.argument?.apply {
                applyOverlayConstraints(!isLandscape)
                setPerformerName(performerName)
                // The casts assume this fragment's parent is a LiveStreamFragment whose own parent
                // is a SwipeLiveFragment. Any other hosting throws ClassCastException when the
                // action is tapped.
                onActionClick = {
                    // The SwipeLiveFragment sits two levels above this fragment
                        val swipeLiveFragment = ((parentFragment as LiveStreamFragment)
                            .parentFragment  as SwipeLiveFragment)
                        swipeLiveFragment.binding.drawerLayout.openDrawer(Gravity.RIGHT)

                }
            }
        }

        // Rebuilds the container's constraints on each uiState emission. Width and height of 0 let
        // the constraints decide the size.
        recordedViewModel.uiState.observe(viewLifecycleOwner, FunctionObserver2( { s: VideoFullScreenParam ->
            if(s.isFullScreen) {
                // Full screen: the ratio is cleared and all four sides are pinned to the parent,
                // so the container fills it.
                val constraintSet = ConstraintSet()
                constraintSet.run {
                    setDimensionRatio(binding.containerVideoFragment.id, "")
                    connect(binding.containerVideoFragment.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(binding.containerVideoFragment.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    connect(binding.containerVideoFragment.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(binding.containerVideoFragment.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    getConstraint(binding.containerVideoFragment.id).layout.mWidth = 0
                    getConstraint(binding.containerVideoFragment.id).layout.mHeight = 0
                    applyTo(binding.root)
                    // The logged size is from the last layout pass. The new constraints take
                    // effect only after requestLayout triggers the next pass.
                    LogHub.verbose( "Container Size : ${binding.containerVideoFragment.width} x  ${binding.containerVideoFragment.height}")
                    binding.root.requestLayout()
                }
            } else {
                val constraintSet = ConstraintSet()
                constraintSet.run {
                    // Not full screen: top, start and end are pinned and the bottom is freed. The
                    // width fills the parent and the height follows the 16:12 ratio, so a 1080 px
                    // wide parent gives an 810 px tall container.
                    setDimensionRatio(binding.containerVideoFragment.id, "16:12")
                    connect(binding.containerVideoFragment.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(binding.containerVideoFragment.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(binding.containerVideoFragment.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    clear(binding.containerVideoFragment.id, ConstraintSet.BOTTOM)
                    getConstraint(binding.containerVideoFragment.id).layout.mWidth = 0
                    getConstraint(binding.containerVideoFragment.id).layout.mHeight = 0
                    applyTo(binding.root)
                    LogHub.verbose( "RecVideo : Container Size : ${binding.containerVideoFragment.width} x  ${binding.containerVideoFragment.height}")
                    binding.root.requestLayout()
                }
            }
        }))

    }



    /**
     * Binds views by hand. Each required child is looked up in turn, and viewId always holds the
     * id of the latest lookup, so the first missing child is the one named in the exception. The
     * root must be a ConstraintLayout or the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_recorded_video, container, false)
        var viewId = R.id.cl_parent_video
        val clParentVideo = ViewBindings.findChildViewById<ConstraintLayout>(view, viewId)
        if (clParentVideo != null) {
            viewId = R.id.container_video_fragment
            val containerVideoFragment = ViewBindings.findChildViewById<FrameLayout>(view, viewId)
            if (containerVideoFragment != null) {
                viewId = R.id.event_ended_overlay_view
                val eventEndedOverlayView = ViewBindings.findChildViewById<EventEndView>(view, viewId)
                if (eventEndedOverlayView != null) {
                    viewId = R.id.loader_animation
                    val loaderAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, viewId)
                    if (loaderAnimation != null) {
                        viewId = R.id.seek_video_indicator_overlay
                        val seekVideoIndicatorOverlay =
                            ViewBindings.findChildViewById<VideoControlViewOverlay>(view, viewId)
                        if (seekVideoIndicatorOverlay != null) {
                            binding = RecordedVideoBinding(
                                view as ConstraintLayout, clParentVideo, containerVideoFragment,
                                eventEndedOverlayView, loaderAnimation, seekVideoIndicatorOverlay
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // A required child view is missing from the layout
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Reveals the player wrapper and its container once a player has been attached.
     */
    private fun showPlayerContainer() {
        binding.clParentVideo.visibility = View.VISIBLE
        binding.containerVideoFragment.visibility = View.VISIBLE
    }

    /**
     * videoFragment must be set before this call. commit only schedules the transaction, so the
     * gesture detector is created on first use and handed to the player before the fragment is
     * actually attached. setReorderingAllowed lets the fragment manager optimise the operations
     * within this transaction.
     */
    private fun attachVideoFragment() {
        childFragmentManager.beginTransaction().run {
            setReorderingAllowed(true)
            replace(binding.containerVideoFragment.id, videoFragment!!)
            commit()
        }
        videoFragment?.run{
            (this as VideoPlayerController).setGestureDetector(gestureDetector)
        }
    }

    /**
     * Handlers take the fragment explicitly. The player callbacks capture
     * this@RecordedVideoFragment and pass it in.
     */
    companion object {
        /**
         * In portrait the notified height is stored in activeSpeakerUid, and in landscape 0 is
         * stored instead: a height of 120 becomes 120 or 0. Nothing is written when no argument
         * exists.
         */
        private fun onSeekbarHeightNotified(fragment: RecordedVideoFragment, height: Int) {
            fragment.recordedViewModel.argument?.apply {
                fragment.liveStreamViewModel.activeSpeakerUid.value =
                    height.takeIf { isLandscape.not() } ?: 0
            }

        }

        /**
         * The overlay's visibility follows the flag at once. The orientation change waits until
         * the view lifecycle is at least STARTED. When the flag is false, landscape events get
         * sensor rotation and portrait events are locked to portrait. When it is true, the screen
         * is always locked to portrait.
         */
        private fun onVideoComplete(fragment: RecordedVideoFragment, isComplete: Boolean) {
            fragment.binding.eventEndedOverlayView.isVisible = isComplete
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                if(isComplete.not()) {
                    fragment.recordedViewModel.argument?.apply {
                        if (isLandscape) {
                            fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                        } else {
                            fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    }
                } else {
                    fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }

        }

        /**
         * Each tag is reported once for the life of the view model, and a tag already in
         * sentBeaconIds returns early. The tag is recorded before the argument is checked, so with
         * no argument it is marked sent without any event. The message joins error and tag: "E01"
         * and "t7" give "E01 : t7". Nothing is sent when tracker is null.
         */
        private fun onVideoError(fragment: RecordedVideoFragment, tag: String, error: String) {
            fragment.recordedViewModel.let {
                if(it.sentBeaconIds.contains(tag)) {
                    return@let
                }
                it.sentBeaconIds.add(tag)
                it.argument?.apply {
                    val event = AnalyticsEvent5(
                        referenceId, id, eventName, sourcePage, deepLink, videoId,
                        error + " : " + tag, 0
                    )
                    MoEngageHelper.tracker?.trackEvent(event)
                }
            }
        }

        /**
         * Marks the video as playing before tracking, so a later stop callback runs its handling
         * even when no argument exists. The linked map keeps its keys in insertion order.
         */
        private fun onVideoPlayed(fragment: RecordedVideoFragment) {
            fragment.videoPlaying = true
            fragment.recordedViewModel.argument?.run {
                val event = NamedAnalyticsEvent(
                    "LV Recorded Event Played",
                    linkedMapOf<String, Any>(
                        "Event ID" to referenceId, "live_event_uuid" to id, "live_event_title" to eventName,
                        "source_page" to sourcePage, "Deeplink" to deepLink, "catalog_brightcove_id" to videoId
                    ),
                    false,
                    124
                )
                MoEngageHelper.tracker?.trackEvent(event)
            }
        }

        /**
         * Acts only on the first stop after a play, since the flag is cleared first and repeated
         * stop callbacks then do nothing. It then calls the view model's onCleared, tracks a
         * TrackingEvent when an argument exists, and finally sends a heartbeat beacon.
         */
        private fun onVideoStopped(fragment: RecordedVideoFragment) {
            if (fragment.videoPlaying) {
                fragment.videoPlaying = false

                fragment.recordedViewModel.onCleared()

                fragment.recordedViewModel.argument?.run {
                    val event = TrackingEvent(
                        referenceId, id, eventName, sourcePage, deepLink, videoId, 6
                    )
                    MoEngageHelper.tracker?.trackEvent(event)
                }

                fragment.recordedViewModel.sendBeaconHeartbeat()
            }
        }

        /**
         * The bundle key that swipeupArgument reads.
         */
        private const val ARGS_SWIPE_UP = "ARGS_SWIPE_UP"
    }

}

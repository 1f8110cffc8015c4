/*
 * Plays a recorded event, either inside SwipeHostActivity or in another activity. onViewCreated
 * builds the event argument from the fragment's "ARGUMENT" parcelable. On the first resume of each
 * view it fetches stream details, may rebuild the argument from them, and puts one of two player
 * fragments into the media container depending on the provider. The player calls back here for
 * errors, start, buffering, heartbeat, image loading and completion, which drive analytics events
 * and the loading overlay. eventPlayedTracked pairs each played event with at most one stop event,
 * while orientation, fullscreen and back navigation follow the argument and the shared view model.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.databinding.FragmentRecordedEventPlayerBinding
import com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerFragment
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment
import com.telvazo.live.legacy.features.recordedevent.viewmodel.RecordedEventViewModel
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import com.telvazo.live.legacy.features.swipe.SwipeupViewModel
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument
import app.support.AuthSession
import app.support.LogHub
import app.support.AnalyticsEvent5 as LvRecordedEventError
import app.support.NamedAnalyticsEvent
import app.support.EventSink as MoEngageHelper
import app.support.TrackingEvent
import app.support.VideoPlayerController
import app.support.show as fadeIn
import app.support.hide as fadeOut
import app.support.statusBarHeight
import app.support.screenSize as string
import java.util.UUID
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements SwipeHostActivity.Refreshable, so the host can call refresh to stop tracking and
 * reset the player without recreating this fragment.
 */
class RecordedEventPlayerFragment : Fragment(), SwipeHostActivity.Refreshable {

    /**
     * Scoped to this fragment, while swipeupViewModel is shared with the activity, so
     * isDeeplinkHandled and isFirstLaunch are seen by every fragment of that activity.
     */
    private val recordedEventViewModel: RecordedEventViewModel by viewModels()
    private val swipeupViewModel: SwipeupViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that can fire after the view is
     * gone use binding?. so they do nothing then.
     */
    private var binding: FragmentRecordedEventPlayerBinding? = null
    /**
     * Assigned in onViewCreated before onResume reads it, and possibly replaced once the stream
     * details arrive.
     */
    private lateinit var eventArg: RecordedEventArgument
    /**
     * Holds whichever player the fetch chose; it stays null until then, so refresh leaves the
     * player alone before one exists.
     */
    private var playerFragment: VideoPlayerController? = null
    /**
     * Reset in onDestroyView so that a recreated view runs the first-resume setup again.
     */
    private var hasResumed = false
    /**
     * True between a played event and the following stop; videoStopped sends the stop event only
     * while it is true.
     */
    private var eventPlayedTracked = false
    private var playbackId: String = ""
    /**
     * Error messages already sent by this fragment instance; onDestroyView does not clear it, so a
     * repeated message is dropped even for a new view.
     */
    private val reportedErrors = hashSetOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRecordedEventPlayerBinding.inflate(inflater, container, false)
        val root = binding!!.root
        // The result of the base call is not used; the inflated binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return root
    }

    override fun onDestroyView() {
        // Runs before the binding is cleared, so a playback that was tracked as played also gets
        // its stop event when the view goes away.
        this.videoStopped()
        super.onDestroyView()
        binding = null
        hasResumed = false
    }

    override fun onPause() {
        super.onPause()
        // Once paused, this flag stays true after later resumes, because onResume resets it only
        // on the first resume; back presses then go to the home activity.
        swipeupViewModel.isDeeplinkHandled = true
    }

    override fun onResume() {
        super.onResume()

        // onResume runs on every return to the foreground; this flag keeps the setup below to the
        // first resume of each view of this fragment.
        if(!hasResumed){
            hasResumed = true


            swipeupViewModel.isDeeplinkHandled = false
            // Registered with this fragment as its lifecycle owner, so the callback is dropped
            // when the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)


            binding!!.viewBannerLoading.closeButton.setOnClickListener {
                findNavController().navigateUp()
            }

            // Tied to the view lifecycle, so the fetch and the flow collection below are cancelled
            // when the view is destroyed; a null result leaves the thumbnail overlay shown and
            // adds no player.
            viewLifecycleOwner.lifecycleScope.launch {

                recordedEventViewModel.liveStreamExtraDataRepository.getDetailForLiveEvent(
                    eventArg.referenceId,
                    AuthSession.currentUsername() ?: "test_username"
                )?.let { fullStreamData ->
                    // Without an event name the argument is rebuilt from the fetched stream data
                    if(eventArg.eventName.isBlank()){
                        // Fallbacks: without a recording the video id is empty and the provider is
                        // "brightcove". Likes go through Double and roundToLong, so 12.6 becomes
                        // 13, and time is multiplied by 1000, so 90 becomes 90000. Genre
                        // "pop,rock" splits into two entries, while an empty genre gives a list
                        // holding one empty string. id and referenceId are kept from the old
                        // argument.
                        eventArg = RecordedEventArgument(
                            fullStreamData.liveRecording?.bcVideoId ?: "",
                            fullStreamData.orientation == "landscape",
                            fullStreamData.liveRecording?.provider ?: "brightcove",
                            fullStreamData.performer.userId,
                            fullStreamData.performer.profilePicture,
                            fullStreamData.performer.name,
                            fullStreamData.performer.totalLikes.toDouble().roundToLong(),
                            fullStreamData.performerPageLinkCta.appLink,
                            fullStreamData.performerPageLinkCta.webLink,
                            fullStreamData.performer.isFollowable,
                            fullStreamData.performer.isFollowed,
                            fullStreamData.totalViewers,
                            fullStreamData.time * 1000L,
                            fullStreamData.title ?: "",
                            fullStreamData.description ?: "",
                            fullStreamData.genre.split(","),
                            eventArg.id,
                            eventArg.referenceId,
                            "Deeplink",
                            fullStreamData.deeplink ?: ""
                        )
                    }
                    // A fresh session id on each fetch, set together with the argument before any
                    // player is created, so player callbacks see the current event.
                    recordedEventViewModel.streamSessionId = UUID.randomUUID().toString()
                    recordedEventViewModel.argumentLiveData.update(eventArg)

                    // Only the provider value "apsara" takes this branch; any other value,
                    // including a missing recording, uses the other player with eventArg.videoId.
                    if(fullStreamData.liveRecording?.provider == "apsara"){
                        // collectLatest reacts to every emission: each SUCCESS that carries data
                        // creates a new player and replaces the one in the container, and other
                        // statuses are ignored.
                        recordedEventViewModel.recordedEventRepository.fetchVideoInfo(eventArg.id)
                            .collectLatest { pt ->
                                if(pt.status == Status.SUCCESS && pt.data != null){
                                    recordedEventViewModel.setCurrentVideoId(pt.data!!.apsaraVideoId)
                                    // The lambdas are passed in order for stop, error, played,
                                    // heartbeat, buffering and image loading, followed by three
                                    // handlers that do nothing.
                                    playerFragment = ApsaraMediaPlayerFragment.Factory.create(
                                        eventArg,
                                        pt.data!!,
                                        { videoStopped() },
                                        { errorMessage, errorCode ->
                                            trackLVRecordedEventError(errorMessage, errorCode)
                                        },
                                        { trackLVRecordedEventPlayed() },
                                        {
                                            recordedEventViewModel.startBeaconHeartbeatJob()
                                        },
                                        { isVisible ->
                                            binding?.loaderAnimation?.isVisible = isVisible
                                        },
                                        { show -> showImageLoading(show) },
                                        {},{},{}
                                    )
                                    // allowStateLoss lets the commit go through even after state
                                    // was saved, since an emission can arrive at any time while
                                    // the view exists.
                                    childFragmentManager.commit(allowStateLoss = true) {
                                        setReorderingAllowed(true)
                                        replace(binding!!.mediaPlayerFragment.id, playerFragment as Fragment)
                                    }
                                }
                            }
                    } else {
                        recordedEventViewModel.setCurrentVideoId(eventArg.videoId)
                        // Callbacks and args are set before the commit, so they are in place
                        // before the child fragment is attached.
                        playerFragment = BrightcoveMediaPlayerFragment().apply {
                            onPlaybackCompleted = {
                                videoStopped()
                            }

                            onError = { errorMessage, errorCode ->
                                trackLVRecordedEventError(errorMessage, errorCode)
                            }

                            onPlaybackStarted = {
                                trackLVRecordedEventPlayed()
                            }
                            onStartHeartbeat = {
                                recordedEventViewModel.startBeaconHeartbeatJob()
                            }
                            onBufferingChanged = {
                                binding?.loaderAnimation?.isVisible = it
                            }
                            onImageLoading = {
                                showImageLoading(it)
                            }
                            args = eventArg
                        }
                        childFragmentManager.commit(allowStateLoss = true) {
                            setReorderingAllowed(true)
                            replace(binding!!.mediaPlayerFragment.id, playerFragment as Fragment)
                        }
                    }
                }
            }

            // Uses the argument from onViewCreated; when the fetch later rebuilds the argument,
            // this call does not run again.
            updateOrientation()

            // Only inside SwipeHostActivity does the root take system window insets; the request
            // makes the new setting apply at once.
            if (requireActivity() is SwipeHostActivity) {
                binding!!.root.fitsSystemWindows = true

                ViewCompat.requestApplyInsets(binding!!.root)
            }

            // The thumbnail overlay stays visible until a player's image loading callback hides
            // it.
            showImageLoading(true)

            binding?.let {
                // RGB_565 stores two bytes per pixel instead of four, halving the thumbnail's
                // memory; Glide.with(this) ties the request to this fragment's lifecycle.
                val requestOptions = RequestOptions().centerInside().format(DecodeFormat.PREFER_RGB_565)
                Glide.with(this)
                    .asBitmap()
                    .apply(requestOptions)
                    .placeholder(android.R.drawable.screen_background_dark)
                    .encodeFormat(Bitmap.CompressFormat.JPEG)
                    .load(swipeArg.thumbnailUrl)
                    .into(binding!!.viewBannerLoading.imageThumbnail)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // swipeArg reads the arguments bundle again on every access, so it is read once here.
        val swipeupArgument = swipeArg
        // eventGenre is asserted non-null, so a swipe argument without a genre throws here.
        eventArg = RecordedEventArgument(
            swipeupArgument.videoId,
            swipeupArgument.isLandscape,
            swipeupArgument.mediaPlayer,
            swipeupArgument.performerUsername,
            swipeupArgument.performerPicture,
            swipeupArgument.performerName,
            swipeupArgument.performerLikes,
            swipeupArgument.performerAppLink,
            swipeupArgument.performerWebLink,
            swipeupArgument.performerFollowable,
            swipeupArgument.performerFollowed,
            swipeupArgument.eventViewCount,
            swipeupArgument.eventTime,
            swipeupArgument.eventName,
            swipeupArgument.eventDescription,
            swipeupArgument.eventGenre!!,
            swipeupArgument.id,
            swipeupArgument.referenceId,
            swipeupArgument.sourcePage,
            swipeupArgument.deepLink
        )
    }

    override fun refresh() {
        // Stop tracking comes first, then the player is reset.
        videoStopped()
        playerFragment?.reset()
    }

    private fun trackLVRecordedEventError(message: String, errorCode: String) {
        // Duplicates are judged by message alone, so the same message with a different error code
        // is sent only once.
        if(message in reportedErrors) {
            return
        }

        reportedErrors.add(message)

        MoEngageHelper.tracker?.track(
            LvRecordedEventError(
                eventArg.referenceId,
                eventArg.id,
                eventArg.eventName,
                eventArg.sourcePage,
                eventArg.deepLink,
                eventArg.videoId,
                "$errorCode : $message",
                0
            )
        )
    }

    private fun showImageLoading(show: Boolean) {
        // Player callbacks can arrive after onDestroyView; without a binding there is nothing to
        // show or hide.
        if (binding == null) {
            return
        }

        with(binding!!.viewBannerLoading.root) {
            if (show) {
                fadeIn()
            } else {
                fadeOut()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // isVisible is the fragment's visibility, so the orientation is reapplied only while the
        // fragment is shown.
        if (isVisible) {
            updateOrientation()
        }

        // The fragment may be detached when the configuration changes; without a context the
        // header is not resized.
        if (context == null) {
            return
        }

        val screenSize = requireContext().string()
        val statusBarHeight = requireContext().resources.statusBarHeight()
        // The header fills the screen below the status bar: a height of 2400 with a status bar of
        // 80 gives 2320.
        val overlayHeight = screenSize.height - statusBarHeight

        // When the view has no fragment_header, findViewById returns null and nothing is resized.
        requireView().findViewById<View>(R.id.fragment_header)?.also {
            it.layoutParams.height = overlayHeight
            it.requestLayout()
        }
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A missing argument counts as false.
            val wasDeepLinkDispatchTheRootActivity = requireArguments().getBoolean("WAS_DEEPLINK_DISPATCH_THE_ROOT", false)

            LogHub.debug("is this the root activity $wasDeepLinkDispatchTheRootActivity")

            // After a deep link dispatch root, an already handled deep link, or a first launch,
            // back opens the home activity with CLEAR_TOP and SINGLE_TOP, then finishes this
            // activity and those below it with the same affinity; otherwise only this activity
            // closes.
            if (wasDeepLinkDispatchTheRootActivity || swipeupViewModel.isDeeplinkHandled || swipeupViewModel.isFirstLaunch) {
                val intent = Intent(requireContext(), HomeActivity2::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                requireActivity().finishAffinity()
            } else {
                requireActivity().finish()
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun updateOrientation() {
        // Landscape events rotate with the sensor and go fullscreen only while the device is not
        // in portrait, so the status bar returns when it is held upright; portrait events lock
        // portrait and leave fullscreen.
        if (eventArg.isLandscape) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            setFullscreen(requireActivity().resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)
        } else {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            setFullscreen(false)
        }

        // Insets are requested again because fullscreen changes the system window area.
        ViewCompat.requestApplyInsets(binding!!.root)
    }

    private fun setFullscreen(fullscreen: Boolean) {
        val attrs = requireActivity().window.attributes
        if (fullscreen) {
            // or sets only the fullscreen bit and leaves the other window flags as they were.
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        } else {
            // and with the inverted mask clears only the fullscreen bit.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        }
        // The attributes are assigned back to the window so the change takes effect.
        requireActivity().window.attributes = attrs
    }

    private fun trackLVRecordedEventPlayed() {
        // Set before tracking, so a later stop pairs with this play; a second start before any
        // stop sends another played event but still only one stop.
        eventPlayedTracked = true

        MoEngageHelper.tracker?.track(
            NamedAnalyticsEvent(
                "LV Recorded Event Played",
                linkedMapOf<String, Any>(
                    "Event ID" to eventArg.referenceId,
                    "live_event_uuid" to eventArg.id,
                    "live_event_title" to eventArg.eventName,
                    "source_page" to eventArg.sourcePage,
                    "Deeplink" to eventArg.deepLink,
                    "catalog_brightcove_id" to eventArg.videoId
                ),
                false,
                124
            )
        )
    }

    private fun videoStopped() {
        // Called from completion, refresh and onDestroyView; the flag lets only the first of them
        // after a play send the stop event and heartbeat.
        if (eventPlayedTracked) {
            eventPlayedTracked = false
            recordedEventViewModel.onCleared()

            MoEngageHelper.tracker?.track(
                TrackingEvent(
                    eventArg.referenceId,
                    eventArg.id,
                    eventArg.eventName,
                    eventArg.sourcePage,
                    eventArg.deepLink,
                    eventArg.videoId,
                    6
                )
            )
            recordedEventViewModel.sendHeartbeat(playbackId)
        }
    }

    /**
     * Throws IllegalStateException when the "ARGUMENT" parcelable is absent; the bundle is read
     * again on each access.
     */
    private val swipeArg: SwipeupArgument get() = requireArguments().getParcelable<SwipeupArgument>(
        "ARGUMENT"
    ) ?: throw IllegalStateException()
}

/*
 * Runs one page of a swipeable live-stream viewer and ties the stream's data, chat, video,
 * co-hosting, picture-in-picture and pop-up cards to the window. The first onResume does the
 * one-time setup: it reads the FullStreamData argument, seeds LiveStreamViewModel, opens the
 * websockets, registers the LiveData observers and adds a recorded-video or live-video child
 * fragment. Later resumes only re-register, rejoin and refresh the screen mode. State is shared
 * through three view models: LiveStreamViewModel belongs to this fragment, while LiveHostViewModel
 * and SwipeupViewModel are scoped to the activity and read by the host and by other pages. Button
 * actions arrive as local broadcasts on "LiveStream.Actions" and are handled by the inner
 * receiver. The page is left either through refresh, when the swipe host moves on, or through
 * exitLiveStream; both send leave analytics.
 */
package com.telvazo.live.legacy.features.livestream

import com.telvazo.common.interfaces.ActivityDialogContainerRetriever
import app.support.EventSink
import app.support.AuthDialogLauncher
import com.telvazo.live.legacy.features.CheckCoHostingStatusInterface
import app.support.HostListItem
import app.support.AnalyticsEvent7
import app.support.AnalyticsEvent9
import app.support.LifecycleCallbacks
import app.support.CohostPermissionDeniedSmallIconDialogViewBinding
import app.support.LiveStreamFragmentObserver
import app.support.FragmentLiveStreamBinding
import app.support.BlurTransformation
import app.support.KeyboardVisibilityListener
import app.support.AnalyticsEvent14
import app.support.AnalyticsEvent13
import app.support.LiveStreamInsetsListener
import app.support.FragmentTouchListener
import app.support.LogHub as AppLog
import app.support.KickedObserver
import app.support.LiveStreamFillerObserver
import app.support.LiveStreamRestartObserver
import app.support.CoHostActionEvent
import app.support.SwipeCardEventListener
import app.support.PermissionHelper
import app.support.AnalyticsEvent8
import app.support.AnalyticsEvent15
import app.support.TrackedEvent2
import app.support.Pausable
import app.support.PopupLiveShopBinding
import app.support.RemoteConfigProvider
import app.support.ViewFinder
import app.support.ShareCardListener
import app.support.ShopCardListener
import app.support.AgoraChannelController
import app.support.AnalyticsEvent5
import app.support.ShopWaitingItemAdapter
import app.support.ImageFillerObserver
import app.support.AuthSession as UserSession
import app.support.OrientationObserver
import app.support.PrivyChallengeDialog
import app.support.asMutable
import app.support.EventTracker
import app.support.StreamStatus
import app.support.dpToPx
import app.support.formatTimestamp
import app.support.isPortrait
import app.support.loadAnimationFromFragment
import app.support.putSourceExtras
import app.support.registerLocalReceiver
import app.support.IsoDateFormats.rfc3339DateFormat
import app.support.screenSize
import app.support.statusBarHeight
import app.support.layoutInflater
import app.support.unregisterLocalReceiver

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide
import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.dialog.SingleActionDialogCard
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.telvazo.android.auth.ui.AuthenticationActivity
import com.telvazo.android.data.models.auth.ui.AuthDialogType
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.beacon.model.Event
import com.telvazo.common.views.share.ShareBottomSheetDialogView
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.constant.StreamingType
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.livecontainer.LiveHostViewModel
import com.telvazo.live.legacy.features.livecontainer.ShowStatus
import com.telvazo.live.legacy.features.livestream.cohost.LiveStreamCoHostFragment
import com.telvazo.live.legacy.features.livestream.recordedvideo.RecordedVideoFragment
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import com.telvazo.live.legacy.features.swipe.SwipeupViewModel
import com.telvazo.live.legacy.data.repository.ValidationSocketRepository
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument
import com.telvazo.live.legacy.utils.event.onEnd
import com.telvazo.live.legacy.utils.event.onStart

import java.util.Date
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Pausable lets the host ask for picture-in-picture through pause, and Refreshable lets the swipe
 * host tear the page down through refresh when it moves to another stream.
 */
class LiveStreamFragment : Fragment(R.layout.fragment_live_stream), Pausable,
    SwipeHostActivity.Refreshable {
    /**
     * Scoped to this fragment, so each swiped page keeps its own stream state, chat and socket
     * work.
     */
    val liveStreamViewModel: LiveStreamViewModel by viewModels()

    /**
     * Scoped to the activity; this fragment posts the current stream data and show status into it
     * on first resume.
     */
    val liveHostViewModel: LiveHostViewModel by activityViewModels()

    /**
     * Scoped to the activity and shared across pages; it carries the active event id, the swipe
     * lock, the PiP flag, the after-login action and co-host controller events.
     */
    val swipeupViewModel: SwipeupViewModel by activityViewModels()

    /**
     * Holds the remote video views by uid so that views created by prepareView can be looked up
     * again through getViewAt.
     */
    val viewCache = ViewCache()

    /**
     * Lazy because requireActivity is only valid once attached. It is enabled when the rotate
     * action switches back to portrait, and disabled in onDestroy.
     */
    private val orientationListener: OrientationEventListener by lazy {
        SelfRemovingPortraitDetectionListenerFactory(requireActivity()).invoke()
    }

    /**
     * The same receiver instance is registered in onResume, unregistered in refresh and onDestroy,
     * and registered again on a resume after needsReRegistration was set.
     */
    private val broadcastReceiverHolder: LiveStreamBroadcastReceiver by lazy {
        LiveStreamBroadcastReceiver()
    }

    val paddingProvider = MutableLiveData<Int>()

    // Top margin of the video area when a horizontal video is shown in portrait
    val lifecycleData: Int by lazy {
        // Sums the viewer height, both top margins and the status bar height, then subtracts the
        // pixel size of half a dp. For example, 200 + 16 + 8 + 24 = 248 px; if the half dp
        // converts to 1.5 px, it truncates to 1, giving 247.
        with(resources) {
            val proposedHeight =
                getDimensionPixelSize(R.dimen.live_stream_viewer_height) +
                        getDimensionPixelSize(R.dimen.live_stream_viewer_margin_top) +
                        getDimensionPixelSize(R.dimen.live_stream_video_margin_top) +
                        statusBarHeight()
            // Evaluated only on first read, in updateVideoAreaLayout, so the resources and context
            // are attached by then.
            proposedHeight - requireContext().dpToPx(0.5f).toInt()
        }
    }

    // The one-time setup in onResume has run
    var initialized = false

    var pendingRequest = false
    /**
     * When true, the next onResume registers the broadcast receiver again. Every onResume clears
     * it at the end, so it covers one resume only.
     */
    var needsReRegistration = false
    /**
     * When set, a full grant on permission request 101 shows the expired-invite dialog and a
     * tracking event instead of going on to accept the invite.
     */
    var cohostInviteExpired = false

    /** The running co-host invite countdown; a user's dismissal of the invite card cancels it. */
    var actionHandler: CohostInviteTimer? = null

    /**
     * True between onStop and onStart. On PiP exit it tells a closed PiP window, seen while
     * stopped, apart from a window expanded back to full screen.
     */
    var stopped = false

    var coHostStatus: LifecycleCallbacks? = null

    var singleActionDialog: SingleActionDialogCard? = null

    /**
     * Bound in onViewCreated, so any method that touches views must not run before the view
     * exists.
     */
    lateinit var binding: FragmentLiveStreamBinding

    /**
     * Created on the first resume and removed from the content view's tree observer in
     * onDestroyView.
     */
    var layoutListener: KeyboardVisibilityListener? = null

    /**
     * Read lazily by the keyboard listener through a lambda, and by the shop popup for its bottom
     * inset; when null, the shop popup uses a bottom inset of 0.
     */
    var windowInsets: WindowInsetsCompat? = null

    /** The insets as LiveStreamInsetsListener last received them; the header pads its safe area by them. */
    val safeAreaInsetsLiveData = MutableLiveData<WindowInsetsCompat>()

    /**
     * Enabled from construction and added in onResume with viewLifecycleOwner, so the dispatcher
     * drops it when the view is destroyed.
     */
    private val backPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppLog.debug("handle back press")

            // A visible share card takes the back press and is only dismissed. Otherwise, leaving
            // goes through the activity's co-hosting check, which receives exitLiveStream as its
            // continuation.
            val share = shareCard
            if (share != null && share.isShowing()) {
                shareCard?.dismiss()
            } else {
                (requireActivity() as CheckCoHostingStatusInterface)
                    .checkCoHostingStatus(this@LiveStreamFragment::exitLiveStream)
            }
        }
    }

    /**
     * Checked in pause to block PiP while it shows, and cast to PrivyChallengeDialog by the
     * challenge observers to hide its loader or dismiss it.
     */
    var bottomSheet: BottomSheetDialog? = null

    var shareView: ShareBottomSheetDialogView? = null
    var shareCard: AlohaCard? = null

    /**
     * Dismissed in onPause, so the shop popup never outlives a pause, including one caused by
     * entering PiP.
     */
    var shopCard: AlohaCard? = null

    /**
     * Set from the application context on first resume; onResume throws before this if the
     * application does not implement the interface.
     */
    var remoteConfigProvider: RemoteConfigProvider? = null

    /**
     * Launched in the view lifecycle scope, so the recommendation box work ends with the view; the
     * stored job lets it be cancelled earlier.
     */
    var recommendationBoxJob: Job? = null

    /**
     * Captured when entering PiP and handed back to startLocalStream when PiP is expanded again;
     * the video flag goes first and the audio flag second.
     */
    var savedPipAudioState = false
    var savedPipVideoState = false

    override fun onStart() {
        super.onStart()
        // Cleared here and set in onStop, so a PiP-mode change reads whether the activity is
        // currently stopped.
        stopped = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound before anything else because the insets listener, the observers and the touch
        // listener all reach views through binding.
        binding = FragmentLiveStreamBinding.bind(requireView())

        // Cleared again in onDestroyView so the listener does not hold the fragment past its view.
        ViewCompat.setOnApplyWindowInsetsListener(requireView(), LiveStreamInsetsListener(this))

        observeDataChangesStateFlows()

        observeCompleteRemoteListForCoHostSurfaces()

        requireView().setOnTouchListener(FragmentTouchListener(this, 0))
    }

    /**
     * Each observer gets its own coroutine, so one that suspends for as long as it collects does
     * not hold up the other. Both end when the view lifecycle ends.
     */
    private fun observeDataChangesStateFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            observeEventStatus()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectCohostToasts()
        }
    }

    /**
     * Applies what the co-host controller hands on: its camera and microphone toggles become this
     * viewer's media status, and its stop ends the co-hosting.
     */
    private suspend fun collectCoHostActionEvents() {
        // Runs in the fragment's lifecycleScope, launched from onResume, so it keeps collecting
        // until the fragment itself is destroyed, not just its view. The camera and microphone
        // toggles are applied to this viewer's own uid.
        swipeupViewModel.coHostActionFlow.collect { event ->
            when (event) {
                is CoHostActionEvent.CameraToggle ->
                    liveStreamViewModel.setControllerVideoStatus(liveStreamViewModel.selfUid, event.enabled)
                is CoHostActionEvent.MicToggle ->
                    liveStreamViewModel.setControllerAudioStatus(liveStreamViewModel.selfUid, event.enabled)
                CoHostActionEvent.StopCoHost -> liveStreamViewModel.stopCoHosting(false, false, false)
            }
        }
    }

    /**
     * Collected in the view lifecycle scope so that the co-host surfaces stop updating once the
     * view is gone.
     */
    private fun observeCompleteRemoteListForCoHostSurfaces() {
        viewLifecycleOwner.lifecycleScope.launch {
            collectCompleteRemoteList()
        }
    }

    /**
     * Replaces the stored job reference with the newly launched one.
     */
    fun startShowRecommendationBoxJob() {
        recommendationBoxJob = viewLifecycleOwner.lifecycleScope.launch {
            showRecommendationBox()
        }
    }

    override fun onStop() {
        super.onStop()
        stopped = true
        AppLog.debug("live stream on stop")
    }

    override fun onPause() {
        super.onPause()
        // Dismissing the shop card on every pause keeps the card from staying over the PiP window
        // or a backgrounded activity.
        shopCard?.dismiss()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while the view still exists, so requireView and the
        // activity's content view are both valid here.
        layoutListener?.let { listener ->
            requireActivity()
                .findViewById<View>(android.R.id.content)
                .viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        ViewCompat.setOnApplyWindowInsetsListener(requireView(), null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.debug("live stream on destroy")
        // Reconnects stop with the fragment and not with the view, matching the fragment-scoped
        // view model.
        liveStreamViewModel.stopReconnect()
        orientationListener.disable()
        // The receiver may already have been unregistered by refresh; here it is unregistered once
        // more as the fragment goes away.
        requireContext().unregisterLocalReceiver(broadcastReceiverHolder)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 102 is the request code that openAuthentication starts the authentication activity with,
        // so only a successful login result is handled here.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            AuthDialogLauncher(requireActivity(), data, AuthDialogType.LIVE).showAuthDialog()

            // Feeds true straight into the restart observer, restarting stream access as it would
            // if accessExpired had changed.
            LiveStreamRestartObserver<Boolean>(this).onChanged(true)

            // A pending after-login action and its optional payload are handed to the shared view
            // model, where the page can run it after login.
            if (data != null && data.hasExtra("AFTER_LOGIN_ACTION")) {
                val action = data.getStringExtra("AFTER_LOGIN_ACTION")!!
                val payload = data.getStringExtra("AFTER_LOGIN_PAYLOAD")
                swipeupViewModel.afterLoginAction.value = Pair(action, payload)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Cleared for every request code, before the 101 check.
        liveStreamViewModel.isRequestingPermission = false

        if (requestCode == 101) {
            // Kotlin's all returns true on an empty array, so an empty grantResults takes the
            // granted path.
            val permissionAllGranted =
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (permissionAllGranted) {
                // An invite that expired while the system dialog was up gets the expired dialog,
                // queued until resume, and a tracking event that falls back to user id "0" when
                // signed out.
                if (cohostInviteExpired) {
                    showCohostInviteExpiredDialogCoroutine()

                    val fullStreamData = liveStreamViewModel.streamData.value
                    if (fullStreamData != null) {
                        val grantedEvent = AnalyticsEvent9(
                            fullStreamData.eventId,
                            fullStreamData.id,
                            fullStreamData.title ?: "",
                            fullStreamData.performer.userId,
                            UserSession.getUserId() ?: "0",
                            4
                        )
                        EventSink.tracker?.track(grantedEvent)
                    }
                    return
                }
                // With every permission granted and the invite still open, the same check runs
                // again; its granted callback sends the accept message.
                checkPermissionsBeforeCohosting()
                return
            }

            // When not every permission is granted, PermissionHelper runs again and calls back with
            // disabled, previously-denied or request, each of which shows the denial dialog with
            // its own accept action.
            val requiredPermissions =
                arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")

            PermissionHelper.checkMicAndCameraPermission(
                requireActivity(),
                object : PermissionHelper.PermissionCallback {
                    override fun onPermissionDisabled() {
                        AppLog.debug("permission utils disabled")
                        showPermissionDenialDialog(
                            false,
                            OpenAppSettingsAction(this@LiveStreamFragment)
                        )
                    }

                    override fun onPermissionPreviouslyDenied() {
                        AppLog.debug("permission utils previously denied")
                        showPermissionDenialDialog(
                            true,
                            RequestCohostPermissionsAction(this@LiveStreamFragment, requiredPermissions)
                        )
                    }

                    override fun onRequestPermission() {
                        AppLog.debug("permission utils request permission")
                        showPermissionDenialDialog(
                            true,
                            RequestCohostPermissionsAction(this@LiveStreamFragment, requiredPermissions)
                        )
                    }

                    override fun onPermissionGranted() {
                        AppLog.debug("permission utils granted")
                    }
                }
            )
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Posted rather than set, so observers such as the filler visibility observer see the
        // change on the main thread's next pass.
        liveStreamViewModel.isInPictureInPicture.asMutable().postValue(isInPictureInPictureMode)

        val title = liveStreamViewModel.streamData.value?.title ?: ""

        if (isInPictureInPictureMode) {
            // The share card is dismissed so that it is not left over the small PiP window.
            if (shareCard?.isShowing() == true) {
                shareCard?.dismiss()
            }
        }

        if (isInPictureInPictureMode) {
            AppLog.debug("entering PiP mode")
            swipeupViewModel.hasEnteredPip = true
            // The local audio and video states are saved from the channel controller before the
            // local stream is stopped, so they can be restored on return.
            savedPipAudioState = !AgoraChannelController.channelActive
            savedPipVideoState = !AgoraChannelController.audioPublishing
            AppLog.debug("pre PiP mode local AV state $savedPipAudioState $savedPipVideoState")
            // Only a viewer who is currently the active co-host controller has a local stream to
            // stop.
            if (liveStreamViewModel.isButtonCoHostControllerActive.value) {
                AgoraChannelController.stopLocalStream()
            }
            EventSink.tracker?.track(AnalyticsEvent15(title, "", "", "", "", "Live"))
        } else {
            AppLog.debug("exiting PiP mode $stopped")

            // PiP window was closed while the activity was stopped
            if (stopped) {
                EventSink.tracker?.track(AnalyticsEvent8(title, "", "", "", "", "Live"))
                // Tears co-hosting and resources down and leaves the channel. Setting needsRejoin
                // makes the next onResume track the join and restart the heartbeat, and
                // isLeftInPip records that the channel was left from PiP.
                liveStreamViewModel.stopCoHosting(false, false, false)
                val model = liveStreamViewModel
                model.needsRejoin = true
                model.stopCoHosting(false, false, false)
                model.releaseResources()
                model.isLeftInPip.value = true
                AgoraChannelController.leaveChannelResult()
                // The co-host job is cancelled and cleared, so a later co-host start begins from a
                // null job.
                model.coHostJob?.cancel(null)
                model.coHostJob = null
            } else {
                if (liveStreamViewModel.isButtonCoHostControllerActive.value) {
                    // Restores the local stream with the states saved on entering PiP, but only
                    // for the active co-host controller.
                    AgoraChannelController.startLocalStream(savedPipVideoState, savedPipAudioState)
                }
                EventSink.tracker?.track(TrackedEvent2(title, "", "", "", "", "Live", 14))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The setup below runs once per fragment instance. Later resumes skip to the
        // re-registration and rejoin steps after the block.
        if (!initialized) {
            initialized = true

            // A missing source page is stored as an empty string.
            liveStreamViewModel.sourcePage = getSwipeupArgument().sourcePage ?: ""
            // Cleared on first resume, so only a later external entry sets it again;
            // exitLiveStream reads it to choose between finish and the home route.
            swipeupViewModel.isFromExternal = false

            requireContext().registerLocalReceiver(broadcastReceiverHolder, "LiveStream.Actions")

            val applicationContext = requireContext().applicationContext
            if (applicationContext !is RemoteConfigProvider) {
                throw IllegalStateException("The application context you have passed does not implement RemoteConfigProvider")
            }
            remoteConfigProvider = applicationContext

            // Registered with viewLifecycleOwner so the callback is removed when the view is
            // destroyed.
            requireActivity()
                .onBackPressedDispatcher
                .addCallback(viewLifecycleOwner, backPress)

            // The stream argument is required: a missing "extra_data" throws at the non-null
            // assertion, and another Parcelable type throws at the cast.
            val streamData = requireArguments()
                .getParcelable<Parcelable>("extra_data")!! as FullStreamData

            requireArguments().getBoolean("has_started", false)

            with(liveStreamViewModel) {
                // A new random session id for this fragment; it ties together the leave,
                // orientation and shop events sent by this page.
                streamSessionId = UUID.randomUUID().toString()
                // The stream data is set before initWebsockets(true) runs, so the socket setup can
                // read the current stream.
                this.streamData.value = streamData
                isLive.asMutable().value = StreamStatus.isStarted(streamData)
                shoutQuota.asMutable().value = streamData.shoutQuota
                // Wall-clock milliseconds marking when this page began watching.
                streamStartTime = System.currentTimeMillis()
                AppLog.debug("time activity was started $streamStartTime")

                // Launched in viewModelScope, so fetching the gifts does not depend on the view
                // lifecycle.
                viewModelScope.launch { fetchGiftsInAllCategories(streamData.eventId) }

                AppLog.debug("event access listeners size - from init")
                initWebsockets(true)
            }

            // Posted to the activity-scoped model so the host sees the current stream, and the
            // show status is marked as live.
            liveHostViewModel.fullStreamData.postValue(streamData)
            liveHostViewModel.showStatus = ShowStatus.CurrentlyLive

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On Android P and later, the window is laid out into the short-edge display
                // cutout so the video can reach the screen edges.
                requireActivity()
                    .window
                    .attributes
                    .layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }

            // The blurred preview image fills the area behind the video; updateChatBackground and
            // the observers set its alpha later.
            Glide
                .with(requireView())
                .load(streamData.imagePreview)
                .transform(BlurTransformation(12, 1))
                .into(binding.imgFiller)

            // The insets are passed as a lambda, so the listener reads the latest windowInsets
            // each time instead of a value copied now.
            layoutListener = KeyboardVisibilityListener(
                requireActivity(),
                { windowInsets },
                this
            )

            liveStreamViewModel.isAllowedToJoin.observe(viewLifecycleOwner, LiveStreamFragmentObserver<Pair<Boolean, String>>(this))
            // Observed with the fragment itself as lifecycle owner rather than viewLifecycleOwner,
            // so this observer lasts until the fragment is destroyed.
            liveStreamViewModel.isUserKickedByPerformer.observe(this, KickedObserver<Boolean>(this))
            liveStreamViewModel.isCleanMode.observe(viewLifecycleOwner, CleanModeObserver<Boolean>(this))
            liveStreamViewModel.isInPictureInPicture.observe(viewLifecycleOwner, FillerVisibilityObserver<Boolean>(this))
            liveStreamViewModel.questionOrLeaderboardIsShowing.observe(viewLifecycleOwner, ImgFillerAlphaObserver<Boolean>(this))
            liveStreamViewModel.isGroupDimEnabled.observe(viewLifecycleOwner, ChatDimFadeObserver<Boolean>(this))
            liveStreamViewModel.isVideoPortrait.observe(viewLifecycleOwner, OrientationObserver<Boolean>(this))
            liveStreamViewModel.coHostInvite.observe(viewLifecycleOwner, CohostInviteObserver(this))
            liveStreamViewModel.eventEndReason.observe(viewLifecycleOwner, LiveStreamFillerObserver<String>(this))
            liveStreamViewModel.accessExpired.observe(viewLifecycleOwner, LiveStreamRestartObserver<Boolean>(this))
            liveStreamViewModel.privyChallenge.observe(viewLifecycleOwner, PrivyChallengeObserver(this))
            // A refused challenge answer hides the sheet's loader and shows the guard's message; the grant closes the sheet.
            liveStreamViewModel.liveGuardMessage.observe(viewLifecycleOwner) {
                (bottomSheet as? PrivyChallengeDialog)?.hideLoader()
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
            liveStreamViewModel.streamProvider.observe(viewLifecycleOwner) { (bottomSheet as? PrivyChallengeDialog)?.dismiss() }

            // Collected in the fragment's scope, so co-host controller events still reach the view
            // model while the view is being recreated.
            lifecycleScope.launch {
                collectCoHostActionEvents()
            }

            // The video-area layout is set before any child video fragment is added and before the
            // first chat background pass.
            updateVideoAreaLayout()

            liveStreamViewModel.streamData.observe(viewLifecycleOwner, ImageFillerObserver<FullStreamData>(this))

            updateChatBackground(false)

            // Tracks the join and starts the heartbeat once, on first resume. Later resumes do
            // this again only after a PiP close sets needsRejoin.
            liveStreamViewModel.trackJoinedAndStartHeartbeat()

            val fullStreamData = liveStreamViewModel.streamData.value
            if (fullStreamData != null) {
                // A status of "finished" with a recording status of "available" adds
                // RecordedVideoFragment, which takes the swipe argument under "ARGS_SWIPE_UP"; a
                // status of "started" adds LiveStreamVideoFragment. Any other status, such as
                // "finished" with no available recording, adds no video fragment.
                if (fullStreamData.status == "finished" &&
                    fullStreamData.liveRecording?.status == "available"
                ) {
                    childFragmentManager.commit {
                        setReorderingAllowed(true)
                        val containerId = binding.fragmentVideo.id
                        val argument = getSwipeupArgument()
                        val fragment = RecordedVideoFragment()
                        val arguments = Bundle()
                        arguments.putParcelable("ARGS_SWIPE_UP", argument)
                        fragment.arguments = arguments
                        add(containerId, fragment, null)
                    }
                } else if (fullStreamData.status == "started") {
                    childFragmentManager.commit {
                        setReorderingAllowed(true)
                        add(binding.fragmentVideo.id, LiveStreamVideoFragment(), null)
                    }
                }
            }
        }

        // Covers a resume that follows a teardown which unregistered the receiver.
        if (needsReRegistration) {
            requireContext().registerLocalReceiver(broadcastReceiverHolder, "LiveStream.Actions")
        }

        // Marks this page's event as the active one on every resume; refresh compares against it
        // before sending leave analytics.
        swipeupViewModel.activeEventId.value =
            liveStreamViewModel.streamData.value?.eventId ?: ""

        // Set when a PiP window was closed while stopped, so coming back re-tracks the join and
        // restarts the heartbeat just once.
        if (liveStreamViewModel.needsRejoin) {
            liveStreamViewModel.trackJoinedAndStartHeartbeat()
            liveStreamViewModel.needsRejoin = false
        }

        needsReRegistration = false
        // Runs on every resume, including the first, where it follows the initWebsockets(true)
        // call made in the setup block.
        liveStreamViewModel.initWebsockets(false)
        updateScreenMode()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted to the root view so the layout update runs after the configuration change has
        // been applied, not inside this callback.
        binding.root.post(LiveStreamRunnable(this, 1))
    }

    override fun refresh() {
        val title = liveStreamViewModel.streamData.value?.title

        AppLog.debug("on page changed $title ${liveStreamViewModel.isButtonCoHostControllerActive.value}")

        // An active co-host controller stops co-hosting and falls back to audience before the
        // connections are torn down.
        if (liveStreamViewModel.isButtonCoHostControllerActive.value) {
            liveStreamViewModel.stopCoHosting(false, false, false)
            liveStreamViewModel.switchToAudience()
        }

        liveStreamViewModel.stopReconnect()
        liveStreamViewModel.clearChat()

        // The validation socket lives in a shared repository object. It is closed with 1000, the
        // WebSocket normal-closure code, and its listener, socket and access flag are cleared, so
        // the next page starts its own validation.
        ValidationSocketRepository.validationListener?.cleanup()
        ValidationSocketRepository.webSocket?.close(1000, "")
        ValidationSocketRepository.webSocket = null
        ValidationSocketRepository.accessGranted = false

        liveStreamViewModel.releaseResources()

        val eventId = liveStreamViewModel.streamData.value?.eventId ?: ""
        // Leave analytics are sent only when this page's event is still the active one, which
        // keeps a page that was not being watched from reporting a leave.
        if (swipeupViewModel.activeEventId.value == eventId) {
            sendAnalyticsOnLeavingLive()
        }

        // Unregistered so that broadcasts meant for the next page do not reach this one. onResume
        // registers it again only when needsReRegistration is set.
        requireContext().unregisterLocalReceiver(broadcastReceiverHolder)
    }

    override fun pause() {
        // PiP needs Android O or later. It is entered only for a LIVE stream type with no bottom
        // sheet and no share card showing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val isShareShowing = shareCard?.isShowing() ?: false
            val dialog: Dialog? = bottomSheet
            val isBottomSheetShowing = dialog?.isShowing ?: false
            val isLive = liveStreamViewModel.streamType.value == StreamingType.LIVE
            if (!isBottomSheetShowing && !isShareShowing && isLive) {
                // A refusal from the system to enter PiP in the activity's current state is
                // ignored, and the page simply stays as it is.
                try {
                    requireActivity().enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                } catch (e: IllegalStateException) {
                    // PiP is not available in the current activity state
                }
            }
        }
    }

    fun showCohostInviteExpiredDialogCoroutine() {
        // launchWhenResumed waits for the resumed state, so a permission result that arrives
        // before onResume shows the dialog only once the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            showCohostInviteExpiredDialog()
        }
    }

    /**
     * isDenied picks the denied text set, used together with a re-request action, or the rationale
     * text set, used together with an open-settings action. The card goes into the activity's
     * non-overlapping dialog container, and the accept action runs onAccept.
     */
    private fun showPermissionDenialDialog(isDenied: Boolean, onAccept: () -> Unit) {
        // Inflated through a pink dark theme wrapper, so the dialog is styled apart from the
        // fragment's own context.
        val dialogBinding = CohostPermissionDeniedSmallIconDialogViewBinding.inflate(
            ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark).layoutInflater(),
            null,
            false
        )

        dialogBinding.alertTitle.text = getString(
            if (isDenied) R.string.cohost_camera_mic_permission_denied_title
            else R.string.cohost_camera_mic_permission_rationale_title
        )
        dialogBinding.alertDescription.text = getString(
            if (isDenied) R.string.cohost_camera_mic_permission_denied_description
            else R.string.cohost_camera_mic_permission_rationale_description
        )
        dialogBinding.alertButtonPositive.setText(
            getString(
                if (isDenied) R.string.cohost_camera_mic_permission_denied_accept
                else R.string.cohost_camera_mic_permission_rationale_accept
            )
        )
        dialogBinding.alertButtonNegative.setText(
            getString(
                if (isDenied) R.string.cohost_camera_mic_permission_denied_refuse
                else R.string.cohost_camera_mic_permission_rationale_refuse
            )
        )
        dialogBinding.alertIllustView.setIllustration(Illustration.PLAY_MINI_SPOT_ONBOARDING_POINTING_RIGHT)

        val dialogCard = AlohaCardFactory.getDialogCard(getDialogContainer(false), dialogBinding.root)
        dialogCard.setCardEventListener(SwipeCardEventListener(this))
        // The show action gets the binding, the accept callback and the card itself, so the
        // buttons can act and close this card.
        dialogCard.show(PermissionDenialDialogAction(dialogBinding, onAccept, dialogCard))

        (requireActivity() as SwipeHostActivity).onNavbarInsetsChanged(true)
    }

    fun updateScreenMode() {
        // Returns without effect once the fragment is detached, because callers may post this
        // after the activity is gone.
        if (activity != null) {
            val window = requireActivity().window
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            // Portrait always shows the system bars. Landscape always hides them, and in clean
            // mode the bars can also be shown briefly by a swipe.
            if (isPortrait()) {
                controller.show(WindowInsetsCompat.Type.systemBars())
            } else if (isCleanMode()) {
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsetsCompat.Type.systemBars())
            } else {
                controller.hide(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    fun sendAnalyticsOnLeavingLive() {
        // Runs on the IO dispatcher, and only a started stream sends anything. The watch timer is
        // stopped first so the duration and timestamp below read its final values.
        lifecycleScope.launch(Dispatchers.IO) {
            val data = liveStreamViewModel.streamData.value
            if (data != null && StreamStatus.isStarted(data)) {
                liveStreamViewModel.stopWatchTimer()
                val model = liveStreamViewModel
                val streamData = model.streamData.value
                if (streamData != null) {
                    val leftEvent = AnalyticsEvent14(
                        model.getStreamDurationSeconds(),
                        model.getStreamTimestampSeconds(),
                        streamData.eventId,
                        streamData.title ?: "",
                        rfc3339DateFormat.format(Date(streamData.time * 1000)),
                        streamData.performer.userId,
                        streamData.id,
                        UserSession.getUsername() ?: "",
                        model.streamSessionId,
                        UserSession.getUserId() ?: ""
                    )
                    EventSink.tracker?.track(leftEvent)

                    val sourcePage = model.sourcePage
                    val deviceId = model.deviceIdProvider.getDeviceId()
                    // The beacon event uses the stream's uuid as its id and records a LEFT action
                    // on the player page, with the device id and source page in its properties.
                    val event = Event(
                        streamData.id,
                        "LIVE_EVENT",
                        "LEFT",
                        "LIVE_EVENT_PLAYER_PAGE",
                        System.currentTimeMillis().formatTimestamp(),
                        mapOf(
                            "device_id" to deviceId,
                            "live_event_uuid" to streamData.id,
                            "live_event_id" to streamData.eventId,
                            "live_event_title" to (streamData.title ?: ""),
                            "source_page" to sourcePage,
                            "event_triggered_name" to "LV Streaming Stopped"
                        )
                    )
                    AppLog.debug("tracking beacon event $event")
                    EventSink.tracker?.trackBeacon(event)
                }
            }
        }
    }

    fun updateVideoAreaLayout() {
        val hasCoHost = liveStreamViewModel.isCoHostAvailable()

        // The margins and gravity are reset first so that values from an earlier orientation do
        // not carry into the branch taken below.
        val params = binding.eventEndedOverlayView.layoutParams as FrameLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        params.gravity = Gravity.NO_GRAVITY

        val activity = activity
        if (activity != null) {
            val size = activity.screenSize()
            // When the video's orientation matches the screen's, the overlay fills its parent. If
            // there is no activity, only the reset margins apply.
            if (isPortrait() && isVerticalVideo() || !isPortrait() && !isVerticalVideo()) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else if (isPortrait() && !isVerticalVideo()) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                // For a horizontal video in portrait, the height is a share of the screen width,
                // 9:16 without a co-host or 0.588 of it with one. On a 1080 px wide screen that
                // gives 607 or 635.
                if (!hasCoHost) {
                    params.height = (size.width.toFloat() * 72.0 / 128.0).toInt()
                } else {
                    params.height = (size.width * 0.588f).toInt()
                }
                // Placed below the header at the precomputed top offset so the overlay covers only
                // the video strip.
                params.topMargin = lifecycleData
                params.gravity = Gravity.TOP
            } else {
                // In landscape with a vertical video, the overlay gets a 9:16 width from the
                // screen height, right-aligned. A height of 1080 gives a width of 607.
                params.width = (size.height * 72.0 / 128.0).toInt()
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.gravity = Gravity.END
            }
        }

        binding.eventEndedOverlayView.requestLayout()
    }

    fun openAuthentication(extras: Bundle?, source: String) {
        val intent = Intent(requireContext(), AuthenticationActivity::class.java)
        if (extras != null) {
            intent.putExtras(extras)
        }
        intent.putSourceExtras("Live Stream", source)
        // Uses request code 102, which onActivityResult handles when the login succeeds.
        startActivityForResult(intent, 102)
    }

    fun toggleCleanMode() {
        // Clean mode can always be turned off, but it can be turned on only in landscape or for a
        // vertical video. A horizontal video in portrait never enters it.
        if (isCleanMode()) {
            liveStreamViewModel.setCleanMode(false)
        } else if (!isPortrait() || isVerticalVideo()) {
            liveStreamViewModel.setCleanMode(true)
        }
    }

    fun updateChatBackground(animate: Boolean) {
        // In clean mode, or when chat is hidden, both overlays are cleared at the bottom of the
        // method. Otherwise, any running animations are cancelled before new alphas are set.
        if (!isCleanMode() && liveStreamViewModel.shouldHideChat.value != true) {
            binding.vwChatDim.clearAnimation()
            binding.imgFiller.clearAnimation()

            val messageCount = liveStreamViewModel.publicMessages.size
            // Counts as "no messages" only when the public message count is zero and chat is
            // allowed.
            val hasNoMessages =
                messageCount != null && messageCount == 0 && liveStreamViewModel.isChatAllowed.value

            // When the screen and video orientations match, the chat dim view is used. Example:
            // portrait, vertical video, chat allowed and zero messages sets the filler to 0.5 and
            // uses the vertical background at alpha 1.0, sliding in from the bottom when animated.
            if (isPortrait() == isVerticalVideo()) {
                binding.imgFiller.alpha = 0.5f
                val targetAlpha = if (hasNoMessages) 1.0f else 0.0f
                val backgroundRes = if (isPortrait()) R.drawable.bg_group_front_video_vt
                else R.drawable.bg_group_front_video_hz
                binding.vwChatDim.setBackgroundResource(backgroundRes)

                if (animate) {
                    val slideIn = if (isPortrait()) R.anim.slide_in_bottom else R.anim.slide_in_left
                    val slideOut = if (isPortrait()) R.anim.slide_out_bottom else R.anim.slide_out_left
                    val animation = loadAnimationFromFragment(if (hasNoMessages) slideIn else slideOut)
                    // fillAfter keeps the final frame, and the end listener sets the real alpha so
                    // that it matches what the animation showed.
                    animation.fillAfter = true
                    val listener = animation.onStart {
                        binding.vwChatDim.alpha = 1.0f
                    }
                    listener.onEnd {
                        binding.vwChatDim.alpha = targetAlpha
                    }
                    binding.vwChatDim.startAnimation(animation)
                } else {
                    binding.vwChatDim.alpha = targetAlpha
                }
            } else {
                // On an orientation mismatch the dim view is hidden, and the filler image fades to
                // 0 when there are no messages or to 0.5 otherwise.
                binding.vwChatDim.alpha = 0.0f
                val targetAlpha = if (hasNoMessages) 0.0f else 0.5f

                if (animate) {
                    val animation = loadAnimationFromFragment(if (hasNoMessages) R.anim.fade_out else R.anim.fade_in)
                    animation.fillAfter = true
                    val listener = animation.onStart {
                        binding.imgFiller.alpha = 0.5f
                    }
                    listener.onEnd {
                        binding.imgFiller.alpha = targetAlpha
                    }
                    binding.imgFiller.startAnimation(animation)
                } else {
                    binding.imgFiller.alpha = targetAlpha
                }
            }
            return
        }

        binding.imgFiller.alpha = 0.0f
        binding.vwChatDim.alpha = 0.0f
    }

    fun updateGradientVisibility() {
        // The header gradient is shown outside clean mode and removed from layout in clean mode.
        binding.vwHfGradient.visibility = if (!isCleanMode()) View.VISIBLE else View.GONE
    }

    fun checkPermissionsBeforeCohosting() {
        val requiredPermissions =
            arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")

        PermissionHelper.checkMicAndCameraPermission(
            requireActivity(),
            object : PermissionHelper.PermissionCallback {
                override fun onPermissionDisabled() {
                    AppLog.debug("permission utils disabled")
                    showPermissionDenialDialog(
                        false,
                        OpenAppSettingsAction(this@LiveStreamFragment)
                    )
                }

                override fun onPermissionGranted() {
                    AppLog.debug("permission utils granted")

                    val invite = liveStreamViewModel.coHostInvite.value
                    if (invite != null) {
                        // The invite value is read as a uid, and only a positive one counts. An
                        // invite of 0 or less sends nothing, keeps swiping allowed and tracks
                        // nothing.
                        val uid: Int? = invite.takeIf { it > 0 }
                        if (uid != null) {
                            // The accept message is sent only while a validation listener exists.
                            // Swiping is locked and the acceptance tracked either way.
                            if (ValidationSocketRepository.validationListener != null) {
                                val jsonObject = JsonObject()
                                jsonObject.addProperty("action_type", "cohost_accept_invite")
                                ValidationSocketRepository.ValidationSocketListener.sendMessage(jsonObject.toString())
                            }

                            swipeupViewModel.setSwipeAllowed(false)

                            val fullStreamData = liveStreamViewModel.streamData.value
                            if (fullStreamData != null) {
                                val acceptedEvent = AnalyticsEvent7(
                                    fullStreamData.eventId,
                                    fullStreamData.id,
                                    fullStreamData.title ?: "",
                                    fullStreamData.performer.userId,
                                    UserSession.getUserId() ?: "0"
                                )
                                EventSink.tracker?.track(acceptedEvent)
                            }
                        }
                    }
                }

                override fun onPermissionPreviouslyDenied() {
                    AppLog.debug("permission utils previously denied")
                    showPermissionDenialDialog(
                        true,
                        RequestCohostPermissionsAction(this@LiveStreamFragment, requiredPermissions)
                    )
                }

                override fun onRequestPermission() {
                    AppLog.debug("permission utils request permission")
                }
            }
        )
    }

    fun exitLiveStream() {
        // Co-hosting is stopped and leave analytics launched before the activity is finished or
        // replaced.
        liveStreamViewModel.stopCoHosting(false, false, false)

        val isRoot = requireArguments().getBoolean("WAS_DEEPLINK_DISPATCH_THE_ROOT", false)
        AppLog.debug("is this the root activity $isRoot")

        sendAnalyticsOnLeavingLive()

        // When the page was neither a deep-link root nor opened from outside, and never entered
        // PiP, finishing the activity returns to the previous screen. Otherwise, the home activity
        // is started with clear-top and single-top, and every activity in the task's affinity is
        // finished.
        if (!isRoot && !swipeupViewModel.isFromExternal && !swipeupViewModel.hasEnteredPip) {
            requireActivity().finish()
        } else {
            val homeIntent = Intent(requireContext(), HomeActivity2::class.java)
            homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            requireActivity().startActivity(homeIntent)
            requireActivity().finishAffinity()
        }
    }

    /** A refused join (its message already shown by LiveStreamFragmentObserver) leaves the stream. */
    fun handleFailure() {
        exitLiveStream()
    }

    fun getCoHostDisplayWidth(): Int {
        // Throws if no LiveStreamCoHostFragment sits in that container. The width is the measured
        // width, so it is 0 before the first measure pass.
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_cohost_display)
                as LiveStreamCoHostFragment
        return fragment.binding.root.measuredWidth
    }

    fun getSwipeupArgument(): SwipeupArgument {
        // The swipe argument is required, and its absence throws IllegalStateException.
        return requireArguments().getParcelable<SwipeupArgument>("SWIPE_ARG_KEY")
            ?: throw IllegalStateException()
    }

    fun isCleanMode(): Boolean {
        // A null LiveData value counts as false here and in isVerticalVideo.
        return liveStreamViewModel.isCleanMode.value == true
    }

    fun isVerticalVideo(): Boolean {
        return liveStreamViewModel.isVideoPortrait.value == true
    }

    fun getDialogContainer(overlap: Boolean): ViewGroup {
        // The host activity has to implement the dialog container interface; the overlap flag is
        // passed through unchanged.
        return (requireActivity() as ActivityDialogContainerRetriever).getDialogContainer(overlap)
    }

    inner class ViewCache : ViewFinder {
        /**
         * Insertion-ordered map from uid to remote view; preparing the same uid again replaces its
         * view.
         */
        var viewMap: LinkedHashMap<Int, View> = LinkedHashMap()
        var items: List<HostListItem> = emptyList()

        /**
         * Remote video for the uid is unmuted before its view is created, and the view is tagged
         * with the uid so it can be matched back to its host.
         */
        fun prepareView(uid: Int) {
            AgoraChannelController.muteRemoteVideo(uid, false)
            val remoteView = AgoraChannelController.createVideoView(requireContext(), uid, false, true, true)
            remoteView.tag = uid
            viewMap[uid] = remoteView
        }

        override fun getViewAt(uid: Int): View? {
            return viewMap[uid]
        }
    }

    inner class LiveStreamBroadcastReceiver : BroadcastReceiver() {

        @SuppressLint("SourceLockedOrientationActivity")
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra reads as -1. Only 0, 1, 3 and 4 have branches, so any other value
            // does nothing.
            when (intent?.getIntExtra("extra_action", -1)) {
                // Toggle between portrait and landscape
                0 -> {
                    // Rotation is refused while any co-host id is present, keeping the co-host
                    // layout in its current orientation.
                    val activeCoHostId = liveStreamViewModel.coHostIds.value
                    if (activeCoHostId != null && activeCoHostId.isNotEmpty()) {
                        return
                    }

                    val activity = requireActivity()
                    // The target defaults to sensor landscape. From landscape it becomes portrait,
                    // and the orientation listener is enabled if the device can detect
                    // orientation. The analytics event records the target orientation name.
                    var requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    val orientationName: String
                    if (isPortrait()) {
                        orientationName = "Landscape"
                    } else {
                        if (orientationListener.canDetectOrientation()) {
                            orientationListener.enable()
                        }
                        orientationName = "Portrait"
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    activity.requestedOrientation = requestedOrientation

                    val data = liveStreamViewModel.streamData.value
                    if (data != null) {
                        val orientationEvent = AnalyticsEvent13(
                            liveStreamViewModel.getStreamTimestampSeconds(),
                            data.performer.userId,
                            data.eventId,
                            data.id,
                            liveStreamViewModel.streamSessionId,
                            orientationName,
                            UserSession.getUserId() ?: ""
                        )
                        EventSink.tracker?.track(orientationEvent)
                    }
                }

                // Share
                1 -> {
                    val view = ShareBottomSheetDialogView(
                        ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark)
                    )
                    view.setOnShareOptionClickedListener(ShareOptionClickHandler(this@LiveStreamFragment))
                    // The bottom padding is the navigation bar height, so the share options are
                    // not covered by the navigation bar.
                    val bottomPadding = EventTracker.getNavigationBarHeight(requireContext())
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
                    shareView = view

                    val container =
                        (requireActivity() as ActivityDialogContainerRetriever).getDialogContainer(false)
                    // shareView was assigned just above, so the non-null assertion holds here.
                    val dialogCard = AlohaCardFactory.getDialogCard(container, shareView!!)
                    dialogCard.setCardEventListener(ShareCardListener(this@LiveStreamFragment))
                    shareCard = dialogCard

                    val data = liveStreamViewModel.streamData.value
                    if (data != null) {
                        val shareEvent = AnalyticsEvent13(
                            data.eventId,
                            data.title ?: "",
                            rfc3339DateFormat.format(Date(1000 * data.time)),
                            data.performer.userId,
                            data.id,
                            UserSession.getUsername() ?: "",
                            "",
                            UserSession.getUserId() ?: ""
                        )
                        EventSink.tracker?.track(shareEvent)
                    }

                    shareCard?.show()
                    (requireActivity() as SwipeHostActivity).onNavbarInsetsChanged(true)
                }

                // Exit
                3 -> {
                    (requireActivity() as CheckCoHostingStatusInterface)
                        .checkCoHostingStatus(this@LiveStreamFragment::exitLiveStream)
                }

                // Shop
                4 -> {
                    val fragment = this@LiveStreamFragment
                    val popupBinding = DataBindingUtil.inflate<PopupLiveShopBinding>(
                        fragment.layoutInflater.cloneInContext(
                            ContextThemeWrapper(fragment.requireContext(), R.style.AsphaltAloha_PinkThemeDark)
                        ),
                        R.layout.popup_live_shop,
                        null,
                        false,
                        null
                    )

                    val bottomInset = fragment.windowInsets
                        ?.getInsets(WindowInsetsCompat.Type.systemBars())
                        ?.bottom ?: 0

                    val root = popupBinding.root
                    val resources = fragment.requireContext().resources
                    // Bottom padding is the orientation's dialog padding plus the system-bar
                    // bottom inset, which is 0 when no insets have arrived yet.
                    root.setPadding(
                        root.paddingLeft,
                        popupBinding.root.paddingTop,
                        popupBinding.root.paddingRight,
                        resources.getDimensionPixelSize(
                            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                                R.dimen.cohost_invite_dialog_landscape_padding
                            else R.dimen.cohost_invite_dialog_portrait_padding
                        ) + bottomInset
                    )

                    val adapter = ShopWaitingItemAdapter()
                    adapter.onItemClick = ShopPopupMerchandiseAction(fragment)
                    popupBinding.productList.adapter = adapter

                    popupBinding.setStreamData(fragment.liveStreamViewModel.streamData.value)

                    val halfScreenWidth = fragment.requireActivity().screenSize().width / 2
                    // In portrait, -1 is MATCH_PARENT, so the popup is full width. In landscape it
                    // takes half the screen width, for example 1200 px on a 2400 px wide screen.
                    val popupWidth = if (fragment.isPortrait()) -1 else halfScreenWidth
                    popupBinding.root.layoutParams =
                        ViewGroup.LayoutParams(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

                    val container =
                        (fragment.requireActivity() as ActivityDialogContainerRetriever).getDialogContainer(false)
                    fragment.shopCard = AlohaCardFactory.getDialogCard(container, popupBinding.root)
                    fragment.shopCard?.setCardEventListener(ShopCardListener(fragment))
                    fragment.shopCard?.show()

                    (fragment.requireActivity() as SwipeHostActivity).onNavbarInsetsChanged(true)

                    val data = fragment.liveStreamViewModel.streamData.value
                    // The fallback work and the shop analytics run only for a started stream. The
                    // popup itself is shown for any status.
                    if (data != null && StreamStatus.isStarted(data)) {
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            // The fallback coroutine runs on the IO dispatcher in the fragment's
                            // scope, with the stream data read here.
                            shopPopupFallbackCoroutine(data)
                        }
                        val shopEvent = AnalyticsEvent5(
                            fragment.liveStreamViewModel.getStreamDurationSeconds(),
                            fragment.liveStreamViewModel.getStreamTimestampSeconds(),
                            data.eventId,
                            data.title ?: "",
                            data.id,
                            rfc3339DateFormat.format(Date(data.time * 1000)),
                            data.performer.userId,
                            fragment.liveStreamViewModel.streamSessionId,
                            UserSession.getUserId() ?: "",
                            UserSession.getUsername() ?: ""
                        )
                        EventSink.tracker?.track(shopEvent)
                    }
                }
            }
        }
    }
}

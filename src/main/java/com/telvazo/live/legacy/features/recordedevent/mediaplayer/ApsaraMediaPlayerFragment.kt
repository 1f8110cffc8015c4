/*
 * Plays a recorded event's video with AliPlayer and ties the player's events to a seek-bar
 * controller, the host's loader and tracking callbacks, and the window's keep-screen-on flag.
 * create() stores the host callbacks and puts the event and video data into the arguments.
 * onCreate reads those arguments back, gets view models shared with the parent fragment, and turns
 * the video data into a player source. onCreateView binds the layout, and the first onResume
 * builds the player, attaches its listeners and prepares it. Video size reports and configuration
 * changes both run updateVideoLayout, and an expired play auth causes a refetch that rebuilds the
 * source and prepares the player again.
 */
package com.telvazo.live.legacy.features.recordedevent.mediaplayer

import android.content.res.Configuration
import android.os.Bundle
import android.util.Base64
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.source.VidAuth
import com.aliyun.player.source.VidMps
import com.aliyun.player.source.VidSourceBase
import com.aliyun.player.source.VidSts
import com.telvazo.android.data.models.apsara.ApsaraData
import com.telvazo.android.data.models.apsara.ApsaraSource
import com.telvazo.android.data.models.network.Status
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel
import com.telvazo.live.legacy.features.livestream.recordedvideo.RecordedVideoViewModel
import com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument
import com.telvazo.live.legacy.features.recordedevent.header.RecordedEventDetailBottomPopup
import com.telvazo.live.legacy.features.recordedevent.viewmodel.RecordedEventViewModel
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import app.support.CommonUtils3
import app.support.EventTracker
import app.support.FragmentRecordedEventPlayerApsaraBinding
import app.support.FragmentUtils
import app.support.LogHub
import app.support.PlayerSurfaceCallback
import app.support.SettingsStore
import app.support.RemoteConfigProvider
import app.support.VideoFullScreenParam
import app.support.VideoPlayerController
import app.support.ViewFinder2
import app.support.getMaxInsets
import java.nio.charset.Charset
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements VideoPlayerController so a host can seek, stop and toggle the controls. Implements
 * TraceFieldInterface so the tracing agent can hand it a trace through _nr_setTrace.
 */
@Instrumented
class ApsaraMediaPlayerFragment : Fragment(), VideoPlayerController, TraceFieldInterface {

    /**
     * Stored by _nr_setTrace; nothing else in this class reads it.
     */
    private var _nr_trace: Trace? = null
    /**
     * Start offset in milliseconds, used by the prepared listener for its seek. It stays null
     * until the first onResume reads it from remote config, and that happens before prepare() is
     * called.
     */
    private var recordStartFrom: Long? = null
    /**
     * Supplied by the host through setGestureDetector. While it is null, the overlay's touch
     * listener returns false and does not consume the touch.
     */
    private var gestureDetector: GestureDetector? = null
    /**
     * Set to true by the first rendered video frame. Until then toggleControls ignores every call.
     */
    private var cleanModeEnabled = false
    private var _binding: FragmentRecordedEventPlayerApsaraBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so every method that uses it needs the
     * view to exist.
     */
    private val binding get() = _binding!!
    /**
     * Both lateinit values are set in onCreate, and onResume, updateVideoLayout and onPlayerError
     * read them afterwards.
     */
    private lateinit var args: RecordedEventArgument
    private lateinit var videoSource: VidSourceBase
    lateinit var videoStopCallback: () -> Unit
    /**
     * These host hooks start as no-ops and are replaced by create(). The error hook receives the
     * message first and then the error code as text.
     */
    private var trackLVRecordedEventError: (String, String) -> Unit = { _, _ -> }
    private var trackLVRecordedEventPlayed: () -> Unit = {}
    private var startBeaconHeartbeatJob: () -> Unit = {}
    private var setShowLoader: (isShow: Boolean) -> Unit = {}
    private var setShowLoaderImage: (isShow: Boolean) -> Unit = {}
    private var notifyVideoComplete: (fullScreen: Boolean) -> Unit = {}
    private var notifySeekbarHeight: (height: Int) -> Unit = {}
    private var toggleCleanMode: (clean: Boolean) -> Unit = {}
    private var wasPaused = false
    /**
     * While true, the play button calls prepare instead of start or pause, the gradient stays
     * hidden, and onLoadingEnd leaves the views as they are.
     */
    private var needsPrepare = false
    /**
     * All three view models are scoped to the parent fragment, so this fragment must be a child
     * fragment and shares those instances with its siblings.
     */
    private lateinit var recordedEventViewModel : RecordedEventViewModel
    private lateinit var chatViewModel : LiveStreamViewModel
    private lateinit var recordedViewModel : RecordedVideoViewModel
    /**
     * A value of -1 means the player has not reported a size yet, and updateVideoLayout does
     * nothing until both dimensions differ from -1.
     */
    var videoWidth: Int = -1
    var videoHeight: Int = -1
    /**
     * Assigned on the first onResume. stopPlayer, onPause and onDestroyView check isInitialized
     * before using it.
     */
    lateinit var aliPlayer: AliPlayer
    private lateinit var eventInfoMoreDetailBottomDialog: RecordedEventDetailBottomPopup
    /**
     * Lazy because resources need an attached context. It sums three dimensions into the top
     * offset used for a landscape video on a portrait screen: dimensions of 200, 16 and 8 px give
     * 224 px.
     */
    private val landscapeMarginTop: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.live_stream_viewer_height) +
                resources.getDimensionPixelSize(R.dimen.live_stream_viewer_margin_top) +
                resources.getDimensionPixelSize(R.dimen.live_stream_video_margin_top)
    }
    /**
     * Decides whether onResume builds a new player or only restarts the existing one.
     * onDestroyView sets it back to true.
     */
    private var firstResume = true

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    /**
     * Stops the player only if it exists, then clears keep-screen-on. requireActivity throws if
     * the fragment is detached.
     */
    override fun stopPlayer() {
        if (::aliPlayer.isInitialized) {
            aliPlayer.stop()
        }
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The controller's progress counts seconds and seekTo takes milliseconds: progress 45 becomes
     * 35, and the player seeks to 35000.
     */
    override fun rewind() {
        binding.mediaController.apply {
            progress -= 10
            seekTo(progress.toLong() * 1000)
        }
    }

    /**
     * Only runs while the fragment is active. In landscape the play button is moved by 56% of the
     * screen width, so a 2000 px wide screen gives a 1120 px margin; in portrait the margin is 0.
     */
    override fun updatePlayButtonMargin() {
        if(!FragmentUtils.isFragmentActive(this)){
            return
        }
        val margin= if(requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
            0
        }else {
            (EventTracker.getScreenSize(requireContext()).width * 0.56f).toInt()
        }
        binding.mediaController.setPlayButtonMarginStart(margin)
    }

    /**
     * Mirrors rewind in the other direction: progress 35 becomes 45, and the player seeks to 45000
     * ms.
     */
    override fun startPlayerProgress() {
        binding.mediaController.apply {
            progress += 10
            seekTo(progress.toLong() * 1000)
        }
    }

    /**
     * Runs when the isCleanMode observer fires, and only after the first frame has rendered. It
     * flips the controller's visibility and tells the host that clean mode is on exactly when the
     * controller ends up hidden.
     */
    override fun toggleControls(){
        if(cleanModeEnabled) {
            binding.mediaController.apply {
                visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                toggleCleanMode(visibility != View.VISIBLE)
            }
        }
    }

    /**
     * Waits for the next layout pass, because the new orientation's sizes are not measured yet
     * when this runs. The listener removes itself, so each configuration change recomputes the
     * layout once. Nothing happens while the fragment isn't visible.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if(isVisible) {
            binding.root.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    updateVideoLayout()
                    updateGradientVisibility()
                }
            })
        }
    }

    /**
     * The tracing calls wrap the method body. Both parcelables must be in the arguments or the !!
     * throws, so the fragment has to be built by create().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("ApsaraMediaPlayerFragment")
        TraceMachine.enterMethod(null, "ApsaraMediaPlayerFragment#onCreate", null)
        super.onCreate(savedInstanceState)
        recordedEventViewModel = ViewModelProvider(requireParentFragment()).get(RecordedEventViewModel::class.java)
        chatViewModel = ViewModelProvider(requireParentFragment()).get(LiveStreamViewModel::class.java)
        recordedViewModel = ViewModelProvider(requireParentFragment()).get(RecordedVideoViewModel::class.java)
        args = requireArguments().getParcelable<RecordedEventArgument>("eventArg")!!
        // Builds videoSource here so it is ready when the first onResume hands it to the player.
        setVideoSource(requireArguments().getParcelable<ApsaraData>("apsaraData")!!)
        TraceMachine.exitMethod()
    }

    /**
     * Binds the view by hand. The four required children are looked up in order, and the binding
     * is built and its root returned only when all of them exist. If aliView and the overlay are
     * found but mediaController is not, the lookup stops and the method throws with the
     * mediaController id.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        TraceMachine.enterMethod(null, "ApsaraMediaPlayerFragment#onCreateView", null)
        val view = inflater.inflate(R.layout.fragment_recorded_event_player_apsara, container, false)
        var missingId = R.id.aliView
        val aliView = ViewFinder2.findChildViewById<SurfaceView>(missingId, view)
        if (aliView != null) {
            missingId = R.id.aliViewTouchOverlay
            val aliViewTouchOverlay = ViewFinder2.findChildViewById<View>(missingId, view)
            if (aliViewTouchOverlay != null) {
                missingId = R.id.mediaController
                val mediaController = ViewFinder2.findChildViewById<ApsaraMediaPlayerSeekBar2>(missingId, view)
                if (mediaController != null) {
                    missingId = R.id.vw_hf_gradient
                    val vwHfGradient = ViewFinder2.findChildViewById<View>(missingId, view)
                    if (vwHfGradient != null) {
                        // The layout root has to be a ConstraintLayout, because updateVideoLayout
                        // clones its constraints.
                        _binding = FragmentRecordedEventPlayerApsaraBinding(
                            view as ConstraintLayout,
                            aliView,
                            aliViewTouchOverlay,
                            mediaController,
                            vwHfGradient
                        )
                        // The value returned by super is discarded, and the bound root is returned
                        // instead.
                        super.onCreateView(inflater, container, savedInstanceState)
                        TraceMachine.exitMethod()
                        return binding.root
                    }
                }
            }
        }
        // missingId holds the first required view that the layout lacks
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Stops the player before releasing it so that keep-screen-on is cleared. Both steps are
     * skipped if no player was ever built.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopPlayer()
        if (::aliPlayer.isInitialized) {
            aliPlayer.release()
        }
        // A recreated view builds and wires a new player on its next resume.
        firstResume = true
    }

    /**
     * Only pauses, so the same player can be started again on the next resume.
     */
    override fun onPause() {
        super.onPause()
        if (::aliPlayer.isInitialized) {
            aliPlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            // Resumes the player that onPause paused.
            aliPlayer.start()
        } else {
            firstResume = false
            // The player is built only on the first resume, and later resumes just restart it.
            // onResume therefore relies on onCreate having read args and videoSource from the
            // arguments that create() set.
            aliPlayer = AliPlayerFactory.createAliPlayer(requireContext()).apply {
                // Once the player is prepared, this starts the heartbeat, begins playback only if
                // the fragment is still resumed, seeks to the configured offset, hides both
                // loaders and wires the play button. The context check skips all of it after the
                // fragment detaches.
                setOnPreparedListener {
                    startBeaconHeartbeatJob()
                    context?.run {
                            if(isResumed) {
                            aliPlayer.start()
                        }
                        // With a remote value of 30, recordStartFrom is 30000 and the player seeks
                        // to 30 s. With the default of 0, it seeks to the start.
                        recordStartFrom?.let {
                            aliPlayer.seekTo(it)
                        }
                        setShowLoader(false)
                        setShowLoaderImage(false)
                        binding.mediaController.setPlayPause(true)
                        // The button passes the play state it wants, and the player is started or
                        // paused to match, unless needsPrepare makes it prepare instead.
                        binding.mediaController.onPlayPause = { isPlaying ->
                            if(needsPrepare)
                                aliPlayer.prepare()
                            else if(isPlaying)
                                aliPlayer.start()
                            else
                                aliPlayer.pause()
                            }
                        // The end time comes from the player's duration, which is known only once
                        // the player is prepared.
                        binding.mediaController.setEndTime(aliPlayer.duration)
                        trackLVRecordedEventPlayed()
                    }
                }
                // Every player error goes through onPlayerError, including the expired-auth case
                // that triggers a refetch.
                setOnErrorListener { info -> onPlayerError(info) }
                // The first rendered frame is what makes toggleControls take effect.
                setOnVideoRenderedListener { _, _ ->
                    cleanModeEnabled = true
                }
            // Every completed seek restarts playback, so seeking while paused resumes play.
            setOnSeekCompleteListener {
                setShowLoaderImage(false)
                aliPlayer.start()
            }
                // On completion the progress bar is filled, the host is told with true, and the
                // player is paused.
                setOnCompletionListener {
                    notifyVideoComplete(true)
                    setShowLoaderImage(false)
                    binding.mediaController.run {
                        progress = progressMax
                        setPlayPause(true)
                    }
                    aliPlayer.pause()
                }
                // Maps player states to the keep-screen-on flag. Started and unlisted states keep
                // it on; idle, paused and stopped clear it; initialized and prepared change
                // nothing. The context check avoids requireActivity throwing after detach.
                setOnStateChangedListener { newState ->
                    context?.let {
                        when (newState) {
                            IPlayer.idle -> {
                                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            }

                            IPlayer.initalized -> {

                            }

                            IPlayer.paused -> {
                                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                binding.mediaController.setPlayPause(false)
                            }

                            // Keeps the controller's play button in step with the player whenever
                            // playback starts.
                            IPlayer.started -> {
                                setShowLoaderImage(false)
                                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                                binding.mediaController.setPlayPause(true)
                                if (wasPaused) {
                                    wasPaused = false
                                }
                            }
                            IPlayer.stopped -> {
                                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            }
                            IPlayer.prepared -> {}
                            else -> {
                                // Any other state keeps the screen on
                                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            }
                        }
                    }
                }
                // The loader image appears only 400 ms after loading begins, and only if the
                // fragment still has a context then. The coroutine runs in the view's lifecycle
                // scope, so it is cancelled if the view is destroyed.
                setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
                    override fun onLoadingBegin() {
                        if (isAdded) {
                            viewLifecycleOwner.lifecycleScope.launch {
                                delay(400)
                                context?.let {
                                    setShowLoaderImage(true)
                                }
                            }
                        }
                    }

                    override fun onLoadingProgress(p0: Int, p1: Float) {
                    }

                    // Shows the gradient unless chat is hidden and the controller unless clean
                    // mode is on. Both loaders are hidden even when the fragment has no context.
                    override fun onLoadingEnd() {
                        context?.let {
                            if (!needsPrepare && !needsPrepare) {
                                if (chatViewModel.shouldHideChat.value != true){
                                    binding.vwHfGradient.visibility = View.VISIBLE
                                }
                                if (chatViewModel.isCleanMode.value != true) {
                                    binding.mediaController.visibility = View.VISIBLE
                                }
                            }
                        }
                        setShowLoader(false)
                        setShowLoaderImage(false)
                    }
                })
                // Every event tracks the video size. updateVideoLayout does nothing until
                // both dimensions hold real values.
                setOnVideoSizeChangedListener { width, height ->
                        if (FragmentUtils.isFragmentActive(this@ApsaraMediaPlayerFragment)) {
                            this@ApsaraMediaPlayerFragment.videoWidth = width
                            this@ApsaraMediaPlayerFragment.videoHeight = height
                            updateVideoLayout()
                            updateGradientVisibility()
                        }
                }
                // Seeks from the controller use the accurate seek mode and go straight to the
                // player built here.
                binding.mediaController.seekTo = {
                    seekTo(it, IPlayer.SeekMode.Accurate)
                }
            }
            // A secure surface keeps the video out of screenshots and off non-secure displays.
            binding.aliView.setSecure(true)
            // Surface events are reported to a PlayerSurfaceCallback built with this fragment.
            binding.aliView.holder.addCallback(PlayerSurfaceCallback(this))
            // The controller is hidden while the details popup is open and shown again when the
            // popup is dismissed.
            eventInfoMoreDetailBottomDialog = RecordedEventDetailBottomPopup().apply {
                dismissCallback = {
                    binding.mediaController.visibility = View.VISIBLE
                }
            }
            binding.mediaController.onMoreDetailClick = {
                binding.mediaController.visibility = View.GONE
                eventInfoMoreDetailBottomDialog.show(childFragmentManager, "RecordedEventDetailBottomPopup")
            }
            eventInfoMoreDetailBottomDialog.argument = args
            // The application object must implement RemoteConfigProvider, or the first resume
            // throws IllegalStateException.
            val context = requireContext().applicationContext
            val remoteConfig: SettingsStore = if (context is RemoteConfigProvider) {
                context.remoteConfig
            } else {
                throw IllegalStateException("The application context you have passed does not implement RemoteConfigProvider")
            }
            // The value is read as seconds and stored as milliseconds, for example 15 becomes
            // 15000. DEFAULT_INDEX is 0 when the key is absent.
            val startFrom = remoteConfig.getInt("recorded_start_from", DEFAULT_INDEX).toLong()
            recordStartFrom = startFrom * 1000
            // Touches reach the gesture detector only through this overlay, and go unconsumed when
            // no detector is set.
            binding.aliViewTouchOverlay.setOnTouchListener { _, event ->
                gestureDetector?.onTouchEvent(event) ?: false
            }
            // Both layout calls run before prepare(). At this point updateVideoLayout only logs,
            // because no size has been reported yet.
            updateVideoLayout()
            updatePlayButtonMargin()
            // The source is set last, and prepare() hands control to the prepared listener above.
            aliPlayer.setVidDataSource(videoSource)
            aliPlayer.prepare()
        }
    }



    /**
     * Both observers are bound to the view's lifecycle. The gradient follows shouldHideChat and
     * the controls follow isCleanMode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            chatViewModel.shouldHideChat.observe(viewLifecycleOwner) { _ ->
                updateGradientVisibility()
            }
        chatViewModel.isCleanMode.observe(viewLifecycleOwner) { _ ->
            toggleControls()
        }
    }

    /**
     * Does nothing but log until both dimensions are known. A landscape video on a portrait device
     * sits below landscapeMarginTop, scaled to the root's width, and is reported as not full
     * screen. On a landscape device it fills the parent and is reported as full screen. A portrait
     * video only changes the controller's padding and margins and is reported as full screen.
     */
    fun updateVideoLayout() {
        LogHub.debug("is video landscape ${args.isLandscape}")
        if(videoWidth != -1 && videoHeight != -1){
        if (args.isLandscape) {
            if(FragmentUtils.isFragmentActive(this)) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.root)
                if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // For a 1920x1080 video the ratio is 0.5625, so a root measured at 1080 px
                    // wide gives a view height of 607 px.
                    val hwRatio = videoHeight.toFloat() / videoWidth.toFloat()
                    LogHub.debug("hw ratio ${hwRatio} ${binding.root.measuredWidth}")
                    constraintSet.connect(
                        binding.aliView.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP,
                        landscapeMarginTop
                    )
                    // Clearing the bottom constraint lets the fixed height set next decide the
                    // view's size.
                    constraintSet.clear(binding.aliView.id, ConstraintSet.BOTTOM)
                    constraintSet.constrainHeight(
                        binding.aliView.id,
                        (binding.root.measuredWidth * hwRatio).toInt()
                    )
                    recordedViewModel.uiState.value =
                        VideoFullScreenParam(false, videoHeight, videoWidth)
                    // The controller's right margin follows the largest right inset, so it clears
                    // a cutout or navigation bar; without insets the margin is 0.
                    val rootWindowInsetsCompat =
                        ViewCompat.getRootWindowInsets(requireView())
                    (binding.mediaController.layoutParams as MarginLayoutParams).rightMargin =
                        rootWindowInsetsCompat?.getMaxInsets()?.run { right } ?: 0
                } else {
                    constraintSet.connect(
                        binding.aliView.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP,
                        0
                    )
                    constraintSet.connect(
                        binding.aliView.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        0
                    )
                    // With both top and bottom connected, a height of 0 makes the view match its
                    // constraints and fill the parent.
                    constraintSet.constrainHeight(binding.aliView.id, 0)
                    recordedViewModel.uiState.value =
                        VideoFullScreenParam(true, videoHeight, videoWidth)
                }
                // The new constraints take effect only after applyTo, and requestLayout asks for a
                // fresh measure.
                constraintSet.applyTo(binding.root)
                binding.root.requestLayout()
                binding.mediaController.apply {
                    // The bottom padding depends on whether the device is held in portrait or
                    // landscape.
                    setBottomPadding(
                        requireContext().resources.getDimensionPixelSize(
                            if (requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) R.dimen.landscape_stream_portrait_device_controller_bottom_margin
                            else R.dimen.landscape_stream_landscape_device_controller_bottom_margin
                        )
                    )
                    val rootWindowInsetsCompat =
                        ViewCompat.getRootWindowInsets(requireView())
                    (layoutParams as MarginLayoutParams).rightMargin =
                        rootWindowInsetsCompat?.getMaxInsets()?.run { right } ?: 0
                    // One-shot listener: after the next layout, it reports the controller's
                    // measured height to the host and removes itself.
                    addOnLayoutChangeListener(object : OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            notifySeekbarHeight(view.measuredHeight)
                        }
                    })
                }
                // Recomputed after the constraint change so the play button matches the current
                // orientation.
                updatePlayButtonMargin()
            }
        }else{
            // Portrait video: 8dp padding, with right and bottom margins taken from the window
            // insets.
            binding.mediaController.apply {
                setBottomPadding(
                    requireContext().resources.getDimensionPixelSize(
                        R.dimen.dimen_8dp
                    )
                )
                val rootWindowInsetsCompat =
                    ViewCompat.getRootWindowInsets(requireView())
                (layoutParams as MarginLayoutParams).rightMargin =
                    rootWindowInsetsCompat?.getMaxInsets()?.run { right } ?: 0
                (layoutParams as MarginLayoutParams).bottomMargin =
                    rootWindowInsetsCompat?.getMaxInsets()?.run { bottom } ?: 0
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        notifySeekbarHeight(view.measuredHeight)
                    }
                })
            }
            // A portrait video is reported as full screen in either device orientation.
            recordedViewModel.uiState.value = VideoFullScreenParam(true, videoHeight, videoWidth)
        }
        LogHub.verbose("RecVideo : Video root Size : ${binding.root.width} x  ${binding.root.height}")
        LogHub.verbose("RecVideo : Video View Size : ${binding.aliView.width} x  ${binding.aliView.height}")
        LogHub.verbose("RecVideo : Video Actual Size : $videoWidth x  $videoHeight")
            // Reached only once both dimensions are known, for both landscape and portrait videos.
            binding.mediaController.visibility = View.VISIBLE
        }
    }

    /**
     * The gradient is shown only when no prepare is pending and shouldHideChat is exactly false. A
     * null value, before the LiveData is set, hides it.
     */
    private fun updateGradientVisibility() {
        val shouldHideChat = chatViewModel.shouldHideChat.value
        if(!needsPrepare && shouldHideChat == false) {
            binding.vwHfGradient.visibility = View.VISIBLE
        }else{
            binding.vwHfGradient.visibility = View.GONE
        }
    }

    /** The player's error listener (ListenerAdapter's onError case reaches it too). */
    fun onPlayerError(info: ErrorInfo) {
        // Only errors whose message contains the expired-auth text start a refetch. Every error,
        // that one included, is reported to the host with its numeric code as text.
        LogHub.verbose("Error Apsara ${info.code} -- ${info.msg}")
        val msg = info.msg
        if(msg.contains("InvalidAuthInfo.ExpireTime")){
            if(isAdded){
                // The play auth has expired: fetch a fresh one and prepare again
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    recordedEventViewModel.recordedEventRepository.fetchVideoInfo(args.id).collect {pt ->
                        if(pt.status == Status.SUCCESS){
                            pt.data?.let {
                                    setVideoSource(it)
                                    aliPlayer.setVidDataSource(videoSource)
                                    aliPlayer.prepare()
                            }
                        }
                    }
                }
            }
        }
        trackLVRecordedEventError(msg, info.code.value.toString())
    }

    private fun setVideoSource(data: ApsaraData){
        // Only the first source is used. An empty list or a different type throws here, outside
        // the try, so onCreate fails.
        val source = data.sources[0] as ApsaraSource
        // The play auth is Base64 without line wrapping, and it decodes to a JSON object read as
        // UTF-8. Any failure while decoding or parsing falls back to the catch branch.
        val vidSource = try{
            val parsedAuth =  CommonUtils3.parseJsonObject(
                String(
                    Base64.decode(
                        source.play_auth,
                        Base64.NO_WRAP
                    ), Charset.forName("UTF-8")
                )
            )
            // An exact match on "sts" picks the STS source, filled from the parsed fields. Any
            // other authType uses play auth.
            if(source.authType == "sts"){
                VidSts().apply {
                    vid = data.apsaraVideoId
                    accessKeyId = CommonUtils3.getString(parsedAuth, "k_id")
                    accessKeySecret = CommonUtils3.getString(parsedAuth, "k_sec")
                    securityToken = CommonUtils3.getString(parsedAuth, "sec_t")
                    region = CommonUtils3.getString(parsedAuth, "reg")
                }
            }else {
                VidAuth().apply {
                    vid = data.apsaraVideoId
                    region = CommonUtils3.getString(parsedAuth, "Region")
                    // Passes the original encoded play_auth to the player, not the decoded text.
                    playAuth = source.play_auth
                }
            }
        }catch (e:Exception){
            // Unreadable auth payload: fall back to play auth in the default region
            LogHub.info("$e")
            // The fallback keeps the video id and the encoded play auth, and uses a fixed region.
            VidAuth().apply {
                vid = data.apsaraVideoId
                region = "ap-southeast-1"
                playAuth = source.play_auth
            }
        }
        // Assigned only after a source has been built. onCreate and onPlayerError rely on this
        // field being current.
        videoSource = vidSource
    }

    /**
     * Returns -1 until the player reports a size.
     */
    override fun getMeasuredVideoHeight(): Int {
        return videoHeight
    }

    override fun getMeasuredVideoWidth(): Int {
        return videoWidth
    }

    /**
     * Stored for the overlay's touch listener, which reads it on every touch, so a replacement
     * applies from the next event.
     */
    override fun setGestureDetector(gestureDetector: GestureDetector) {
        this.gestureDetector = gestureDetector
    }

    companion object Factory {
        /**
         * Default start offset in seconds, used when remote config has no value.
         */
        const val DEFAULT_INDEX = 0

        fun create(eventArg: RecordedEventArgument,
                   data: ApsaraData,
                   trackStart: () -> Unit,
                   trackError: (String, String) -> Unit,
                   trackPlayed: () -> Unit,
                   startBeaconHeartbeat: () -> Unit,
                   setShowLoader: (isShow: Boolean) -> Unit,
                   setShowLoaderImage: (isShow: Boolean) -> Unit,
                   notifyVideoComplete: (fullScreen: Boolean) -> Unit,
                   notifySeekbarHeight: (height: Int) -> Unit,
                   toggleCleanMode: (clean: Boolean) -> Unit )
        : ApsaraMediaPlayerFragment {
            // The event and its video data go in the arguments, so a fragment the system
            // recreates reads them again in onCreate. The callbacks can't be parcelled: a recreated
            // fragment calls their no-op defaults until its host replaces it with one from create.
            return ApsaraMediaPlayerFragment().apply {
                this.videoStopCallback = trackStart
                this.trackLVRecordedEventError = trackError
                this.trackLVRecordedEventPlayed = trackPlayed
                this.startBeaconHeartbeatJob = startBeaconHeartbeat
                this.setShowLoader = setShowLoader
                this.setShowLoaderImage = setShowLoaderImage
                this.notifyVideoComplete = notifyVideoComplete
                this.notifySeekbarHeight = notifySeekbarHeight
                this.toggleCleanMode = toggleCleanMode
                // The keys must match the ones onCreate reads, or its !! throws.
                arguments = bundleOf("eventArg" to eventArg, "apsaraData" to data)
            }
        }
    }
}

/**
 * Hands the source to the player's overload for its type: auth, STS or MPS. Any other source
 * leaves the player as it is.
 */
private fun AliPlayer.setVidDataSource(source: VidSourceBase) {
    when (source) {
        is VidAuth -> setDataSource(source)
        is VidSts -> setDataSource(source)
        is VidMps -> setDataSource(source)
    }
}

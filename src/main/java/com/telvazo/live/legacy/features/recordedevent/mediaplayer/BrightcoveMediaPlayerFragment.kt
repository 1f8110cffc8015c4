/*
 * Hosts a Brightcove video view that plays one recorded event and reports player events through
 * nullable callback properties. The first onResume after a view is created builds the media
 * controller, wires emitter events to those callbacks and asks a Catalog for the video by id. The
 * found video goes through videoLiveData to an observer, which loads it, seeks to a remote-config
 * offset and starts it. handleOrientation locks portrait-shaped videos to portrait, and for
 * landscape videos it switches between a top-offset layout and a full-parent layout. The
 * VideoPlayerController overrides let PlayerTouchListener seek, toggle controls and move the
 * controller.
 */
package com.telvazo.live.legacy.features.recordedevent.mediaplayer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.support.PlayerTouchListener
import app.support.RemoteConfigProvider
import app.support.VideoPlayerController
import app.support.LogHub
import app.support.screenSize
import com.brightcove.player.appcompat.BrightcovePlayerFragment
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventListener
import com.brightcove.player.event.EventType
import com.brightcove.player.mediacontroller.BrightcoveControlBar
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.telvazo.common.ext.setBottomPadding
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.databinding.FragmentRecordedEventPlayerBrightcoveBinding
import com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument
import com.telvazo.live.legacy.features.recordedevent.header.RecordedEventDetailBottomPopup

class BrightcoveMediaPlayerFragment : BrightcovePlayerFragment(), VideoPlayerController {

    private var _binding: FragmentRecordedEventPlayerBrightcoveBinding? = null
    /**
     * Throws while _binding is null, so it is only usable after onCreateView has inflated the
     * layout.
     */
    private val binding get() = _binding!!
    /**
     * Assigned during first-resume setup to the controller built there.
     */
    private lateinit var controllerAndEventInfo: BrightcoveMediaController
    /**
     * Assigned during first-resume setup, before that setup calls handleOrientation. The
     * landscape-video branch of handleOrientation reads it, so it must be set before that branch
     * runs.
     */
    private lateinit var brightcoveControlBar: BrightcoveControlBar
    /**
     * Kept in the arguments, so a fragment the system recreates reads it again. Must be set before
     * the first onResume or a visible configuration change, or reading it throws.
     */
    var args: RecordedEventArgument
        get() = requireArguments().getParcelable<RecordedEventArgument>("eventArg")!!
        set(value) { arguments = bundleOf("eventArg" to value) }

    /**
     * Each callback is optional; a null value makes the matching player event do nothing.
     */
    var onPlaybackStarted: (() -> Unit)? = null
    var onPlaybackPaused: (() -> Unit)? = null
    var onPlaybackCompleted: (() -> Unit)? = null
    var onControlsVisibilityChanged: ((Boolean) -> Unit)? = null
    var onFullScreenChanged: ((Boolean) -> Unit)? = null
    var onBufferingChanged: ((Boolean) -> Unit)? = null
    var onProgressChanged: ((Int) -> Unit)? = null
    var onOrientationChanged: ((Boolean) -> Unit)? = null
    /**
     * Only the DID_SET_VIDEO listener invokes this, and it passes two empty strings.
     */
    var onQualityChanged: ((String, String) -> Unit)? = null
    // The recorded event screen's error tracking, heartbeat start and thumbnail banner.
    var onError: ((String, String) -> Unit)? = null
    var onStartHeartbeat: (() -> Unit)? = null
    var onImageLoading: ((Boolean) -> Unit)? = null

    /**
     * Exposed as a plain field for Java callers; setGestureDetector writes it.
     */
    @JvmField var gestureDetector: GestureDetector? = null

    /**
     * Built on first resume around the video view's event emitter.
     */
    private lateinit var brightcoveCatalog: Catalog

    /**
     * Lazy, so resources are read on first use when a context is attached. Dimensions of 56, 48
     * and 16 px give a top offset of 120 px.
     */
    private val landscapeMarginTopViewer: Int by lazy {
        val resources = resources
        val homeNavBarHeight = resources.getDimensionPixelSize(R.dimen.live_stream_viewer_height)
        val headerHeight = resources.getDimensionPixelSize(R.dimen.live_stream_viewer_margin_top)
        val videoMargin = resources.getDimensionPixelSize(R.dimen.live_stream_video_margin_top)
        homeNavBarHeight + headerHeight + videoMargin
    }

    /**
     * Hands the video from the catalog callback to the main-thread observer; postValue can be
     * called from any thread.
     */
    private val videoLiveData = MutableLiveData<Video>()

    /**
     * Set back to true in onCreateView, so a recreated view runs the full setup again.
     */
    private var firstResume: Boolean = true

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Skipped while hidden; otherwise it sets control-bar padding for the current orientation,
        // then reapplies the layout.
        if (!isVisible) return
        val view = baseVideoView.findViewById<View>(R.id.brightcove_control_bar)
        view.setBottomPadding(requireContext().resources.getDimensionPixelSize(
            if (requireActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                R.dimen.landscape_stream_portrait_device_controller_bottom_margin
            } else {
                R.dimen.landscape_stream_landscape_device_controller_bottom_margin
            }
        ))
        handleOrientation()
    }

    /**
     * Branches on the event's orientation from args first and the device orientation second.
     */
    private fun handleOrientation() {
        LogHub.debug("is video landscape ${args.isLandscape}")
        val isVideoLandscape = args.isLandscape
        // A video that is not landscape always forces portrait and full screen, with an 8dp
        // control-bar padding.
        if (!isVideoLandscape) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            baseVideoView.eventEmitter.emit(EventType.ENTER_FULL_SCREEN)
            val view = baseVideoView.findViewById<View>(R.id.brightcove_control_bar)
            view.setBottomPadding(requireContext().resources.getDimensionPixelSize(R.dimen.dimen_8dp))
        } else {
            // Cloning the current constraints means only the connections changed below differ when
            // the set is applied.
            val constraintLayoutSet = ConstraintSet()
            constraintLayoutSet.clone(binding.constraintLayout)
            // In a portrait device, the view is pinned below the header at
            // landscapeMarginTopViewer, and its bottom is cleared so it keeps its own height.
            if (requireActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                baseVideoView.eventEmitter.emit(EventType.EXIT_FULL_SCREEN)
                brightcoveControlBar.setAlign(true)
                constraintLayoutSet.connect(
                    binding.brightcoveVideoView.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    landscapeMarginTopViewer
                )
                constraintLayoutSet.clear(binding.brightcoveVideoView.id, ConstraintSet.BOTTOM)
                constraintLayoutSet.setVisibility(binding.brightcoveVideoView.id, View.VISIBLE)
            } else {
                // In a landscape device, top and bottom are both pinned to the parent with no
                // margin, so the video fills the screen.
                baseVideoView.eventEmitter.emit(EventType.ENTER_FULL_SCREEN)
                brightcoveControlBar.setAlign(false)
                constraintLayoutSet.connect(
                    binding.brightcoveVideoView.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    0
                )
                constraintLayoutSet.connect(
                    binding.brightcoveVideoView.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    0
                )
            }
            // Must run after every connect and clear, because nothing reaches the layout until the
            // set is applied.
            constraintLayoutSet.applyTo(binding.constraintLayout)
            val view = baseVideoView.findViewById<View>(R.id.brightcove_control_bar)
            view.setBottomPadding(requireContext().resources.getDimensionPixelSize(
                if (requireActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    R.dimen.landscape_stream_portrait_device_controller_bottom_margin
                } else {
                    R.dimen.landscape_stream_landscape_device_controller_bottom_margin
                }
            ))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRecordedEventPlayerBrightcoveBinding.inflate(inflater, container, false)
        firstResume = true
        // baseVideoView and videoView then refer to the same view, and the rest of the code uses
        // both names.
        baseVideoView = videoView
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with the else branch of onResume, which restarts playback.
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Full setup runs once per view; registering it again would duplicate every listener. Later resumes
        // only restart playback paused in onPause, even if the user had paused it.
        if (firstResume) {
            firstResume = false
            videoView.eventEmitter.enable()
            val videoView = this.videoView
            // Uses the recorded-event controller layout, which holds btnPlayPause,
            // eventInfoContainer and actual_controller_layout.
            val mediaController = BrightcoveMediaController(videoView, R.layout.media_controller_recorded_event2)
            videoView.setMediaController(mediaController)
            this.controllerAndEventInfo = mediaController
            mediaController.setShowHideTimeout(0)
            mediaController.show()
            // The visibility callback gets true when controls hide and false when they show.
            mediaController.eventEmitter.on(EventType.DID_HIDE_MEDIA_CONTROLS, EventListener {
                onControlsVisibilityChanged?.invoke(true)
            })
            mediaController.eventEmitter.on(EventType.DID_SHOW_MEDIA_CONTROLS, EventListener {
                onControlsVisibilityChanged?.invoke(false)
            })
            val controlsView = this.videoView
            // Toggles on the current isPlaying state, so a single button serves both actions.
            controlsView.findViewById<AppCompatImageButton>(R.id.btnPlayPause).setOnClickListener {
                if (videoView.isPlaying) {
                    videoView.pause()
                } else {
                    videoView.start()
                }
            }
            val brightcoveMediaController = videoView.brightcoveMediaController
            // Reads back the controller set above; the non-null assertion throws if it has no
            // control bar.
            brightcoveControlBar = brightcoveMediaController?.brightcoveControlBar!!
            brightcoveControlBar.setAlign(false)
            val controlBar = baseVideoView.findViewById<View>(R.id.brightcove_control_bar)
            // Every relayout of the control bar reapplies the controller start margin, so rotation
            // and resizing keep it in place.
            controlBar.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateControllerMargin()
            }
            RecordedEventDetailBottomPopup().let {
                it.dismissCallback = {
                    mediaController.setHideControllerEnable(true)
                    val notifierView = this.videoView.findViewById<View>(R.id.eventInfoContainer)
                    notifierView.visibility = View.VISIBLE
                    mediaController.show()
                }
            }
            baseVideoView.eventEmitter.on(EventType.FRAGMENT_RESUMED, EventListener { })
            baseVideoView.eventEmitter.on(EventType.PLAY, EventListener { })
            // A started playback also starts the screen's heartbeat.
            baseVideoView.eventEmitter.on(EventType.DID_PLAY, EventListener { onPlaybackStarted?.invoke(); onStartHeartbeat?.invoke() })
            baseVideoView.eventEmitter.on(EventType.PAUSE, EventListener { })
            baseVideoView.eventEmitter.on(EventType.DID_PAUSE, EventListener { onPlaybackPaused?.invoke() })
            // Readiness ends both the buffering indicator and the thumbnail loading state.
            baseVideoView.eventEmitter.on(EventType.READY_TO_PLAY, EventListener { onBufferingChanged?.invoke(false); onImageLoading?.invoke(false) })
            baseVideoView.eventEmitter.on(EventType.BUFFERING_STARTED, EventListener { onBufferingChanged?.invoke(true) })
            baseVideoView.eventEmitter.on(EventType.BUFFERING_COMPLETED, EventListener { onBufferingChanged?.invoke(false) })
            // The error message falls back to the event type name and the code falls back to an
            // empty string. Pause is reported first.
            baseVideoView.eventEmitter.on(EventType.ERROR, EventListener {
                onPlaybackPaused?.invoke()
                onError?.invoke(it.getProperty("errorMessage")?.toString() ?: it.type, it.getProperty("errorCode")?.toString() ?: "")
            })
            baseVideoView.eventEmitter.on(EventType.DID_SET_VIDEO, EventListener { onQualityChanged?.invoke("", "") })
            baseVideoView.eventEmitter.on(EventType.DID_STOP, EventListener { onPlaybackPaused?.invoke() })
            // Reports the position read when the seek event fires, in milliseconds.
            baseVideoView.eventEmitter.on(EventType.SEEK_TO, EventListener { onProgressChanged?.invoke(baseVideoView.currentPosition) })
            baseVideoView.eventEmitter.on(EventType.COMPLETED, EventListener { onPlaybackCompleted?.invoke() })
            brightcoveCatalog = Catalog.Builder(this.videoView.eventEmitter, "YOUR_BRIGHTCOVE_ACCOUNT_ID")
                .setPolicy("YOUR_BRIGHTCOVE_POLICY_KEY")
                .build()
            val videoId = args.videoId
            // The catalog answers through VideoListener.onVideo, which posts the video to
            // videoLiveData.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                val playbackListener = object : VideoListener() {
                    override fun onVideo(video: Video) {
                        videoLiveData.postValue(video)
                    }
                }
                brightcoveCatalog.findVideoByID(videoId, playbackListener)
            }
            // Each new video replaces the playlist. It then seeks to the configured offset and
            // starts, so a setting of 30 seeks to 30000 ms. This cast is unchecked, unlike the one
            // below.
            videoLiveData.observe(viewLifecycleOwner, Observer {
                val videoView = this.videoView
                videoView.clear()
                videoView.add(it)
                videoView.seekTo((requireContext().applicationContext as RemoteConfigProvider).getRemoteConfig().getInt("recorded_start_from", 0) * 1000)
                videoView.start()
            })
            // Called here because brightcoveControlBar is now assigned.
            handleOrientation()
            val application = requireContext().applicationContext
            // Rejects any application that cannot supply remote config.
            if (application !is RemoteConfigProvider) throw IllegalStateException("The application context you have passed does not implement RemoteConfigProvider")
            val configStore = application.getRemoteConfig()
            // Remote config holds the start offset in seconds
            val startFrom = configStore.getInt("recorded_start_from", 0) * 1000
            // Seeks before the catalog has answered; the observer seeks again once the video is
            // loaded.
            this.videoView.seekTo(startFrom)
            this.videoView.findViewById<AppCompatImageButton>(R.id.btnPlayPause).setImageResource(R.drawable.ic_multimedia_16_pause)
            // Touches go to PlayerTouchListener, with this fragment as the controller it drives.
            baseVideoView.setOnTouchListener(PlayerTouchListener(this@BrightcoveMediaPlayerFragment))
            updateControllerMargin()
        } else {
            videoView.start()
        }
    }

    /**
     * Steps back 10000 ms. Nothing here clamps the value, so at 4000 ms it requests -6000.
     */
    override fun rewind() {
        val currentPosition = baseVideoView.currentPosition
        baseVideoView.seekTo(currentPosition - 10000)
    }

    /**
     * Steps forward 10000 ms from the current position, with no upper bound checked here.
     */
    override fun fastForward() {
        val currentPosition = baseVideoView.currentPosition
        baseVideoView.seekTo(currentPosition + 10000)
    }

    override fun toggleControls() {
        baseVideoView.toggleMediaControlsVisibility()
    }

    override fun getMeasuredVideoWidth() = baseVideoView.measuredVideoWidth

    override fun getMeasuredVideoHeight() = baseVideoView.measuredVideoHeight

    override fun updateControllerMargin() {
        // Portrait gives no margin. Landscape gives 40% of the screen width, so a 2000 px wide
        // screen gives 800 px.
        val margin = if (requireActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            0
        } else {
            ((requireContext().screenSize().width) * 0.4f).toInt()
        }
        LogHub.debug("orientation margin $margin ${requireActivity().getResources().getConfiguration().orientation}")
        val controllerView = baseVideoView.findViewById<ConstraintLayout>(R.id.actual_controller_layout)
        (controllerView.layoutParams as ViewGroup.MarginLayoutParams).marginStart = margin
    }

    override fun setGestureDetector(detector: GestureDetector) {
        gestureDetector = detector
    }

    /**
     * Clears the playlist, stops playback and disables the emitter so the registered listeners
     * stop firing. The next first-resume setup enables it again.
     */
    override fun releasePlayer() {
        videoView.clear()
        videoView.stopPlayback()
        videoView.eventEmitter.disable()
    }

    /**
     * Reads through binding each time, so it throws whenever the view is not inflated.
     */
    private val videoView: BrightcoveExoPlayerVideoView
        get() = binding.brightcoveVideoView
}

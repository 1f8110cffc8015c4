/*
 * Plays one Apsara video full screen with an AliPlayer. onCreate builds the view binding and
 * starts a one-second counter. onPostCreate creates the player, the control helper and a media
 * session, then links the controls to the player. Playback is driven by the view model's flows:
 * apsaraData sets the data source and prepares the player, and mediaPlayerState starts, pauses,
 * stops or completes it while updating the session, the icons, watch sync and analytics.
 * onPostCreate relies on the binding made in onCreate, and onDestroy releases what onPostCreate
 * created.
 */
package com.telvazo.android.presentation.vod.activity

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.GestureDetector
import android.view.SurfaceView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.MiscAnalyticsEvent
import app.support.AnalyticsEvent14
import app.support.AnalyticsEvent16
import app.support.AnalyticsEvent7
import app.support.BookshelfAdapter2
import app.support.CallbackDispatcher2
import app.support.EventSink
import app.support.EventTracker
import app.support.ForwardingListener2
import app.support.LogHub
import app.support.MultiCallbackHandler
import app.support.MultiListener
import app.support.MultiListener2
import app.support.PlayerOptionsDialog
import app.support.ListUtils
import app.support.SubtitleBinding
import app.support.SubtitleListener
import app.support.SwitchCallbackAdapter
import app.support.TrackedEvent2
import app.support.ViewFinder
import app.support.VodGestureListener
import app.support.VodLoadingListener
import app.support.VodSessionCallback
import app.support.VodSurfaceCallback
import app.support.VodTouchListener
import app.support.ViewModelFactory2
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.VidAuth
import com.aliyun.player.source.VidSts
import com.aliyun.subtitle.SubtitleView
import com.airbnb.lottie.LottieAnimationView
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.models.apsara.ApsaraData
import com.telvazo.android.presentation.vod.mediacontroller.AdsControlView
import com.telvazo.android.presentation.vod.mediacontroller.GoPlayVodControllerHelper
import com.telvazo.android.presentation.vod.mediacontroller.VideoControlView
import com.telvazo.android.presentation.vod.mediacontroller.VideoGestureView
import com.telvazo.android.presentation.vod.viewmodel.GoPlayVodViewModel
import com.telvazo.android.presentation.vod.viewmodel.MediaPlayerState
import dagger.android.support.DaggerAppCompatActivity
import java.io.Serializable
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class GoPlayVodActivity : DaggerAppCompatActivity() {
    /**
     * Built on first access with the injected factory, so it must not be read before injection;
     * ViewModelProvider keeps the same instance across configuration changes of this activity.
     */
    val viewModel: GoPlayVodViewModel by lazy {
        ViewModelProvider(this, provider).get(GoPlayVodViewModel::class.java)
    }

    /**
     * Clears dimensionRatio and sets both dimensions to MATCH_PARENT, so the player surface fills
     * its parent instead of keeping a fixed aspect. The cast needs aliView to sit directly in a
     * ConstraintLayout.
     */
    fun adjustAliViewLayout() {
        val aliView = binding.aliView
        val params =
            aliView.layoutParams as ConstraintLayout.LayoutParams // get the LayoutParams and change it
        params.dimensionRatio = null
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        aliView.layoutParams = params // apply the change
    }


    /**
     * Receives the analytics events built here: on seek, STARTED, PAUSED, STOPPED, COMPLETED and
     * INITIALIZED.
     */
    @Inject
    lateinit var eventTracker: EventSink

    /**
     * Factory that the lazy viewModel passes to ViewModelProvider.
     */
    @Inject
    lateinit var provider: ViewModelFactory2<GoPlayVodViewModel>

    /**
     * Assigned in onCreate and read in onPostCreate, so it holds every required child view before
     * playback setup starts.
     */
    lateinit var binding: SubtitleBinding
    /**
     * Created in onPostCreate. Its listeners are all registered before any data source is set.
     */
    lateinit var aliPlayer: AliPlayer
    lateinit var controlHelper: GoPlayVodControllerHelper
    /**
     * Wall-clock millis taken in onCreate, passed as the last argument of every
     * enqueueWatchSyncWork call.
     */
    private var createdTime = 0L;
    /**
     * Playback position used in seek, pause and stop analytics, in watch sync and in beacons. This
     * class reads it but never assigns it.
     */
    var position = 0L
    /**
     * Set once in onPostCreate. When true, the pause, stop and completion branches skip watch sync
     * and beacons.
     */
    var isTrailer = false;
    /**
     * Set true on STARTED and never reset in this class, so sync only happens once playback has
     * started at least once.
     */
    var isPlaying = false;
    /**
     * Counts wall-clock seconds since onCreate, paused time included. About 90 seconds after
     * creation it reads 90. It is sent with the pause, stop and completion events.
     */
    private var elapsedSeconds = 0L

    /**
     * Builds the binding by hand: it inflates the layout without a parent, looks up each required
     * child, and throws with the resource name of the first one that is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityVodBinding =
            layoutInflater.inflate(R.layout.go_play_vod_activity, null, false)
        // Fails on the first required child view that the layout lacks
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + activityVodBinding.resources.getResourceName(id)
        )
        val adsControlView =
            ViewFinder.findChildView(R.id.adsControlView, activityVodBinding) as AdsControlView?
                ?: missingView(R.id.adsControlView)
        val aliView =
            ViewFinder.findChildView(R.id.aliView, activityVodBinding) as SurfaceView?
                ?: missingView(R.id.aliView)
        // The cast assumes the layout's root is a ConstraintLayout.
        val root = activityVodBinding as ConstraintLayout
        val progressPlayerLoading =
            ViewFinder.findChildView(R.id.progress_player_loading, activityVodBinding) as LottieAnimationView?
                ?: missingView(R.id.progress_player_loading)
        val subtitleView =
            ViewFinder.findChildView(R.id.subtitleView, activityVodBinding) as SubtitleView?
                ?: missingView(R.id.subtitleView)
        val videoControlView =
            ViewFinder.findChildView(R.id.videoControlView, activityVodBinding) as VideoControlView?
                ?: missingView(R.id.videoControlView)
        val videoGestureView =
            ViewFinder.findChildView(R.id.videoGestureView, activityVodBinding) as VideoGestureView?
                ?: missingView(R.id.videoGestureView)
        binding = SubtitleBinding(
            root = root,
            adsControlView = adsControlView,
            aliView = aliView,
            progressPlayerLoading = progressPlayerLoading,
            subtitleView = subtitleView,
            videoControlView = videoControlView,
            videoGestureView = videoGestureView
        )
        // Restores the size saved by onSaveInstanceState. On a first launch there is no bundle and
        // videoSize stays null.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(VideoSizeKey)) {
                videoSize =
                    savedInstanceState.getSerializable(VideoSizeKey) as Pair<Int, Int>?
            }
        }
        setContentView(binding.root)
        // Taken after setContentView, so it marks when the screen was built, not when playback
        // began.
        createdTime = System.currentTimeMillis()
        // Runs until lifecycleScope is cancelled at destroy. The delay comes before the increment,
        // so the first count lands after one second.
        lifecycleScope.launch {
            while (isActive) {
                delay(1000)
                elapsedSeconds++
            }
        }

        adjustAliViewLayout();
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the player and media session created in onPostCreate.
        aliPlayer?.release();
        controlHelper.mediaSession?.release()
    }

    /**
     * Runs after onCreate, so binding already exists. The player and its listeners come first,
     * then controlHelper, whose detector, builder, session and callbacks are set before the
     * collectors that use them are launched.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        aliPlayer = AliPlayerFactory.createAliPlayer(this)

        aliPlayer.setOnStateChangedListener(CallbackDispatcher2(this, 10))
        aliPlayer.setOnPreparedListener(SwitchCallbackAdapter(this, 12))
        aliPlayer.setOnCompletionListener(MultiListener(this, 11))
        aliPlayer.setOnErrorListener(ForwardingListener2(this, 11))
        // No class in the tree handles this screen's first rendered frame; as on the Apsara player
        // fragment, the callback does nothing.
        aliPlayer.setOnVideoRenderedListener { _, _ -> }
        aliPlayer.setOnInfoListener(MultiListener2(this, 10))
        aliPlayer.setOnSeekCompleteListener(MultiCallbackHandler(this, 10))
        aliPlayer.setOnLoadingStatusListener(VodLoadingListener(this))
        aliPlayer.setOnSubtitleDisplayListener(SubtitleListener(this))

        // Initialize the control helper
        controlHelper = GoPlayVodControllerHelper(
            this,
            viewModel,
            binding.adsControlView,
            binding.videoControlView,
            binding.videoGestureView
        )

        // Setup gesture detector
        val gestureListener = VodGestureListener(controlHelper)
        // Touch gestures reach VodGestureListener through this detector stored on the helper.
        controlHelper.gestureDetector = GestureDetector(this, gestureListener)

        // Setup MediaSession and PlaybackState
        val mediaSession = MediaSessionCompat(this, "go-play-vod").also {
            // Registers the session's controller on this activity, and sets the media button
            // receiver explicitly to null.
            MediaControllerCompat.setMediaController(this, it.controller)
            it.setMediaButtonReceiver(null)
        }

        // The session starts as PLAYING at position 0 and speed 1. The builder is kept on the
        // helper so the STARTED and PAUSED branches only swap state and actions.
        controlHelper.playbackStateBuilder = PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1f)
            .setActions(
                PlaybackStateCompat.ACTION_PLAY_PAUSE
                        or PlaybackStateCompat.ACTION_PAUSE
            )

        mediaSession.setPlaybackState(controlHelper.playbackStateBuilder?.build())
        mediaSession.setCallback(VodSessionCallback(controlHelper))
        // The session is activated only after its state and callback are set. onDestroy later
        // releases it through controlHelper.mediaSession.
        mediaSession.isActive = true
        controlHelper.mediaSession = mediaSession

        // Button actions
        controlHelper.videoControlView.onCCButtonPressed = {
            val dialogView = layoutInflater.inflate(R.layout.layout_dialog_cc, null)
            subtitleDialog = PlayerOptionsDialog(this, dialogView)

            val bookshelfUtils = BookshelfUtils(this)
            val adapter = BookshelfAdapter2(bookshelfUtils)
            dialogView.findViewById<RecyclerView>(R.id.list_subs).apply {
                // The list shows a copy of viewModel.subtitleModels taken at the press. Each press
                // makes a new dialog and adapter and replaces subtitleDialog; controls are hidden
                // before the dialog shows.
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
                setHasFixedSize(true)
            }

            adapter.registerFactories(ListUtils.createRenderers(viewModel.subtitleModels.toList()))
            adapter.setItems(viewModel.subtitleModels.toList())

            controlHelper.setControlsVisible(false)
            subtitleDialog?.let { PlayerOptionsDialog.show(it) }
        }

        // The same lambda serves the ads and video controls, so back closes the screen in both.
        val backButtonAction = { finish() }
        controlHelper.adsControlView.onBackPressed = backButtonAction
        controlHelper.videoControlView.onBackPressed = backButtonAction

        // Every seek is accurate. Only a seekType of 0 or more sends TrackedEvent2. For example,
        // seekType 1 to 65000 logs 65000 as the target, together with the value position holds at
        // that moment.
        controlHelper.videoControlView.seekTo = { seekType, seekPosition ->
            aliPlayer.seekTo(seekPosition, IPlayer.SeekMode.Accurate)

            if (seekType >= 0) {
                eventTracker.track(
                    TrackedEvent2(
                        sessionId,
                        viewModel.apsaraData.value?.title ?: "",
                        viewModel.videoUid,
                        viewModel.videoType,
                        false,
                        true,
                        seekType.toInt(),
                        seekPosition.toInt(),
                        position.toInt()
                    )
                )
            }
        }

        this.controlHelper = controlHelper

        // Player settings
        binding.aliView.setSecure(true)
        // The surface was just marked secure, so its frames stay out of screenshots and non-secure
        // displays. Surface and touch handling go to helper classes built with this activity.
        binding.aliView.holder.addCallback(VodSurfaceCallback(this))
        binding.root.setOnTouchListener(VodTouchListener(this, 1))

        // Cast is hidden on both control views.
        controlHelper.adsControlView.setCastVisibility(false)
        controlHelper.videoControlView.setCastVisibility(false)


        // Handling Intent extras
        val videoId = intent.getStringExtra(VIDEO_ID_EXTRA)
        // finish() only schedules closing, so the collectors below are still launched even when
        // the id is missing.
        if (videoId.isNullOrEmpty()) {
            LogHub.info("videoId must not be null or empty")
            finish()
        } else {
            // The match is case-sensitive: "movie_trailer" marks a trailer, "Trailer" does not.
            if (videoId.contains("trailer", false))
                isTrailer = true
            // May be null, as it is for intents from createIntent, which store a null parcelable.
            val paramsData = intent.getParcelableExtra<ApsaraData>(APSARA_DATA_EXTRA)
            viewModel.setupApsaraCredential(videoId, paramsData)
        }

        // A null value is skipped. The jobs launched inside run on lifecycleScope, so a later
        // emission does not cancel them.
        lifecycleScope.launch {
            viewModel.apsaraData.collectLatest {
                it?.let {
                    binding.videoControlView.setVideoTitle(it.title)
                    // Only the first source is used; an empty sources list throws here.
                    val firstVideoSource = it.sources[0]

                    // Only an authType of exactly "sts" builds VidSts from the decrypted auth
                    // values. Any other type uses the source's play auth token and region.
                    if (firstVideoSource.authType == "sts") {
                        val sts = firstVideoSource.getDecryptedAuth()

                        val vidSts = VidSts()
                        vidSts.setVid(it.apsaraVideoId)
                        vidSts.setAccessKeyId(sts["k_id"].asString)
                        vidSts.setAccessKeySecret(sts["k_sec"].asString)
                        vidSts.setSecurityToken(sts["sec_t"].asString)
                        vidSts.setRegion(sts["reg"].asString)

                        aliPlayer.setDataSource(vidSts);
                    } else {
                        val vidAuth = VidAuth()

                        vidAuth.setVid(it.apsaraVideoId)

                        vidAuth.setRegion(firstVideoSource.getRegion())
                        vidAuth.setPlayAuth(firstVideoSource.play_auth)

                        aliPlayer.setDataSource(vidAuth);
                    }
                    // Watchdog: if STARTED has not cancelled this job within 10 seconds, it
                    // enqueues a sync with the current position and asks the view model to restart
                    // playback.
                    retryJob = lifecycleScope.launch {
                        delay(10000) // 10-second delay

                       viewModel.enqueueWatchSyncWork(false, position, createdTime);
                        viewModel.restartPlayback()
                    }

                    // repeatOnLifecycle re-runs the block each time the activity reaches STARTED.
                    // So after every return from the background the player is prepared again, the
                    // subtitle models are cleared, and each external subtitle URL is added again.
                    lifecycleScope.launch {
                        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            aliPlayer.prepare();

                            //now add subtitles
                            viewModel.subtitleModels.clear()

                            // A null subtitles list adds nothing.
                            firstVideoSource.subtitles?.let {
                                val subs = it;
                                for (subtitle in subs) {
                                    aliPlayer.addExtSubtitle(subtitle.url);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Maps each view-model state to player commands, session playback state, the play/pause
        // icon, watch sync and analytics. States without a branch are ignored.
        lifecycleScope.launch {
            viewModel.mediaPlayerState.collectLatest { state ->
                when (state) {
                    // Marks playback as begun, which allows syncing in later branches. It also
                    // resets the beacon window, since sessionStartTime and lastReportTime both
                    // become now.
                    MediaPlayerState.STARTED -> {
                        isPlaying = true;
                        aliPlayer.start()

                        // Update PlaybackState
                        controlHelper.playbackStateBuilder?.setState(
                            PlaybackStateCompat.STATE_PLAYING, 0, 1f
                        )?.setActions(
                            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PAUSE
                        )
                        controlHelper.mediaSession?.setPlaybackState(
                            controlHelper.playbackStateBuilder?.build()
                        )
                        controlHelper.activeControlView.setPlayPauseIcon(true)
                        // Cancelling first means repeated STARTED states leave a single reporting
                        // loop.
                        periodicUpdateJob?.cancel()
                        sessionStartTime = System.currentTimeMillis()

                        lastReportTime = System.currentTimeMillis();

                        // Sends a beacon every 5 minutes while playing; PAUSED, STOPPED and
                        // COMPLETED cancel it. Twelve minutes of play gives beacons at 5 and 10
                        // minutes.
                        periodicUpdateJob = lifecycleScope.launch {
                            while (true) {
                                delay(300000L) //5 mins
                                reportWatchProgress(this@GoPlayVodActivity, false);
                            }
                        }
                        // Playback has started, so the 10-second restart watchdog is dropped.
                        retryJob?.cancel()
                        retryJob = null
                        eventTracker.track(
                            AnalyticsEvent14(
                                sessionId,
                                viewModel.apsaraData.value?.title ?: "",
                                viewModel.videoUid,
                                viewModel.videoType,
                                false,
                                true,
                                false,
                                ""
                            )
                        )
                    }

                    // The actions switch to PLAY and PLAY_PAUSE, so a media button can resume
                    // playback.
                    MediaPlayerState.PAUSED -> {
                        aliPlayer.pause()
                        periodicUpdateJob?.cancel()

                        // Update PlaybackState

                        controlHelper.playbackStateBuilder?.setState(
                            PlaybackStateCompat.STATE_PAUSED, 0, 1f
                        )?.setActions(
                            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY
                        )
                        controlHelper.mediaSession?.setPlaybackState(
                            controlHelper.playbackStateBuilder?.build()
                        )

                        controlHelper.activeControlView.setPlayPauseIcon(false)
                        // Each pause of a started non-trailer enqueues sync work and sends a
                        // beacon covering lastReportPosition up to position.
                        if (!isTrailer && isPlaying) {
                            viewModel.enqueueWatchSyncWork(false, position, createdTime);

                            reportWatchProgress(this@GoPlayVodActivity, false);
                        }
                        eventTracker.track(
                            AnalyticsEvent7(
                                sessionId,
                                viewModel.apsaraData.value?.title ?: "",
                                viewModel.videoUid,
                                viewModel.videoType,
                                false,
                                true,
                                position.toInt(),
                                elapsedSeconds.toInt()
                            )
                        )
                    }

                    // onStop also pushes this state, so leaving the screen stops the player and
                    // syncs progress. Here the playback state goes through
                    // controlHelper.updatePlaybackState instead of the builder.
                    MediaPlayerState.STOPPED -> {
                        aliPlayer.stop()
                        periodicUpdateJob?.cancel()
                        if (!isTrailer && isPlaying) {
                            viewModel.enqueueWatchSyncWork(false, position, createdTime);

                            reportWatchProgress(this@GoPlayVodActivity, false);
                        }
                        controlHelper.updatePlaybackState()
                        controlHelper.activeControlView.setPlayPauseIcon(false)

                        eventTracker.track(
                            MiscAnalyticsEvent(
                                sessionId,
                                viewModel.apsaraData.value?.title ?: "",
                                viewModel.videoUid,
                                viewModel.videoType,
                                false,
                                true,
                                position.toInt(),
                                elapsedSeconds.toInt(),
                                false,
                                ""
                            )
                        )
                    }

                    // Same as STOPPED, except the sync and the beacon pass true and the activity
                    // finishes after the event is sent.
                    MediaPlayerState.COMPLETED -> {
                        aliPlayer.stop()
                        periodicUpdateJob?.cancel()
                        if (!isTrailer && isPlaying) {
                            viewModel.enqueueWatchSyncWork(true, position, createdTime);

                            reportWatchProgress(this@GoPlayVodActivity, true);
                        }
                        eventTracker.track(
                            AnalyticsEvent16(
                                sessionId,
                                viewModel.apsaraData.value?.title ?: "",
                                viewModel.videoUid,
                                viewModel.videoType,
                                false,
                                true,
                                elapsedSeconds.toInt()
                            )
                        )

                        controlHelper.updatePlaybackState()
                        controlHelper.activeControlView.setPlayPauseIcon(false)
                        finish()
                    }

                    // Hides the loading animation and shows the duration, then picks a resume
                    // point. A start-time extra takes priority; otherwise the stored watch history
                    // is used.
                    MediaPlayerState.INITIALIZED -> {
                        binding.progressPlayerLoading.visibility = View.GONE
                        val duration = aliPlayer.duration
                        controlHelper.activeControlView.setEndTime(duration)

                        // The extra is in seconds and seekTo takes milliseconds, so 90 seeks to
                        // 90000. The default of -1 means no extra; the null Serializable stored by
                        // createIntent also reads as -1.
                        val startTimeFromExtra = intent.getLongExtra(START_TIME_EXTRA, -1L)

                        if (startTimeFromExtra >= 0L) {
                            // Nếu EXTRA_START_TIME có giá trị, thực hiện seekTo ngay
                            aliPlayer.seekTo(
                                startTimeFromExtra * 1000,
                                IPlayer.SeekMode.Accurate
                            )
                        } else {
                            // Nếu không có giá trị từ EXTRA_START_TIME, thực hiện logic lấy từ ViewModel
                            lifecycleScope.launch {
                                // Takes only the first emission for this video's uid. A missing
                                // row or missing watchedTill gives null, and a stored value is
                                // passed to seekTo unchanged.
                                val watchTime: Long? =
                                    viewModel.watchHistoryRepo.database.watchDetailDao()
                                        .flowByUid(viewModel.videoUid)
                                        .first()?.watchedTill?.toLong()

                                if (watchTime != null) {
                                    // Nếu có, thực hiện seekTo với giá trị lấy được từ ViewModel
                                    aliPlayer.seekTo(watchTime, IPlayer.SeekMode.Accurate)
                                } else {
                                    // Nếu không có giá trị, chuyển sang trạng thái STARTED
                                    viewModel.updateMediaPlayerState(MediaPlayerState.STARTED)
                                }
                            }
                        }
                        // Logged once per INITIALIZED state, whichever resume path was taken.
                        eventTracker.track(
                            TrackedEvent2(
                                sessionId,
                                viewModel.apsaraData.value?.title ?: "",
                                viewModel.videoUid,
                                viewModel.videoType,
                                false,
                                true
                            )
                        )
                    }

                    else -> {

                    }

                }
            }
        }

        // In each pair, the first external track is deselected and the second selected. Any open
        // options dialog is then dismissed, and the system UI is hidden again.
        lifecycleScope.launch {
            viewModel.subtitleSelectionFlow.collectLatest { pair ->
                aliPlayer.selectExtSubtitle(pair.first, false)
                aliPlayer.selectExtSubtitle(pair.second, true)
                subtitleDialog?.dismiss { EventTracker.hideSystemUi(this@GoPlayVodActivity) }
            }
        }


    }

    /**
     * Reporting loop started by STARTED; null before the first start.
     */
    private var periodicUpdateJob: Job? = null

    /**
     * Hiding is reapplied on every resume, so the player stays immersive after the user returns.
     */
    override fun onResume() {
        super.onResume()

        EventTracker.hideSystemUi(this);
    }

    /**
     * videoSize is saved even when null; onCreate restores it only when the key is present.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(VideoSizeKey, videoSize)
        super.onSaveInstanceState(outState)
    }

    /**
     * Each stop pushes STOPPED, which stops the player, cancels the beacon loop and syncs
     * progress. On return, repeatOnLifecycle prepares the player again.
     */
    override fun onStop() {
        super.onStop()

        viewModel.updateMediaPlayerState(MediaPlayerState.STOPPED)
    }

    /**
     * On Android O and later, leaving through Home or an app switch moves playback into
     * picture-in-picture, if the device has that feature.
     */
    override fun onUserLeaveHint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                val params = PictureInPictureParams.Builder().build()
                enterPictureInPictureMode(params)
            }
        }
    }

    /**
     * Controls are hidden on entering picture-in-picture. Leaving it changes nothing here.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        if (isInPictureInPictureMode) {
            controlHelper.setControlsVisible(false);
        }
    }

    /**
     * Restart watchdog launched by the apsaraData collector; STARTED cancels it and clears it to
     * null.
     */
    private var retryJob: Job? = null


    /**
     * Survives recreation through the saved-state bundle.
     */
    var videoSize: Pair<Int, Int>? = null
    /**
     * The options dialog shown most recently; each CC press replaces it.
     */
    @JvmField var subtitleDialog: PlayerOptionsDialog? = null
    /**
     * A new random id for each activity instance, shared by all analytics events that instance
     * sends.
     */
    var sessionId: String = UUID.randomUUID().toString()

    /**
     * Window for watch beacons: sessionStartTime marks the latest STARTED, while lastReportTime
     * and lastReportPosition mark where the previous beacon ended. lastReportPosition starts at 0.
     */
    private var sessionStartTime = 0L;
    private var lastReportTime = 0L;
    private var lastReportPosition = 0L;


    companion object IntentBuilder {
        const val ZERO_VALUE = 0

        /**
         * Sends one beacon spanning from the previous report to now, then moves the window start
         * forward. If the last beacon ended at 60000 and position is now 360000, this beacon
         * covers 60000 to 360000 and the next one starts from 360000.
         */
        fun reportWatchProgress(activity: GoPlayVodActivity, forceReport: Boolean) {
            activity.viewModel.trackWatchEventBeacon(
                activity.lastReportPosition, activity.position, activity.sessionStartTime, activity.lastReportTime
            )
            //store the last report time
            activity.lastReportTime = System.currentTimeMillis();
            activity.lastReportPosition = activity.position;


        }

        private const val VideoSizeKey = "VideoSizeKey"
        private const val VIDEO_ID_EXTRA = "VIDEO_ID_EXTRA"
        private const val APSARA_DATA_EXTRA = "APSARA_DATA_EXTRA"
        private const val START_TIME_EXTRA = "START_TIME_EXTRA"

        /**
         * Builds a launch intent with only the video id. The Apsara data and start-time extras are
         * present but null, so onPostCreate gets no parcelable and INITIALIZED falls back to watch
         * history.
         */
        fun createIntent(
            context: Context?,
            videoId: String,
        ): Intent {
            return Intent(context, GoPlayVodActivity::class.java).apply {
                putExtra(
                    VIDEO_ID_EXTRA,
                    videoId
                )
                putExtra(APSARA_DATA_EXTRA, null as Parcelable?)
                putExtra(START_TIME_EXTRA, null as Serializable?)

            }
        }
    }


}

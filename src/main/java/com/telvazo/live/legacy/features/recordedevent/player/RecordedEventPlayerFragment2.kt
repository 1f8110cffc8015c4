/*
 * Plays one recorded live event as a page inside a swipe pager. It builds its view binding by
 * hand, turns the parcelled SwipeupArgument into eventArg, and on the first resume wires the child
 * video player, orientation layout, a thumbnail banner, a paged recommendations drawer and
 * first-run hints. Stream details flow from EventDetailViewModel.streamData into
 * RecordedEvent2ViewModel, and its streamData is collected to fill in a blank eventArg and send
 * page-view analytics once. The argsInjected flag runs the resume setup once; refresh() clears it
 * and ends tracking, so the next resume repeats the setup. A broadcast receiver, registered on
 * resume and unregistered on pause, opens share and shop dialogs, and BounceDrawerListener plays a
 * one-off bounce of the recommendations drawer.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import com.telvazo.common.interfaces.ActivityDialogContainerRetriever
import app.support.EventSink as AnalyticsTracker
import app.support.NamedAnalyticsEvent
import app.support.AnalyticsEvent5 as RecordedEventErrorEvent
import app.support.TrackingEvent as RecordedEventEndEvent
import app.support.FragmentExtKt
import app.support.putSourceExtras
import app.support.LogHub as AppLog
import app.support.AuthDialogLauncher
import app.support.BannerLoadingBinding
import app.support.EventTracker as ContextUtils
import app.support.IsoDateFormats as DateFormats
import app.support.FragmentRecordedEventPlayerLayerBinding
import app.support.GridSpacingItemDecoration
import app.support.RecordedEventKeyboardListener
import app.support.PopupLiveShopBinding
import app.support.RecommendationDrawerBinding
import app.support.RecordedEventCardListener
import app.support.SharedPrefsUtils
import app.support.ShopWaitingItemAdapter
import app.support.AnalyticsEvent5 as ShopPopupEvent
import app.support.AuthSession
import app.support.UnitValue
import app.support.AnalyticsEvents
import app.support.StreamStatus as StreamStatusUtils
import app.support.PageViewEvent
import app.support.VideoPlayerController
import app.support.dpToPx
import app.support.hide
import app.support.show
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livecontainer.PagedRecommendationAdapter
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel
import com.telvazo.live.legacy.features.recordedevent.argument.RecordedEventArgument
import com.telvazo.live.legacy.features.recordedevent.viewmodel.RecordedEventViewModel
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import com.telvazo.live.legacy.features.swipe.SwipeupViewModel
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument
import com.telvazo.live.legacy.features.home.details.EventDetailViewModel
import com.telvazo.live.legacy.features.livecontainer.LiveHostViewModel
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.eventend.EventEndView
import com.telvazo.live.legacy.features.recordedevent.guideview.DoubleTapGuideView
import com.telvazo.live.legacy.utils.event.doOnAnimationEnd
import com.telvazo.common.views.HandleDrawerLayout
import com.telvazo.common.views.share.ShareBottomSheetDialogView
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.android.data.models.auth.ui.AuthDialogType
import com.telvazo.android.auth.ui.AuthenticationActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBindings
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.onboarding.tooltip.AlohaTooltip
import com.obvaria.asphalt.aloha.onboarding.tooltip.Floating
import com.obvaria.asphalt.aloha.onboarding.tooltip.Right
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipTarget
import com.obvaria.asphalt.aloha.utils.isTalkBackOn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.math.roundToLong

/**
 * Implements SwipeHostActivity.Refreshable so the pager host can call refresh(), which ends
 * analytics and re-arms the one-time setup in onResume.
 */
class RecordedEventPlayerFragment2 : Fragment(), SwipeHostActivity.Refreshable {
    /**
     * The first three view models are scoped to this fragment, so each pager page gets its own;
     * the last two are scoped to the host activity and shared by every page.
     */
    val recordedEventViewModel: RecordedEventViewModel by viewModels()
    val recordedEvent2ViewModel: RecordedEvent2ViewModel by viewModels()
    private val eventDetailViewModel: EventDetailViewModel by viewModels()
    val liveHostViewModel: LiveHostViewModel by activityViewModels()
    val swipeupViewModel: SwipeupViewModel by activityViewModels()

    /**
     * Messages already sent by reportError; a repeated message is dropped, so each distinct
     * message is tracked at most once per fragment instance.
     */
    private val shownErrorMessages = hashSetOf<String>()
    val recommendationAdapter = PagedRecommendationAdapter()
    /**
     * Top offset in pixels where a landscape video starts when the device is held upright: the
     * viewer height plus two top margins. It is lazy because resources need an attached fragment.
     */
    private val landscapeMarginTop: Int by lazy {
        val height = resources.run {
            getDimensionPixelSize(R.dimen.live_stream_viewer_height) + getDimensionPixelSize(R.dimen.live_stream_viewer_margin_top) +
                getDimensionPixelSize(R.dimen.live_stream_video_margin_top)
        }
        height
    }
    /**
     * Built lazily on first access, since requireContext() throws before the fragment is attached.
     */
    internal val selfRemovingOrientationListener by lazy {
        val context = requireContext()
        object : OrientationEventListener(context) {
            override fun onOrientationChanged(orientation: Int) {
                // stops listening once a real orientation has been reported
                if (orientation != ORIENTATION_UNKNOWN) {
                    disable()
                }
            }
        }
    }

    /**
     * Enabled from construction but registered with the activity's dispatcher only during the
     * onResume setup, with this fragment as owner, and routes back presses to handleBack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    /**
     * The share sheet and the dialog cards holding it and the shop popup are kept as fields so
     * click handlers inside them can dismiss the card that contains them.
     */
    private var shareBottomSheet: ShareBottomSheetDialogView? = null
    private var shareDialogCard: AlohaCard? = null
    private var shopDialogCard: AlohaCard? = null
    /**
     * Created in onCreate; registered under LiveStream.Actions on every resume and unregistered on
     * every pause, so broadcasts reach only the resumed page.
     */
    private lateinit var broadcastReceiver: LiveStreamBroadcastReceiver
    private var globalLayoutListener: RecordedEventKeyboardListener? = null
    /**
     * drawerBounceEnabled marks that the drawer is moving for the automatic bounce, so slides move
     * the content and the open is not treated as a user open; drawerResetPending outlives it until
     * the drawer closes, so onDrawerClosed restores translation, handle and scrim.
     * bounceRecommendationDrawerLayout sets both together.
     */
    var drawerBounceEnabled = false
    var drawerResetPending = false

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window, so
     * code that can run late, such as the bounce coroutine and the animator end, reads _binding
     * instead.
     */
    private var _binding: FragmentRecordedEventPlayerLayerBinding? = null
    val binding get() = _binding!!
    /**
     * Looked up from the child fragment manager in setupMediaPlayerFragment; until then, or if
     * that child is not a VideoPlayerController, taps and orientation calls reach nothing through
     * the safe calls.
     */
    var mediaPlayerFragment: VideoPlayerController? = null
    /**
     * Set in onViewCreated and possibly replaced by updateArgumentFromStream; reading it before
     * onViewCreated throws.
     */
    lateinit var eventArg: RecordedEventArgument
    /**
     * Set by logEventArguments and cleared by endEventTracking, so the end event goes out only
     * after a played event and only once.
     */
    private var analyticsStarted = false
    /**
     * Gates the one-time setup in onResume; refresh() clears it so the setup runs again.
     */
    private var argsInjected = false
    private lateinit var gestureDetector: GestureDetector
    private lateinit var drawerListener: BounceDrawerListener
    private lateinit var sharedPrefsUtils: SharedPrefsUtils
    var alohaTooltip: AlohaTooltip? = null
    /**
     * Makes trackFullStreamView send its analytics once per fragment instance; refresh() does not
     * clear it.
     */
    private var playbackTracked = false

    /**
     * Holds the delayed drawer bounce so onPause can cancel it.
     */
    private var initJob: Job? = null

    /**
     * When the page was the root of a deeplink launch, the pager is paused, or a deeplink was
     * already handled, back starts HomeActivity2, reusing an existing copy at the top and clearing
     * activities above it, then finishes every activity in the task affinity; otherwise only the
     * host activity finishes.
     */
    fun handleBack() {
        val isDeeplinkAppStart = requireArguments().getBoolean("WAS_DEEPLINK_DISPATCH_THE_ROOT", false)
        AppLog.debug("is this the root activity $isDeeplinkAppStart")
        if (isDeeplinkAppStart || swipeupViewModel.isPaused.value == true || swipeupViewModel.isDeeplinkHandled) {
            val homeActivityContext = requireContext()
            val mainIntent = Intent(homeActivityContext, HomeActivity2::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(mainIntent)
            requireActivity().finishAffinity()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Creates the helpers that need a context but no view. The gesture detector maps a single tap
     * to toggling player controls and a double tap to seeking, chosen by where along the video
     * width the tap lands.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPrefsUtils = SharedPrefsUtils(requireContext())
        broadcastReceiver = LiveStreamBroadcastReceiver()
        drawerListener = BounceDrawerListener()
        gestureDetector = GestureDetector(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    mediaPlayerFragment?.toggleControls()
                    return super.onSingleTapConfirmed(e)
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    val width = mediaPlayerFragment?.getMeasuredVideoWidth() ?: 0
                    // With no player or an unmeasured video the width is 0; returning here keeps
                    // the division below from running on zero.
                    if (width <= 0) return false
                    // Example: on a 1000px-wide video a tap at x=700 gives 0.7 and seeks forward,
                    // x=300 gives 0.3 and seeks back, and x=500 falls in the middle band and does
                    // nothing.
                    when {
                        e.x / width >= 0.6 -> {
                            mediaPlayerFragment?.seekForward()
                            binding.seekVideoIndicatorOverlay.seekForward()
                        }

                        e.x / width <= 0.4 -> {
                            mediaPlayerFragment?.seekBackward()
                            binding.seekVideoIndicatorOverlay.seekBackward()
                        }
                    }
                    // Returns false in every branch, so the double tap is never reported as
                    // consumed.
                    return false
                }
            }
        )
    }

    /**
     * The height is a 16:9 box for the screen width, e.g. 1080px wide gives 1080*9/16 = 607px
     * after integer division. For landscape streams on an upright device the video sits between
     * guidelines at landscapeMarginTop and landscapeMarginTop + height with the bottom background
     * shown; with the device turned, both guidelines go to 0, the background is hidden and the
     * window goes fullscreen. Portrait streams only hide the background and clear fullscreen.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun updateLayoutForOrientation() {
        val width = ContextUtils.getScreenSize(requireContext()).width
        val height = width.times(9).div(16)
        if (eventArg.isLandscape) {
            val constraints = ConstraintSet()
            constraints.clone(binding.contentRoot)
            val isInPortrait = requireActivity().resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT
            if (isInPortrait) {
                constraints.setGuidelineBegin(binding.landscapeStreamPortraitDeviceTopGuideline.id, landscapeMarginTop)
                constraints.setGuidelineBegin(binding.landscapeStreamPortraitDeviceBottomGuideline.id, landscapeMarginTop + height)
                constraints.setVisibility(binding.bottomBackground.id, ConstraintSet.VISIBLE)
            } else {
                constraints.setGuidelineBegin(binding.landscapeStreamPortraitDeviceTopGuideline.id, 0)
                val guideLineId = binding.landscapeStreamPortraitDeviceBottomGuideline.id
                constraints.setGuidelineBegin(guideLineId, 0)
                constraints.setVisibility(binding.bottomBackground.id, ConstraintSet.INVISIBLE)
            }
            AppLog.debug("orientation margin handle shift")
            // The player is told about the change before the new constraints are applied to
            // contentRoot.
            mediaPlayerFragment?.handleOrientationChange()
            constraints.applyTo(binding.contentRoot)
            setFullscreenFlag(isInPortrait.not())
        } else {
            binding.bottomBackground.visibility = View.GONE
            setFullscreenFlag(false)
        }
        // Asks for insets again so the navigation bar padding set in addInsets is recomputed for
        // the new layout.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * Dismisses the swipe guide added in onResume: clears its click listener so more taps cannot
     * restart the fade, records the guide as seen in shared preferences so later resumes skip it,
     * and fades it to zero over 300 ms before removing it from the content view.
     */
    fun setupSwipeInstructionUI() {
        val content = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        if (content != null) {
            val overlay = content.findViewById<ViewGroup>(R.id.view_swipe_guide_parent)
            overlay.setOnClickListener(null)
            swipeupViewModel.isOverlayShown.value = false
            sharedPrefsUtils.putBoolean("has_viewed_swipeup_ftue_key", true)
            ValueAnimator.ofFloat(overlay.alpha, 0f).apply {
                duration = 300
                interpolator = LinearInterpolator()
                addUpdateListener {
                    overlay.alpha = (it.animatedValue as Float)
                }
                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            content.removeView(overlay)
                        }
                    }
                )
                start()
            }
        }
    }

    /**
     * Landscape streams let the sensor rotate the activity; every other stream is locked to
     * portrait.
     */
    fun updateRequestedOrientation() {
        if (eventArg.isLandscape) requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        else requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Sets or clears only FLAG_FULLSCREEN with bit operations, keeping every other window flag,
     * then writes the attributes back so the window applies them.
     */
    fun setFullscreenFlag(removeSystemInsets: Boolean) {
        val attributes = requireActivity().window.attributes
        if (removeSystemInsets) {
            attributes.flags = attributes.flags or (WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            attributes.flags = attributes.flags and (WindowManager.LayoutParams.FLAG_FULLSCREEN).inv()
        }
        requireActivity().window.attributes = attributes
    }

    /**
     * The pair's first value is the title and its second the message; confirming leaves the page
     * through handleBack.
     */
    fun showErrorDialog(error: Pair<String, String>) {
        AlertDialog.Builder(requireContext())
            .setTitle(error.first)
            .setMessage(error.second)
            .setPositiveButton(getString(R.string.alert_okay_alt)) { _, _ ->
                handleBack()
            }.create().show()
    }

    /**
     * Shown from the onResume setup while the thumbnail banner loads.
     */
    fun showBannerLoading(visible: Boolean) {
        AppLog.debug("show image loading $visible")
        binding.viewBannerLoading.root.run {
            if (visible) show() else hide()
        }
    }

    /**
     * Request code 102 is matched in onActivityResult, which shows the auth dialog and reloads the
     * current pager item after a successful sign-in.
     */
    fun launchAuthentication(source: String) {
        val intent = Intent(requireContext(), AuthenticationActivity::class.java)
        intent.putSourceExtras(source, "Live Stream")
        startActivityForResult(intent, 102)
    }

    /**
     * Deduplicated by message text only, so the same message with another code is not sent again.
     * The event carries the event's identifiers and a combined string, e.g. code E1 and message
     * Timeout become "E1 : Timeout".
     */
    fun reportError(message: String, errorCode: String) {
        if (shownErrorMessages.contains(message)) return
        shownErrorMessages.add(message)
        RecordedEventErrorEvent(
            eventArg.referenceId,
            eventArg.id,
            eventArg.eventName,
            eventArg.sourcePage,
            eventArg.deepLink,
            eventArg.videoId,
            errorCode + " : " + message,
            0
        ).let {
            AnalyticsTracker.tracker?.track(it)
        }
    }

    /**
     * Marks analytics as started, which endEventTracking requires before it sends anything, then
     * logs the argument and tracks a named event with the event's ids, title, source page,
     * deeplink and video id.
     */
    fun logEventArguments() {
        analyticsStarted = true
        AppLog.i("Event Arg : $eventArg")
        AppLog.i("Deeplink from Event Arg : ${eventArg.deepLink}")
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
        ).let {
            AnalyticsTracker.tracker?.track(it)
        }
    }

    /**
     * Relayout runs only while the page is visible, so off-screen pages in the pager are skipped;
     * the header height is updated either way.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.debug("configuration changed ${newConfig.orientation} $isVisible")
        if (isVisible) {
            updateLayoutForOrientation()
        }
        updateHeaderHeight()
    }

    /**
     * Makes the header as tall as the screen minus the status bar, e.g. a 2400px screen with a
     * 90px status bar gives 2310px. Returns early when detached and does nothing when the layout
     * has no header view.
     */
    fun updateHeaderHeight() {
        if (context == null) return

        val screenSize = ContextUtils.getScreenSize(requireContext())
        val statusBarHeight = FragmentExtKt.getStatusBarHeight(requireContext().resources)
        val height = screenSize.height - statusBarHeight
        val headerView = requireView().findViewById<View>(R.id.fragment_header)
        if (headerView != null) {
            headerView.layoutParams.height = height
            headerView.requestLayout()
        }
    }

    /**
     * Runs only after logEventArguments; the flag is cleared first, so a second call, as from
     * refresh followed by onDestroyView, sends nothing. It then sends the end event and resets the
     * view model to its initial state.
     */
    fun endEventTracking() {
        if (!analyticsStarted) return
        analyticsStarted = false
        recordedEventViewModel.onCleared()
        RecordedEventEndEvent(
            eventArg.referenceId,
            eventArg.id,
            eventArg.eventName,
            eventArg.sourcePage,
            eventArg.deepLink,
            eventArg.videoId,
            6
        ).let {
            AnalyticsTracker.tracker?.track(it)
        }
        recordedEventViewModel.reset(recordedEventViewModel.initialState)
    }

    /**
     * Builds FragmentRecordedEventPlayerLayerBinding by looking up each child through
     * requireChildView, so a missing id fails here with its resource name. The root must be a
     * HandleDrawerLayout and the drawer child a ConstraintLayout or the casts throw; the drawer
     * layout fills two constructor slots, as root and as drawer.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_recorded_event_player_layer, container, false)
        val bottomBackground = requireChildView<AppCompatImageView>(view, R.id.bottom_background)
        val contentRoot = requireChildView<ConstraintLayout>(view, R.id.content_root)
        val doubleTapGuideView = requireChildView<DoubleTapGuideView>(view, R.id.double_tap_guide_view)
        val drawerLayout = view as HandleDrawerLayout
        val eventEndedOverlayView = requireChildView<EventEndView>(view, R.id.event_ended_overlay_view)
        val bottomGuideline = requireChildView<Guideline>(view, R.id.landscape_stream_portrait_device_bottom_guideline)
        val topGuideline = requireChildView<Guideline>(view, R.id.landscape_stream_portrait_device_top_guideline)
        val loaderAnimation = requireChildView<LottieAnimationView>(view, R.id.loader_animation)
        val mediaPlayerContainer = requireChildView<FrameLayout>(view, R.id.mediaPlayerFragment)
        val drawerChild = requireChildView<View>(view, R.id.recorded_drawer_layout_child)
        val drawerContent = drawerChild as ConstraintLayout
        // drawerContent fills both the root and the content slots of the nested drawer binding.
        val recommendationDrawer = RecommendationDrawerBinding(
            drawerContent,
            drawerContent,
            requireChildView<TextView>(drawerChild, R.id.empty_description),
            requireChildView<LinearLayout>(drawerChild, R.id.empty_state),
            requireChildView<TextView>(drawerChild, R.id.empty_title),
            requireChildView<TextView>(drawerChild, R.id.error_description),
            requireChildView<AlohaButton>(drawerChild, R.id.error_retry),
            requireChildView<LinearLayout>(drawerChild, R.id.error_state),
            requireChildView<TextView>(drawerChild, R.id.error_title),
            requireChildView<RecyclerView>(drawerChild, R.id.loading_state),
            requireChildView<RecyclerView>(drawerChild, R.id.recommendation_list),
            requireChildView<TextView>(drawerChild, R.id.recommendation_title)
        )
        val seekOverlay = requireChildView<VideoControlViewOverlay>(view, R.id.seek_video_indicator_overlay)
        // The tooltip guide and tooltip layout are looked up only so a missing view fails early;
        // the results are not kept.
        requireChildView<Guideline>(view, R.id.tooltip_guide)
        val tooltipGuideView = requireChildView<View>(view, R.id.tooltip_guide_view)
        requireChildView<ConstraintLayout>(view, R.id.tooltip_layout)
        val bannerLoadingView = requireChildView<View>(view, R.id.view_banner_loading)
        _binding = FragmentRecordedEventPlayerLayerBinding(
            drawerLayout,
            bottomBackground,
            contentRoot,
            doubleTapGuideView,
            drawerLayout,
            eventEndedOverlayView,
            bottomGuideline,
            topGuideline,
            loaderAnimation,
            mediaPlayerContainer,
            recommendationDrawer,
            seekOverlay,
            tooltipGuideView,
            BannerLoadingBinding.bind(bannerLoadingView)
        )
        // The super result is not used; the drawer layout is returned as the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return drawerLayout
    }

    /**
     * Returns the child with this id from the parent's hierarchy or throws with the readable
     * resource name of the id.
     */
    private fun <T : View> requireChildView(parent: View, id: Int): T =
        ViewBindings.findChildViewById<T>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    /**
     * Copies each field of the parcelled SwipeupArgument into a RecordedEventArgument;
     * getSwipeupArgument reads the bundle on every call and throws when the ARGUMENT parcel is
     * absent. eventGenre is asserted non-null, so a missing genre throws here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val videoId = getSwipeupArgument().videoId
        val isLandscape = getSwipeupArgument().isLandscape
        val mediaPlayer = getSwipeupArgument().mediaPlayer
        val performerUsername = getSwipeupArgument().performerUsername
        val performerPicture = getSwipeupArgument().performerPicture
        val performerName = getSwipeupArgument().performerName
        val performerLikes = getSwipeupArgument().performerLikes
        val performerAppLink = getSwipeupArgument().performerAppLink
        val performerWebLink = getSwipeupArgument().performerWebLink
        val performerFollowable = getSwipeupArgument().performerFollowable
        val performerFollowed = getSwipeupArgument().performerFollowed
        val eventViewCount = getSwipeupArgument().eventViewCount
        val eventTime = getSwipeupArgument().eventTime
        val eventName = getSwipeupArgument().eventName
        val eventDescription = getSwipeupArgument().eventDescription
        val eventGenre = getSwipeupArgument().eventGenre!!
        val id = getSwipeupArgument().id
        val referenceId = getSwipeupArgument().referenceId
        val sourcePage = getSwipeupArgument().sourcePage
        val deepLink = getSwipeupArgument().deepLink
        AppLog.i("Deeplink from arguments : $deepLink")
        val argument = RecordedEventArgument(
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
            eventGenre,
            id,
            referenceId,
            sourcePage,
            deepLink
        )
        AppLog.i("Event Arg : $argument")
        AppLog.i("Deeplink from Event Arg : ${argument.deepLink}")
        eventArg = argument
        // Starts loading the event's details by reference id; results arrive through streamData,
        // which the onResume setup forwards to RecordedEvent2ViewModel.
        eventDetailViewModel.initForEventId(eventArg.referenceId, null, null, false)
        // In clean mode the header is taken out of layout, and it returns when clean mode ends.
        recordedEvent2ViewModel.isCleanMode.observe(viewLifecycleOwner) { isHidden ->
            requireView().findViewById<View>(R.id.fragment_header)?.apply {
                visibility = if (isHidden.not()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The first resume after creation or after refresh() sets argsInjected and does the full
     * setup; later resumes skip to the part below the block, which runs every time.
     */
    override fun onResume() {
        super.onResume()
        AppLog.debug("injecting args on resume ${hashCode()} $argsInjected")
        if (!argsInjected) {
            argsInjected = true
            swipeupViewModel.isPaused.value = false
            // Removing earlier observers first keeps a repeated setup after refresh() from
            // forwarding each stream twice.
            eventDetailViewModel.streamData.removeObservers(viewLifecycleOwner)
            eventDetailViewModel.streamData.observe(viewLifecycleOwner) { stream ->
                recordedEvent2ViewModel.onStreamStarted(stream)
            }

            // With this fragment as owner, the callback is active only while the fragment is
            // started and goes away when it is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

            binding.viewBannerLoading.closeButton.setOnClickListener {
                handleBack()
            }
            updateRequestedOrientation()

            // Runs on the view lifecycle scope, so stream collection stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                setupMediaPlayerFragment()
            }

            // Relayouts on global layout changes; the listener is removed from the content view's
            // tree observer in onDestroyView.
            globalLayoutListener = RecordedEventKeyboardListener(
                requireActivity(),
                {
                    updateLayoutForOrientation()
                },
                this
            )
            updateLayoutForOrientation()

            viewLifecycleOwner.lifecycleScope.launch {
                addInsets()
            }
            showBannerLoading(true)

            // RGB_565 takes two bytes per pixel instead of four and drops alpha; a dark system
            // drawable shows until the thumbnail loads.
            val options = RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565)

            Glide.with(this)
                .asBitmap()
                .apply(options)
                .placeholder(
                    android.R.drawable.screen_background_dark
                ).encodeFormat(Bitmap.CompressFormat.JPEG)
                .load(getSwipeupArgument().thumbnailUrl)
                .into(binding.viewBannerLoading.bannerImage)

            liveHostViewModel.referenceId = eventArg.referenceId

            // Recommendations show in a two-column grid; the spacing decoration is added only when
            // none is present, so repeated setups after refresh() do not stack spacing.
            recommendationAdapter.onItemClickListener = InitDrawerLayoutAction(this)
            binding.recordedDrawerLayoutChild.recommendationList.adapter = recommendationAdapter
            binding.recordedDrawerLayoutChild.recommendationList.layoutManager = GridLayoutManager(requireContext(), 2)
            if (binding.recordedDrawerLayoutChild.recommendationList.itemDecorationCount == 0) binding.recordedDrawerLayoutChild.recommendationList.addItemDecoration(
                GridSpacingItemDecoration(
                    dpToPx(8).toInt(),
                    dpToPx(12).toInt()
                )
            )

            binding.drawerLayout.addDrawerListener(drawerListener)

            // The first-run swipe guide shows until setupSwipeInstructionUI records it as seen and
            // is skipped while TalkBack is on; the tooltip below is shown in either case.
            if (!sharedPrefsUtils.getBoolean("has_viewed_swipeup_ftue_key", false)) {
                if (requireActivity().isTalkBackOn().not()) {
                    swipeupViewModel.isOverlayShown.value = true
                    val content = requireActivity().findViewById<ViewGroup>(android.R.id.content)
                    if (content != null) {
                        val swipeGuideView = layoutInflater.inflate(R.layout.view_swipe_guide, content, false)
                        content.addView(swipeGuideView)
                        // Starts transparent after being added and fades in over 300 ms; tapping
                        // it runs the fade-out and removal.
                        swipeGuideView.alpha = 0f
                        swipeGuideView.setOnClickListener {
                            setupSwipeInstructionUI()
                        }
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = 300
                            interpolator = LinearInterpolator()
                            addUpdateListener {
                                swipeGuideView.alpha = (it.animatedValue as Float)
                            }
                        }.start()
                    }
                }

                // Points up at tooltipGuideView; its action dismisses it through the field, which
                // is assigned before the tooltip is shown.
                alohaTooltip = AlohaTooltip(
                    requireActivity(),
                    TooltipData(
                        Floating(
                            TooltipNotchDirection.UP,
                            Right()
                        ),
                        TooltipTarget(
                            binding.tooltipGuideView
                        ),
                        false,
                        getString(R.string.live_host_guide_title),
                        getString(R.string.live_host_guide_message),
                        { alohaTooltip?.dismiss() }
                    )
                )
                alohaTooltip?.show()
            }

            viewLifecycleOwner.lifecycleScope.launch {
                listenRecommendations()
            }
            // hasPendingRefresh lives on the activity-scoped view model, so once any page sets it,
            // later pages skip the bounce.
            if (liveHostViewModel.hasPendingRefresh.not()) {
                liveHostViewModel.hasPendingRefresh = true
                // Runs on a Default-dispatcher scope not tied to the fragment; onPause cancels it,
                // ending the 4 s wait before the drawer opens.
                initJob = CoroutineScope(Dispatchers.Default).launch {
                    bounceRecommendationDrawerLayout()
                }
            }
            // The ended overlay's layout follows the stream orientation, and its action opens the
            // recommendations drawer from the right.
            binding.eventEndedOverlayView.run {
                applyOverlayConstraints(eventArg.isLandscape.not())
                setPerformerName(eventArg.performerName)
                onActionClick = {
                    this@RecordedEventPlayerFragment2.binding.drawerLayout.openDrawer(Gravity.RIGHT)
                }
            }
            // Both guide icons get the same top margin, picked by stream orientation; tapping the
            // guide hides it.
            val doubleTapGuideView = binding.doubleTapGuideView
            val isPortrait = eventArg.isLandscape.not()
            (doubleTapGuideView.binding.guideFfwdIcon.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                doubleTapGuideView.context.resources.getDimensionPixelSize(
                    if (isPortrait) R.dimen.double_tap_guide_icon_margin_top_portrait
                    else R.dimen.double_tap_guide_icon_margin_top_landscape
                )
            (doubleTapGuideView.binding.guideRewindIcon.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                doubleTapGuideView.context.resources.getDimensionPixelSize(
                    if (isPortrait) R.dimen.double_tap_guide_icon_margin_top_portrait
                    else R.dimen.double_tap_guide_icon_margin_top_landscape
                )
            doubleTapGuideView.setOnClickListener {
                doubleTapGuideView.visibility = View.GONE
            }
        }
        // Runs on every resume: marks this page's event as active, chooses the tracking source,
        // records this event's deeplink and registers the receiver that onPause unregisters.
        swipeupViewModel.activeEventId.value = eventArg.referenceId

        // The source is picked before updateDeeplink runs with this event's link: the stored last
        // deeplink, or the activity intent's data when that is empty.
        recordedEventViewModel.trackingSource =
            if (swipeupViewModel.lastDeeplink.isEmpty()) requireActivity().intent.data.toString() else swipeupViewModel.lastDeeplink
        swipeupViewModel.updateDeeplink(eventArg.deepLink)
        ContextUtils.register(requireContext(), broadcastReceiver, "LiveStream.Actions")
    }

    /**
     * Cancels a pending bounce so it cannot fire on a page that is leaving, marks the pager
     * paused, which handleBack treats as a reason to go home, and unregisters the receiver.
     */
    override fun onPause() {
        super.onPause()
        initJob?.cancel()
        initJob = null
        swipeupViewModel.isPaused.value = true
        ContextUtils.unregister(requireContext(), broadcastReceiver)
    }

    /**
     * The keyboard listener is removed and tracking ended while views still exist; _binding is
     * nulled last.
     */
    override fun onDestroyView() {
        globalLayoutListener?.let {
            requireActivity().findViewById<View>(android.R.id.content)
                .viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        endEventTracking()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Suspends for the life of the view, collecting each non-null stream value: it fills in
     * eventArg when it is blank and sends page-view analytics, which trackFullStreamView limits to
     * once.
     */
    private suspend fun setupMediaPlayerFragment() {
        mediaPlayerFragment = childFragmentManager.findFragmentById(R.id.mediaPlayerFragment) as? VideoPlayerController
        recordedEvent2ViewModel.streamData.asFlow().filterNotNull().collect { streamData ->
            updateArgumentFromStream(streamData)
            trackFullStreamView(streamData)
        }
    }

    /**
     * Pads contentRoot's bottom by the navigation bar height so content stays above it, and
     * returns the insets unchanged so children still get them. Does nothing when the view is
     * already gone.
     */
    private suspend fun addInsets() {
        val binding = _binding ?: return
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentRoot) { contentView, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, navigationBars.bottom)
            insets
        }
    }

    /**
     * collectLatest cancels a submitData still in progress when a newer paging value arrives, so
     * the adapter follows the latest one.
     */
    private suspend fun listenRecommendations() {
        liveHostViewModel.recommendationPaging.collectLatest {
            recommendationAdapter.submitData(it)
        }
    }

    /**
     * Waits 4 s, then on the main thread opens the right drawer as a hint unless it is already
     * open: the handle is disabled and the scrim made transparent so the page is not dimmed, and
     * the two flags route the slide into BounceDrawerListener's animation. The binding is read
     * before switching threads, so a view destroyed during the wait ends the hint.
     */
    suspend fun bounceRecommendationDrawerLayout() {
        delay(4000L)
        val binding = _binding ?: return
        withContext(Dispatchers.Main) {
            if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) return@withContext
            drawerBounceEnabled = true
            drawerResetPending = true
            binding.drawerLayout.handleEnabled = false
            binding.drawerLayout.setScrimColor(Color.TRANSPARENT)
            binding.drawerLayout.openDrawer(Gravity.RIGHT)
        }
    }

    /**
     * Rebuilds eventArg only when it has no event name; otherwise the passed argument stays.
     * Missing recording data falls back to an empty video id and the brightcove provider, likes
     * are rounded after conversion to Double, ids are kept, and the source page becomes Deeplink.
     */
    fun updateArgumentFromStream(response: FullStreamData) {
        if (eventArg.eventName.isBlank()) {
            val videoId: String = response.liveRecording?.bcVideoId ?: ""
            val isLandscape: Boolean = response.orientation == "landscape"
            val mediaPlayer: String = response.liveRecording?.provider ?: "brightcove"
            val performerUsername: String = response.performer.userId
            val performerPicture: String = response.performer.profilePicture
            val performerName: String = response.performer.name
            val performerLikes: Long = response.performer.totalLikes.toDouble().roundToLong()
            val performerAppLink: String = response.performerPageLinkCta.appLink
            val performerWebLink: String = response.performerPageLinkCta.webLink
            val performerFollowable: Boolean = response.performer.isFollowable
            val performerFollowed: Boolean = response.performer.isFollowed
            val eventViewCount: Long = response.totalViewers
            // Stream time is in seconds, e.g. 90 becomes 90000 ms.
            val eventTime: Long = response.time * 1000L
            val eventName: String = response.title ?: ""
            val eventDescription: String = response.description ?: ""
            // split returns at least one element, so an empty genre string gives a list with one
            // empty entry.
            val eventGenre: List<String> = response.genre.split(",")
            val id = eventArg.id
            val referenceId = eventArg.referenceId
            // The existing deeplink wins; the stream's deeplink is used only when it is empty, and
            // an empty string when that is null.
            val deepLink = eventArg.deepLink.ifEmpty {
                response.deeplink ?: ""
            }

            eventArg = RecordedEventArgument(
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
                eventGenre,
                id,
                referenceId,
                "Deeplink",
                deepLink
            )
        }
    }

    /**
     * Sends a page view event and the stream-view analytics once, guarded by playbackTracked.
     * Stream time in seconds is scaled to milliseconds for the RFC 3339 date, and the phase is
     * post when status is finished and pre otherwise.
     */
    fun trackFullStreamView(stream: FullStreamData) {
        if (!playbackTracked) {
            PageViewEvent(
                stream.id,
                stream.eventId,
                stream.title ?: "",
                DateFormats.rfc3339DateFormat.format(Date(stream.time * 1000)),
                stream.performer.name ?: "",
                stream.barcodeId ?: "",
                AuthSession.userId() ?: "",
                eventArg.deepLink ?: "",
                AuthSession.accountId() ?: "",
                StreamStatusUtils.getStatusLabel(stream)
            ).let {
                AnalyticsTracker.tracker?.track(it)
            }
            // Read from the view model's current value, which can be null when no stream has
            // arrived there.
            val performerUsername = recordedEvent2ViewModel.streamData.value?.performer?.name
            val sourcePage: String = requireArguments().getString("SOURCE_PAGE", "")
            AnalyticsEvents.trackStreamView(
                stream,
                performerUsername,
                sourcePage,
                eventArg.deepLink ?: "",
                if (stream.status == "finished") "post" else "pre",
                StreamStatusUtils.getStatusLabel(stream)
            )
            playbackTracked = true
        }
    }

    /**
     * Ends analytics and clears argsInjected so the next onResume repeats the full setup for this
     * page.
     */
    override fun refresh() {
        endEventTracking()
        argsInjected = false
    }

    /**
     * Only a successful sign-in from request 102 shows the live auth dialog and reloads the
     * current pager item; other results are ignored. The host must be a SwipeHostActivity or the
     * cast throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    AuthDialogLauncher(requireActivity(), data, AuthDialogType.LIVE).showAuthDialog()
                    val hostActivity = requireActivity() as SwipeHostActivity
                    hostActivity.updatePagerItem(hostActivity.currentIndex)
                }
            }
        }
    }

    /**
     * Throws IllegalStateException when the arguments carry no ARGUMENT parcel, and
     * requireArguments throws when there are no arguments at all.
     */
    private fun getSwipeupArgument(): SwipeupArgument {
        return requireArguments().getParcelable("ARGUMENT") ?: throw IllegalStateException()
    }

    /**
     * Dispatches on the extra_action int: 1 opens the share sheet in a dialog card, 4 opens the
     * shop popup and tracks it, and any other value, including -1 for a missing extra or intent,
     * does nothing.
     */
    inner class LiveStreamBroadcastReceiver : BroadcastReceiver() {
        @SuppressLint("SourceLockedOrientationActivity")
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.getIntExtra("extra_action", -1)
            when (action) {
                0 -> {
                }

                1 -> {
                    shareBottomSheet = ShareBottomSheetDialogView(
                        ContextThemeWrapper(
                            this@RecordedEventPlayerFragment2.requireContext(),
                            R.style.AsphaltAloha_PinkThemeDark
                        )
                    ).apply {
                        // Picking a share option dismisses the card holding the sheet; the bottom
                        // padding is the status bar height.
                        setOnShareOptionClickedListener { shareDialogCard?.dismiss(); UnitValue.instance }
                        setPadding(paddingLeft, paddingTop, paddingRight, FragmentExtKt.getStatusBarHeight(requireContext().resources))
                    }
                    // The host activity must implement ActivityDialogContainerRetriever or the
                    // cast throws.
                    shareDialogCard = AlohaCardFactory.getDialogCard(
                        (requireActivity() as ActivityDialogContainerRetriever).getDialogContainer(false),
                        shareBottomSheet!!
                    )
                    shareDialogCard?.show()
                }

                3 -> {
                }

                4 -> {
                    val popupBinding: PopupLiveShopBinding = DataBindingUtil.inflate(
                        layoutInflater.cloneInContext(
                            ContextThemeWrapper(
                                requireContext(),
                                R.style.AsphaltAloha_PinkThemeDark
                            )
                        ),
                        R.layout.popup_live_shop,
                        null,
                        false
                    )

                    // The bottom padding follows the device's current orientation, not the
                    // stream's.
                    popupBinding.root.setPadding(
                        popupBinding.root.paddingLeft,
                        popupBinding.root.paddingTop,
                        popupBinding.root.paddingRight,
                        requireContext().resources.getDimensionPixelSize(
                            if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                R.dimen.cohost_invite_dialog_landscape_padding
                            } else {
                                R.dimen.cohost_invite_dialog_portrait_padding
                            }
                        ) + 0
                    )

                    // Tapping a product closes the shop card through the shopDialogCard field.
                    popupBinding.productList.adapter = ShopWaitingItemAdapter().apply {
                        onItemClick = { shopDialogCard?.dismiss() }
                    }
                    // Binds the current stream value, which can be null before any stream arrives.
                    popupBinding.setStreamData(recordedEvent2ViewModel.streamData.value)

                    val dialogCard = AlohaCardFactory.getDialogCard(
                        (requireActivity() as ActivityDialogContainerRetriever).getDialogContainer(false),
                        popupBinding.root
                    )
                    shopDialogCard = dialogCard

                    dialogCard?.setCardEventListener(
                        RecordedEventCardListener(this@RecordedEventPlayerFragment2)
                    )
                    shopDialogCard?.show()

                    // Only with stream data loaded: showShopPopupSuspend runs on the IO dispatcher
                    // while a shop popup event is tracked here with the stream's ids, a schedule
                    // date scaled from seconds, and playback values from the view model.
                    recordedEvent2ViewModel.streamData.value?.let { stream ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            showShopPopupSuspend(stream)
                        }
                        val videoId = stream.id
                        val eventName = stream.title ?: ""
                        val scheduleId = stream.barcodeId
                        val scheduleDate = DateFormats.rfc3339DateFormat.format(Date(stream.time * 1000))
                        val performerUsername = stream.performer.name
                        val playbackPosition = recordedEvent2ViewModel.getStreamTimestamp()
                        val productCount = recordedEvent2ViewModel.getStreamDurationSeconds()
                        ShopPopupEvent(
                            productCount,
                            playbackPosition,
                            videoId,
                            eventName,
                            scheduleId,
                            scheduleDate,
                            performerUsername,
                            "0",
                            AuthSession.getUserId() ?: "",
                            stream.userName ?: ""
                        ).let {
                            AnalyticsTracker.tracker?.track(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracks the right drawer: user drags and opens block pager swiping, the automatic bounce
     * moves the content and plays a keyframe animation, and closing restores the drawer after a
     * bounce.
     */
    inner class BounceDrawerListener : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {
            when (newState) {
                // A drag of the drawer stops the pager from swiping; onDrawerClosed allows it
                // again.
                DrawerLayout.STATE_DRAGGING -> swipeupViewModel.setSwipeAllowed(false)
            }
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            if (drawerBounceEnabled) {
                // During the bounce the content trails at 90% of the slide, e.g. a 400px drawer
                // half open shifts it by 400*0.5*0.9 = 180px.
                binding.recordedDrawerLayoutChild.drawerContent.translationX = drawerView.width.times(slideOffset).times(0.9f)
                // Once fully open, the content animates over 1 s through 90%, 95%, 92%, 90%, 92%
                // and 100% of the drawer width, e.g. 360, 380, 368, 360, 368 and 400px for a 400px
                // drawer.
                if (slideOffset == 1f) {
                    val bounceKeyframes = PropertyValuesHolder.ofKeyframe(
                        "translationX",
                        Keyframe.ofFloat(0f, drawerView.width.toFloat().times(0.9f)),
                        Keyframe.ofFloat(0.2f, drawerView.width.toFloat().times(0.95f)),
                        Keyframe.ofFloat(0.4f, drawerView.width.toFloat().times(0.92f)),
                        Keyframe.ofFloat(0.6f, drawerView.width.toFloat().times(0.90f)),
                        Keyframe.ofFloat(0.8f, drawerView.width.toFloat().times(0.92f)),
                        Keyframe.ofFloat(1f, drawerView.width.toFloat().times(1.0f))
                    )
                    val bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        binding.recordedDrawerLayoutChild.drawerContent,
                        bounceKeyframes
                    ).apply {
                        doOnAnimationEnd {
                            // the bounce is over, let the drawer close and be reset in onDrawerClosed
                            drawerBounceEnabled = false
                            _binding?.drawerLayout?.closeDrawer(Gravity.RIGHT)
                        }
                        duration = 1000
                    }
                    bounceAnimator.start()
                }
            }
        }

        /**
         * User opens trigger a recommendation refresh and block pager swiping; the bounce open is
         * skipped because drawerBounceEnabled stays true until its animation ends.
         */
        override fun onDrawerOpened(drawerView: View) {
            if (drawerBounceEnabled.not()) {
                liveHostViewModel.refreshTrigger.tryEmit(Unit)
                swipeupViewModel.setSwipeAllowed(false)
            }
        }

        /**
         * After a bounce, puts the content back, re-enables the handle and restores the dimming
         * scrim that the bounce made transparent.
         */
        override fun onDrawerClosed(drawerView: View) {
            if (drawerResetPending) {
                drawerResetPending = false
                binding.recordedDrawerLayoutChild.drawerContent.translationX = 0f
                binding.drawerLayout.handleEnabled = true
                binding.drawerLayout.setScrimColor(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        R.color.color_black_darker_transparent
                    )
                )
            }
            // Swiping is allowed again only when isFragmentVisible is exactly false; true or null
            // keeps it blocked.
            if (swipeupViewModel.isFragmentVisible.value == false) {
                swipeupViewModel.setSwipeAllowed(true)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

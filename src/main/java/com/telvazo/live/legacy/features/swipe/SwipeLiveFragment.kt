/*
 * A fragment that hosts a live-stream child fragment inside a drawer layout, whose right-side
 * drawer holds a two-column grid of recommendations. onCreate reads the parcelable argument, and
 * onCreateView binds every view by hand. onViewCreated wires the drawer-lock and swipe-data
 * observers, and the first onResume does the remaining one-time setup: analytics, banner, detail
 * loading, both grids, drawer listener, discovery hint and a single delayed drawer bounce. The
 * bounce coroutine and SwipeDrawerListener coordinate through three shared flags
 * (isDrawerForceDisabled, isDrawerTranslationReset, isBounceAnimating). The activity-scoped view
 * models carry swipe permission, visibility and loading state to and from the rest of the screen.
 */
package com.telvazo.live.legacy.features.swipe

import app.support.AnalyticsComponentImpl
import app.support.AnalyticsComponentProvider
import app.support.EventSink
import app.support.AuthSession
import app.support.LogHub
import app.support.FragmentSwipeLiveBinding
import app.support.GridSpacingItemDecoration
import app.support.SettingsStore
import app.support.RemoteConfigProvider
import app.support.SharedPrefsUtils
import app.support.ViewBannerLoadingBinding
import app.support.dpToPx
import app.support.ViewFinder2.findChildViewById
import app.support.hide
import app.support.markFtueViewed
import app.support.shouldShowDiscoveryHint
import app.support.show
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.onboarding.tooltip.AlohaTooltip
import com.obvaria.asphalt.aloha.onboarding.tooltip.Floating
import com.obvaria.asphalt.aloha.onboarding.tooltip.Right
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipTarget
import com.obvaria.asphalt.aloha.utils.isTalkBackOn
import com.telvazo.common.views.HandleDrawerLayout
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livecontainer.LiveHostViewModel
import com.telvazo.live.legacy.features.livecontainer.RecommendationItem
import com.telvazo.live.legacy.features.livecontainer.RecommendationListAdapter
import com.telvazo.live.legacy.features.livestream.eventstate.EventStartEndOverlay
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument
import com.telvazo.live.legacy.utils.event.doOnAnimationEnd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Must be created through newInstance, because swipeupArgument throws when the "ARGUMENT" entry is
 * missing from the fragment arguments.
 */
public class SwipeLiveFragment : Fragment() {

    /**
     * Assigned in onCreateView. Any earlier access, including from onCreate, throws because the
     * property is lateinit.
     */
    lateinit var binding: FragmentSwipeLiveBinding

    /**
     * Keeps the setup block in onResume to one run per fragment instance, so later resumes do not
     * add a second drawer listener, stack item decorations or reload detail data.
     */
    private var hasResumed = false

    /**
     * Holds the delayed bounce coroutine. It runs in a standalone CoroutineScope that no lifecycle
     * cancels, so onPause is the only place that stops it.
     */
    private var recommendationJob: Job? = null

    /**
     * Both delegates resolve to the same activity-scoped LiveHostViewModel instance, so state
     * written through either name is shared.
     */
    private val hostViewModel: LiveHostViewModel by activityViewModels()
    public val liveHostViewModel: LiveHostViewModel by activityViewModels()
    /**
     * Shared with the activity; carries swipe permission, fragment visibility, loading state, the
     * drawer-disabled flag and the discovery focus flag.
     */
    val swipeupViewModel: SwipeupViewModel by activityViewModels()

    /**
     * Created in onCreate so onDestroy can always remove it, even though it is only added in the
     * first onResume.
     */
    private lateinit var drawerListener: SwipeDrawerListener

    /**
     * Receives real recommendations collected from hostViewModel.recommendations; clicking any
     * item closes the drawers.
     */
    val videoAdapter = RecommendationListAdapter()
    /**
     * Prefilled with six shimmer placeholders and bound to the loadingState grid; it is never
     * given real data here.
     */
    private val recommendationAdapter = RecommendationListAdapter().apply {
        submitList(List(6) { RecommendationItem.ShimmerItem.INSTANCE })
    }

    /**
     * Set in onCreate; read by shouldShowDiscoveryHint and written by markFtueViewed in
     * hideSwipeGuide.
     */
    private lateinit var sharedPrefsUtils: SharedPrefsUtils

    /**
     * Created and shown only when the discovery hint is due; otherwise it stays null.
     */
    var discoveryTooltip: AlohaTooltip? = null

    /**
     * True from the moment the automatic bounce opens the drawer until its closing animation ends.
     * While true, onDrawerSlide drives the content translation and onDrawerOpened skips its
     * user-open handling.
     */
    var isDrawerForceDisabled: Boolean = false

    /**
     * Set together with the force flag so that the next onDrawerClosed restores the translation,
     * the drag handle and the scrim exactly once.
     */
    var isDrawerTranslationReset = false

    /**
     * Stops onDrawerSlide from overwriting translationX or starting a second animator while a
     * keyframe animation is running.
     */
    private var isBounceAnimating = false

    /**
     * Resolved on first access, so the fragment must be attached by then. Throws
     * IllegalStateException if the application class does not implement RemoteConfigProvider.
     */
    val remoteConfig: SettingsStore by lazy {
        val applicationContext = requireContext().applicationContext
        check(applicationContext is RemoteConfigProvider) {
            "The application context you have passed does not implement RemoteConfigProvider"
        }
        applicationContext.provideRemoteConfig()
    }

    /**
     * Reads the hosting activity's intent on each access; null when the intent carries no data
     * URI.
     */
    val deeplinkUrl: String?
        get() = requireActivity().intent.data?.toString()

    /**
     * Re-read from the arguments bundle on each access rather than cached.
     */
    val swipeupArgument: SwipeupArgument
        get() = requireArguments().getParcelable<SwipeupArgument>("ARGUMENT") ?: throw IllegalStateException()

    inner class SwipeDrawerListener : DrawerLayout.DrawerListener {

        // Dragging blocks swipe at once. Swipe is re-enabled only in onDrawerClosed, and only when
        // the fragment is not visible.
        override fun onDrawerStateChanged(newState: Int) {
            if (newState == DrawerLayout.STATE_DRAGGING) {
                swipeupViewModel.setSwipeAllowed(false)
            }
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // Only the automatic bounce sets this flag, so drags by the user never reach the
            // translation logic below.
            if (isDrawerForceDisabled) {
                // hide the drawer foreground (animating) with translation
                val contentLayout = binding.drawerLayoutChild
                if (!isBounceAnimating) {
                    // The content follows the drawer at 90% of its travel, e.g. width 300 and
                    // offset 0.5 give 135px. This also tracks the drawer while it closes between
                    // the two animations.
                    contentLayout.translationX = drawerView.width * slideOffset * 0.9f
                }

                // Fully open: the content wobbles through the keyframes. For width 300 and offset
                // 1 the values are 270, 285, 276, 270, 276 and finally 300 over one second.
                if (slideOffset >= 1.0f && !isBounceAnimating) {
                    // open the drawer and leave it with bouncing effect
                    isBounceAnimating = true

                    val slidePvh = PropertyValuesHolder.ofKeyframe(
                        "translationX",
                        Keyframe.ofFloat(0f, drawerView.width * slideOffset * 0.9f),
                        Keyframe.ofFloat(0.2f, drawerView.width * slideOffset * 0.95f),
                        Keyframe.ofFloat(0.4f, drawerView.width * slideOffset * 0.92f),
                        Keyframe.ofFloat(0.6f, drawerView.width * slideOffset * 0.9f),
                        Keyframe.ofFloat(0.8f, drawerView.width * slideOffset * 0.92f),
                        Keyframe.ofFloat(1f, drawerView.width * slideOffset * 1.0f),
                    )

                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        binding.drawerLayoutChild,
                        slidePvh
                    )

                    // Closing the drawer here brings slideOffset back down to 0, which sends the
                    // listener into the closing branch below.
                    animator.doOnAnimationEnd {
                        isBounceAnimating = false
                        binding.drawerLayout.closeDrawer(Gravity.RIGHT)
                    }
                    animator.duration = 1000L
                    animator.start()
                } else if (slideOffset <= 0.0f && !isBounceAnimating) {
                    // close the drawer with bouncing effect
                    isBounceAnimating = true

                    // The offset is 0 at this point, so the keyframes use the full drawer width
                    // instead; for width 300 they run the same 270…300 sequence.
                    val slidePvh = PropertyValuesHolder.ofKeyframe(
                        "translationX",
                        Keyframe.ofFloat(0f, drawerView.width * 1.0f * 0.9f),
                        Keyframe.ofFloat(0.2f, drawerView.width * 1.0f * 0.95f),
                        Keyframe.ofFloat(0.4f, drawerView.width * 1.0f * 0.92f),
                        Keyframe.ofFloat(0.6f, drawerView.width * 1.0f * 0.9f),
                        Keyframe.ofFloat(0.8f, drawerView.width * 1.0f * 0.92f),
                        Keyframe.ofFloat(1f, drawerView.width * 1.0f * 1.0f),
                    )

                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        binding.drawerLayoutChild,
                        slidePvh
                    )

                    // Ending the close animation clears both flags and snaps the content back to
                    // 0, so later drawer slides take the normal path again.
                    animator.doOnAnimationEnd {
                        isBounceAnimating = false
                        isDrawerForceDisabled = false
                        binding.drawerLayoutChild.translationX = 0f
                    }
                    animator.duration = 1000L
                    animator.start()
                }
            }
        }

        // Reached only when the user opened the drawer, because the automatic bounce sets
        // isDrawerForceDisabled before it calls openDrawer.
        override fun onDrawerOpened(drawerView: View) {
            // only when the drawer was opened by the user
            if (!isDrawerForceDisabled) {
                hostViewModel.refreshTrigger.tryEmit(Unit)
                // disable swipe right when event list showing
                swipeupViewModel.setSwipeAllowed(false)
            }
        }

        // The reset block runs once after the bounce has closed the drawer. It puts back the drag
        // handle, the translation and the scrim color that the bounce changed.
        override fun onDrawerClosed(drawerView: View) {
            if (isDrawerTranslationReset) {
                // reset the translate value of the drawer foreground (from bounce requirement)
                isDrawerTranslationReset = false
                binding.drawerLayoutChild.translationX = 0f
                binding.drawerLayout.handleEnabled = true
                binding.drawerLayout.setScrimColor(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        R.color.color_black_darker_transparent,
                    ),
                )
            }

            // The check compares against false so that a null (not yet set) visibility leaves
            // swipe disabled.
            if (swipeupViewModel.isFragmentVisible.value == false) {
                swipeupViewModel.setSwipeAllowed(true)
            }
        }
    }

    /**
     * Acts only on request codes 10 or 12 that come back RESULT_CANCELED. A destination id that
     * differs from the current stream's eventId finishes the activity; a matching id triggers
     * retryEvent. A null or empty destination, or missing stream data, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 10 || requestCode == 12) && resultCode == Activity.RESULT_CANCELED) {
            val destinationId = data?.getStringExtra("KEY_RETURN_TO_WHICH_EVENT_ID")
            // check if event id available before user back
            val eventId = hostViewModel.fullStreamData.value
            eventId?.let { fullData ->
                LogHub.debug("event ID chain result destination id $destinationId ${fullData.eventId}")
                // different event ID
                if (!destinationId.isNullOrEmpty() && destinationId != fullData.eventId) {
                    requireActivity().finish()
                } else if (!destinationId.isNullOrEmpty() && destinationId == fullData.eventId) {
                    // same event ID
                    hostViewModel.retryEvent.value = Unit
                }
            }
        }
    }

    /**
     * The new orientation is applied to the overlay only after the next layout pass, because the
     * screen size can change with the configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val root = binding.root
        // wait for layout to be recalculated since screen size might have changed
        root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Removing itself first makes the listener fire once per configuration change
                // instead of on every later layout.
                v.removeOnLayoutChangeListener(this)
                val overlay = binding.eventStartEndOverlay
                val orientation = requireContext().resources.configuration.orientation
                val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE

                // landscape puts the recommendation section beside the guideline, portrait below the title
                val constraintSet = ConstraintSet()
                // Cloning the current constraints means only those set below change; every other
                // view in the overlay keeps its layout.
                constraintSet.clone(overlay.binding.overlayContainer)
                // Landscape splits the overlay at 50% width. Portrait pushes the guideline to
                // 100%, so it gives the recommendation section no space.
                constraintSet.setGuidelinePercent(
                    overlay.binding.guideline.id,
                    if (isLandscape) 0.5f else 1.0f,
                )
                // Landscape centres the thumbnail vertically (0.5); portrait raises it to a
                // quarter of the free space (0.25).
                constraintSet.setVerticalBias(overlay.binding.thumbnailView.id, if (isLandscape) 0.5f else 0.25f)
                // In portrait the section starts 24dp below the title; in landscape it starts at
                // the parent top with no margin.
                constraintSet.connect(
                    overlay.binding.recommendationSection.id,
                    ConstraintSet.TOP,
                    if (isLandscape) ConstraintSet.PARENT_ID else overlay.binding.titleSection.id,
                    if (isLandscape) ConstraintSet.TOP else ConstraintSet.BOTTOM,
                    if (isLandscape) 0 else overlay.context.resources.getDimensionPixelSize(R.dimen.dimen_24dp),
                )
                // Landscape anchors the section's start to the guideline's end, which keeps it in
                // the right half; portrait anchors it to the parent start.
                constraintSet.connect(
                    overlay.binding.recommendationSection.id,
                    ConstraintSet.START,
                    if (isLandscape) overlay.binding.guideline.id else ConstraintSet.PARENT_ID,
                    if (isLandscape) ConstraintSet.END else ConstraintSet.START,
                )
                // Landscape stretches the section to the parent bottom. Portrait clears that
                // bottom link, so the section extends downward from the title.
                if (isLandscape) {
                    constraintSet.connect(
                        overlay.binding.recommendationSection.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        0,
                    )
                } else {
                    constraintSet.clear(overlay.binding.recommendationSection.id, ConstraintSet.BOTTOM)
                }
                // The constraints take effect only when applied to the same container they were
                // cloned from.
                constraintSet.applyTo(overlay.binding.overlayContainer)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set share prefs util
        val prefUtils = SharedPrefsUtils(requireContext())
        sharedPrefsUtils = prefUtils

        drawerListener = SwipeDrawerListener()

        // A null sourcePage is stored as an empty string.
        hostViewModel.currentQuery = swipeupArgument.sourcePage.orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The root layout must itself be a HandleDrawerLayout, or the cast throws a
        // ClassCastException.
        val rootView = inflater.inflate(R.layout.fragment_swipe_live, container, false)
        val drawerLayout = rootView as HandleDrawerLayout

        // Fails fast with the missing resource name instead of leaving a null view in the binding.
        fun requireChild(id: Int, parent: View): View =
            findChildViewById(id, parent)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val drawerLayoutChild = requireChild(R.id.drawer_layout_child, rootView) as ConstraintLayout
        val emptyDescription = requireChild(R.id.empty_description, rootView) as TextView
        val emptyState = requireChild(R.id.empty_state, rootView) as LinearLayout
        val emptyTitle = requireChild(R.id.empty_title, rootView) as TextView
        val errorDescription = requireChild(R.id.error_description, rootView) as TextView
        val errorRetry = requireChild(R.id.error_retry, rootView) as AlohaButton
        val errorState = requireChild(R.id.error_state, rootView) as LinearLayout
        val errorTitle = requireChild(R.id.error_title, rootView) as TextView
        val eventStartEndOverlay = requireChild(R.id.event_start_end_overlay, rootView) as EventStartEndOverlay
        val fragmentContainer = requireChild(R.id.fragment_container, rootView) as FrameLayout
        val loadingState = requireChild(R.id.loading_state, rootView) as RecyclerView
        val recommendationList = requireChild(R.id.recommendation_list, rootView) as RecyclerView
        val recommendationTitle = requireChild(R.id.recommendation_title, rootView) as TextView
        // tooltip_guide is only checked for presence and is not stored in the binding.
        requireChild(R.id.tooltip_guide, rootView) as Guideline
        val tooltipGuideView = requireChild(R.id.tooltip_guide_view, rootView)
        val viewBannerLoadingView = requireChild(R.id.view_banner_loading, rootView)
        // These three views are looked up inside the banner view, not the root, to build its
        // nested binding.
        val btnClose = requireChild(R.id.btn_close, viewBannerLoadingView) as AppCompatImageButton
        val imgBanner = requireChild(R.id.img_banner, viewBannerLoadingView) as ImageView
        val vwHfGradient = requireChild(R.id.vw_hf_gradient, viewBannerLoadingView)
        val viewBannerLoading = ViewBannerLoadingBinding(
            viewBannerLoadingView as ConstraintLayout,
            btnClose,
            imgBanner,
            vwHfGradient,
        )

        // The root drawer layout appears twice because the binding exposes it both as root and as
        // drawerLayout.
        binding = FragmentSwipeLiveBinding(
            drawerLayout,
            drawerLayout,
            drawerLayoutChild,
            emptyDescription,
            emptyState,
            emptyTitle,
            errorDescription,
            errorRetry,
            errorState,
            errorTitle,
            eventStartEndOverlay,
            fragmentContainer,
            loadingState,
            recommendationList,
            recommendationTitle,
            tooltipGuideView,
            viewBannerLoading,
        )
        return binding.root
    }

    override fun onDestroy() {
        // binding is a plain lateinit field, so it still refers to the last created view here.
        binding.drawerLayout.removeDrawerListener(drawerListener)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling a pending bounce is final: hasPendingRefresh is already true, so later
        // resumes never schedule it again.
        recommendationJob?.cancel()
        recommendationJob = null
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Closing the drawer on entering picture-in-picture keeps it out of the small window;
        // leaving PiP does not reopen it.
        if (isInPictureInPictureMode) {
            // close the drawer when entering pip
            binding.drawerLayout.closeDrawers()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hasResumed) {
            hasResumed = true

            // Forwards insets to the view's default inset handling.
            ViewCompat.setOnApplyWindowInsetsListener(requireView()) { view, insets ->
                ViewCompat.onApplyWindowInsets(view, insets)
            }

            binding.viewBannerLoading.btnClose.setOnClickListener {
                binding.viewBannerLoading.root.hide()
            }

            // analytics setup
            val context = requireContext()
            // The tracker is global, so it is filled only when still null; the check throws if the
            // application class does not provide analytics.
            if (EventSink.tracker == null) {
                val applicationContext = context.applicationContext
                check(applicationContext is AnalyticsComponentProvider) {
                    "The application context you have passed does not implement AnalyticsComponentProvider"
                }
                EventSink.tracker = (applicationContext.analyticsComponent() as AnalyticsComponentImpl).eventSink()
            }
            AuthSession.init(requireContext())

            val referenceId = swipeupArgument.referenceId
            val voucherCode = swipeupArgument.voucherCode
            val barcodeId = swipeupArgument.barcodeId

            // RGB_565 stores 2 bytes per pixel instead of 4, halving the banner's bitmap memory;
            // the result is center-cropped into the banner image.
            val options = RequestOptions()
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
            Glide.with(this)
                .asBitmap()
                .apply(options)
                .placeholder(
                    android.R.drawable.screen_background_dark,
                )
                .encodeFormat(Bitmap.CompressFormat.JPEG)
                .load(swipeupArgument.thumbnailUrl)
                .into(binding.viewBannerLoading.imgBanner)

            // The banner overlay is shown exactly while isLoading is true.
            swipeupViewModel.isLoading.observe(viewLifecycleOwner) { show ->
                if (show) {
                    binding.viewBannerLoading.root.show()
                } else {
                    binding.viewBannerLoading.root.hide()
                }
            }

            // Visibility starts as false and is then set from the argument status: "assigned"
            // keeps it false, and any other status makes it true.
            swipeupViewModel.setFragmentVisible(false)

            // deeplink
            val deepLink = deeplinkUrl

            // An absent extra becomes an empty chain rather than null.
            val eventIdChain =
                requireActivity().intent.getStringArrayListExtra("KEY_EVENT_ID_CHAIN")
                    ?: arrayListOf()
            hostViewModel.recentStreamIds = eventIdChain
            LogHub.debug("event ID chain ${hostViewModel.recentStreamIds}")

            if (swipeupArgument.status == "assigned") {
                swipeupViewModel.setFragmentVisible(false)
            } else {
                swipeupViewModel.setFragmentVisible(true)
            }

            // A blank deeplink counts as none.
            val hasDeeplink = !deepLink.isNullOrBlank()

            // A missing username becomes an empty string.
            val username = AuthSession.getUsername() ?: ""
            loadDetailData(
                referenceId,
                voucherCode,
                barcodeId,
                username,
                hasDeeplink,
            )

            hostViewModel.referenceId = referenceId

            // Clicking any recommendation closes the drawers.
            videoAdapter.onItemClickListener = { _, _ -> binding.drawerLayout.closeDrawers() }
            binding.recommendationList.adapter = videoAdapter
            binding.recommendationList.layoutManager = GridLayoutManager(requireContext(), 2)
            // Both grids use the same two-column layout and the same 8dp and 12dp spacing
            // decoration, converted to pixels.
            binding.recommendationList.addItemDecoration(
                GridSpacingItemDecoration(
                    dpToPx(this@SwipeLiveFragment, 8).toInt(),
                    dpToPx(this@SwipeLiveFragment, 12).toInt(),
                ),
            )

            binding.loadingState.adapter = recommendationAdapter
            binding.loadingState.layoutManager = GridLayoutManager(requireContext(), 2)
            binding.loadingState.addItemDecoration(
                GridSpacingItemDecoration(
                    dpToPx(this@SwipeLiveFragment, 8).toInt(),
                    dpToPx(this@SwipeLiveFragment, 12).toInt(),
                ),
            )

            // adding drawer listener
            binding.drawerLayout.addDrawerListener(drawerListener)

            // The overlay guide is skipped when TalkBack is on, but the tooltip below is still
            // shown in that case.
            if (shouldShowDiscoveryHint(sharedPrefsUtils)) {
                if (!requireActivity().isTalkBackOn()) {
                    swipeupViewModel.discoveryFocus = true
                    // The guide is added to the activity's content view so it covers the whole
                    // screen. It fades in over 300ms, and tapping it or the tooltip's callback
                    // calls hideSwipeGuide.
                    requireActivity().findViewById<ViewGroup>(android.R.id.content)?.let { decorView ->

                        val swipeguide = layoutInflater.inflate(R.layout.view_swipe_guide, decorView, false)

                        decorView.addView(swipeguide)

                        // show the swipe guide
                        swipeguide.alpha = 0f

                        swipeguide.setOnClickListener { hideSwipeGuide() }

                        ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = 300
                            interpolator = LinearInterpolator()
                            addUpdateListener {
                                swipeguide.alpha = it.animatedValue as Float
                            }
                        }.start()
                    }
                }

                discoveryTooltip = AlohaTooltip(
                    requireActivity(),
                    TooltipData(
                        Floating(
                            TooltipNotchDirection.UP,
                            Right(),
                        ),
                        TooltipTarget(
                            binding.tooltipGuideView,
                        ),
                        false,
                        getString(R.string.live_host_guide_title),
                        getString(R.string.live_host_guide_message),
                        {
                            hideSwipeGuide()
                        },
                    ),
                )

                discoveryTooltip?.show()
            }

            // Collection is tied to the view lifecycle scope and stops when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                hostViewModel.recommendations.collect { recommendations ->
                    videoAdapter.submitList(recommendations)
                }
            }

            // The flag lives in the activity-scoped view model, so the bounce is scheduled at most
            // once for that view model.
            if (hostViewModel.hasPendingRefresh.not()) {
                hostViewModel.hasPendingRefresh = true
                recommendationJob = CoroutineScope(Dispatchers.Default).launch {
                    bounceRecommendationDrawerLayout()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disabling both forces the custom flag and locks the drawer closed; enabling reverses
        // both.
        swipeupViewModel.isDrawerDisabled.observe(
            viewLifecycleOwner,
            Observer
            { isDisabled ->
                if (isDisabled) {
                    binding.drawerLayout.forceDisable = true
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                } else {
                    binding.drawerLayout.forceDisable = false
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                }
            },
        )

        // Each swipeup data update is passed to RecommendationFilterCallback, which receives this
        // fragment.
        swipeupViewModel.swipeupDataLiveData.observe(
            viewLifecycleOwner,
            Observer(RecommendationFilterCallback(this)),
        )

        // The first two callbacks turn swipe off and back on; the third finishes the activity.
        binding.eventStartEndOverlay.setupRecommendationBoxView(
            {
                swipeupViewModel.setSwipeAllowed(false)
            },
            {
                swipeupViewModel.setSwipeAllowed(true)
            },
            {
                requireActivity().finish()
            },
        )
    }

    /**
     * Clears discovery focus and marks the FTUE step as viewed even when the guide view is not
     * found. This happens, for example, when TalkBack kept the guide from being added, so the hint
     * still counts as seen.
     */
    fun hideSwipeGuide() {
        requireActivity().findViewById<ViewGroup>(android.R.id.content)?.let { decorView ->
            val swipeguide: ViewGroup? = decorView.findViewById(R.id.view_swipe_guide_parent)

            swipeguide?.setOnClickListener(null)

            swipeupViewModel.discoveryFocus = false

            markFtueViewed(sharedPrefsUtils, FTUE_SWIPE)

            if (swipeguide == null) return@let

            // The fade starts from the current alpha, so a guide that is still fading in fades out
            // from where it stands; it is removed from the content view when the fade ends.
            ValueAnimator.ofFloat(swipeguide.alpha, 0f).apply {
                duration = 300
                interpolator = LinearInterpolator()
                addUpdateListener { swipeguide.alpha = it.animatedValue as Float }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        decorView.removeView(swipeguide)
                    }
                })
            }.start()
        }
    }

    // nudges the recommendation drawer open once after a delay, unless it is already open
    private suspend fun bounceRecommendationDrawerLayout() {
        // The 4-second wait runs on the default dispatcher; cancelling recommendationJob during it
        // prevents any drawer change.
        delay(4000L)
        // The drawer and view work has to run on the main thread.
        withContext(Dispatchers.Main) {
            if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                return@withContext
            }
            // Both flags are set before openDrawer so the listener's slide callbacks already run
            // in bounce mode. The drag handle stays disabled until onDrawerClosed resets it.
            isDrawerForceDisabled = true
            isDrawerTranslationReset = true
            binding.drawerLayout.handleEnabled = false
            binding.drawerLayout.openDrawer(Gravity.RIGHT)
        }
    }

    /**
     * Null identifiers become empty strings for the repository call, but voucherCode and barcodeId
     * reach the collector unchanged.
     */
    fun loadDetailData(
        eventId: String?,
        voucherCode: String?,
        barcodeId: String?,
        username: String,
        hasDeeplink: Boolean,
    ) {
        // Launched in the fragment's own lifecycle scope, not the view's, so collection can
        // continue across view recreation until the fragment is destroyed.
        lifecycleScope.launch {
            // No event name: the user's name goes to LoadDetailCollector, which sets it on the data.
            hostViewModel.livestreamExtraDetailsRepo
                .getDetailForEvent(eventId ?: "", null, barcodeId ?: "", voucherCode ?: "")
                .collect(
                    LoadDetailCollector(
                        this@SwipeLiveFragment,
                        eventId ?: "",
                        voucherCode,
                        barcodeId,
                        username,
                        hasDeeplink,
                    ),
                )
        }
    }

    // to add/replace Fragment
    public fun replaceChildFragment(liveFragment: Fragment) {
        // commit is asynchronous, and calling this after the fragment's state is saved throws an
        // IllegalStateException.
        childFragmentManager.beginTransaction().run {
            replace(binding.fragmentContainer.id, liveFragment)
            commit()
        }
    }

    public companion object {

        /**
         * The FTUE key passed to markFtueViewed when the swipe guide is dismissed.
         */
        private const val FTUE_SWIPE = 1
        public const val defaultValue = 0

        /**
         * Stores the argument under the same "ARGUMENT" key that swipeupArgument reads back.
         */
        public fun newInstance(argument: SwipeupArgument): SwipeLiveFragment {
            return SwipeLiveFragment().apply {
                arguments = bundleOf(
                    "ARGUMENT" to argument,
                )
            }
        }
    }
}

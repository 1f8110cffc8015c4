/*
 * Hosts a live-event screen and keeps its player area, a right-hand recommendation drawer and
 * token purchases in step. It reads the event from the launching intent in one of two ways. An
 * https link is resolved through EventDetailViewModel, whose streamData then calls initVideo; any
 * other intent passes its ids straight to initVideo, which seeds the navigation graph. A few
 * seconds after creation the drawer opens once in a transparent bounce, steered by DrawerListener
 * and the flags isRecommendationBounceEnabled and isBounceActive, and later real opens load
 * recommendations. onCreate must run before everything else because it assigns binding,
 * sharedPrefsUtils, drawerListener and tokenBillingClientLifecycle, which every later path reads.
 */
package com.telvazo.live.legacy.features.livecontainer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.obvaria.asphalt.aloha.onboarding.tooltip.AlohaTooltip
import com.obvaria.asphalt.aloha.onboarding.tooltip.Floating
import com.obvaria.asphalt.aloha.onboarding.tooltip.Right
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipTarget
import com.obvaria.asphalt.aloha.utils.isTalkBackOn
import com.google.gson.Gson
import com.telvazo.android.data.models.topuptoken.TopUpTokenOrderPostModel
import com.telvazo.android.data.models.topuptoken.TopUpTokenOrderResponseSuperModel
import com.telvazo.android.data.repo.topuptoken.repo.TopUpTokenResult
import com.telvazo.android.topuptoken.TopUpTokenViewModel
import com.telvazo.common.tokentopup.TokenBillingClientLifecycle
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.activity.GoPlayLiveBaseActivity
import com.telvazo.live.legacy.databinding.ActivityLiveHostBinding
import com.telvazo.live.legacy.features.home.details.EventDetailViewModel
import com.telvazo.live.legacy.utils.event.doOnAnimationEnd
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.Stack
import com.telvazo.common.interfaces.ActivityDialogContainerRetriever
import app.support.AnalyticsComponentImpl
import app.support.AnalyticsComponentProvider
import app.support.AuthSession
import app.support.EventSink
import app.support.markFtueViewed
import app.support.shouldShowDiscoveryHint
import app.support.LogHub
import app.support.GridSpacingItemDecoration
import app.support.PromptCallbacks
import app.support.ToggleListener
import app.support.TokenBottomSheetBinding
import app.support.TokenItemCommonData
import app.support.SharedPrefsUtils
import app.support.Pausable
import app.support.VirtualGiftListParent
import app.support.dpToPx

/**
 * Serves as VirtualGiftListParent, ActivityDialogContainerRetriever, ToggleListener and
 * PromptCallbacks; getDialogContainer, onToggle, showPrompt and placeGiftOrderAndLaunchBillingFlow
 * below are its side of those contracts.
 */
@Instrumented
class LiveHostActivity : GoPlayLiveBaseActivity(),
    VirtualGiftListParent,
    ActivityDialogContainerRetriever,
    ToggleListener,
    PromptCallbacks {

    /**
     * The event currently shown. initVideo and onNewIntent set it, and onNewIntent compares
     * against it to ignore a repeat of the same event.
     */
    private var eventId: String? = null

    /**
     * Assigned in onCreate before any other use; drawer callbacks, getDialogContainer and onToggle
     * read it, so reaching them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLiveHostBinding
    // Nothing registers Koin definitions for these; the activity's own providers build them in its store.
    private val liveHostViewModel by lazy { LiveHostViewModelProvider(this)() as LiveHostViewModel }
    private val eventDetailViewModel by lazy { EventDetailViewModelProvider(this)() as EventDetailViewModel }
    val topUpTokenViewModel by lazy { TopUpTokenViewModelProvider(this)() as TopUpTokenViewModel }

    /**
     * True from the moment the bounce opens the drawer until onDrawerClosed restores the
     * translation, the handle and the scrim, so that reset runs once per bounce and not after
     * ordinary closes.
     */
    var isBounceActive = false
    /**
     * One adapter for the activity's life; it first shows shimmer rows, and updateRecommendation
     * later replaces them with real items.
     */
    private val recommendationAdapter = RecommendationListAdapter()
    /**
     * True only while the automatic bounce runs: onDrawerSlide then moves drawerLayoutChild and
     * onDrawerOpened skips loading. The keyframe animation's end clears it.
     */
    var isRecommendationBounceEnabled = false
    private lateinit var drawerListener: DrawerListener

    private lateinit var sharedPrefsUtils: SharedPrefsUtils
    var selectedGiftItem: TokenItemCommonData? = null

    /**
     * Non-null from show until the tooltip's dismiss callback sets it back to null.
     */
    var alohaTooltip: AlohaTooltip? = null

    val overlayContainer: ViewGroup?
        get() = null

    /**
     * isOverlay true gives the cohost invite container; false gives the regular dialog container.
     * Both are NoOverlap views from the layout.
     */
    override fun getDialogContainer(isOverlay: Boolean): ViewGroup =
        if (isOverlay)
            binding.cohostInviteDialogContainerNoOverlap
        else
            binding.dialogContainerNoOverlap

    /**
     * Reads only the data's "eid" parameter, so an intent that carries KEY_EVENT_ID as an extra
     * and has no data yields "".
     */
    val currentEventId: String
        get() = intent.data?.getQueryParameter("eid") ?: ""

    val defaultSlug: String
        get() = ""

    var defaultGiftTitle = "Gift"

    val gson = Gson()

    /**
     * Created in onCreate and added as a lifecycle observer, so it follows this activity's
     * lifecycle.
     */
    lateinit var tokenBillingClientLifecycle: TokenBillingClientLifecycle

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 10 and 12, and only when cancelled, are handled. The returned
        // KEY_RETURN_TO_WHICH_EVENT_ID decides the outcome: if it differs from the shown event,
        // the activity finishes; if it is the same, retryEvent emits Unit. A null or empty id, or
        // no fullStreamData yet, does nothing. Example: returned "A" while "B" is shown leads to
        // finish().
        if ((requestCode == 10 || requestCode == 12) && resultCode == Activity.RESULT_CANCELED) {
            val destinationEventId = data?.getStringExtra("KEY_RETURN_TO_WHICH_EVENT_ID")
            val currentEvent = liveHostViewModel.fullStreamData.value
            if (currentEvent != null) {
                LogHub.debug(
                    "event ID chain result destination id $destinationEventId ${currentEvent.eventId}"
                )
                if (!destinationEventId.isNullOrEmpty()) {
                    if (destinationEventId != currentEvent.eventId) {
                        finish()
                    } else if (destinationEventId == currentEvent.eventId) {
                        liveHostViewModel.retryEvent.value = Unit
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPrefsUtils = SharedPrefsUtils(this)
        drawerListener = DrawerListener()
        // The binding is inflated and set as content view before anything below touches views.
        binding = ActivityLiveHostBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // The billing lifecycle observer is registered before observeBillingLibrary is launched,
        // so the collector starts against a client already bound to this lifecycle.
        tokenBillingClientLifecycle = TokenBillingClientLifecycle(this)
        lifecycle.addObserver(tokenBillingClientLifecycle)
        setupBillingLibraryObservers()

        // The tracker is filled at most once per process, from the application's analytics
        // component. If the application does not implement AnalyticsComponentProvider, the
        // IllegalStateException aborts creation.
        if (EventSink.tracker == null) {
            val context = applicationContext
            if (context !is AnalyticsComponentProvider) {
                throw IllegalStateException("The application context you have passed does not implement AnalyticsComponentProvider")
            }
            EventSink.tracker = (context.analyticsComponent() as AnalyticsComponentImpl).eventSink()
        }

        AuthSession.startSession(this)
        // An https link is not shown directly. initForEventId resolves it, and the streamData
        // observer below then calls initVideo. Any other scheme, or no data at all, calls
        // initVideo at once.
        when (intent.data?.scheme) {
            "https" -> {
                // https links use the parameters "v" and "b", while the other path uses "vid" and
                // "bid". The slug comes from an extra and defaults to "".
                val vid = intent.data?.getQueryParameter("v")
                val bid: String? = intent.data?.getQueryParameter("b")?.trim()
                val slug = intent.getStringExtra("slug") ?: ""
                eventDetailViewModel.initForEventId(slug, vid, bid, true)
            }
            else -> {
                // The live home hands the link's ids on as extras (LiveHomeActivity), with no data.
                val eid = intent.data?.getQueryParameter("eid") ?: intent.getStringExtra("KEY_EVENT_ID") ?: ""
                val vid = intent.data?.getQueryParameter("vid") ?: intent.getStringExtra("KEY_VOUCHER_CODE")
                val bid: String? = (intent.data?.getQueryParameter("bid") ?: intent.getStringExtra("KEY_BARCODE_ID"))?.trim()
                // Each value prefers the data's query parameter over the matching extra. bid is
                // trimmed, so " 12 " becomes "12", and eid falls back to "".
                initVideo(eid, vid, savedInstanceState, bid)
            }
        }

        // Null emissions are ignored. Each non-null one calls initVideo with the resolved ids and
        // the original savedInstanceState, so a restored activity does not set the graph again.
        eventDetailViewModel.streamData.observe(this) {
            it?.run {
                initVideo(eventId, voucherCode, savedInstanceState, barcodeId)
            }
        }
        eventDetailViewModel.error.observe(this) {
            // Errors map to a dialog: a 404 HttpException shows the not-found strings, any other
            // HttpException shows "HTTP Error" with its message, and any other error shows the
            // no-internet strings. Pressing okay also finishes the activity.
            val (title, message) = when (it) {
                is HttpException -> {
                    if (it.code() == 404) {
                        Pair(
                            getString(R.string.event_not_found_title),
                            getString(R.string.event_not_found_message)
                        )
                    } else {
                        Pair("HTTP Error", it.message())
                    }
                }
                else -> {
                    Pair(
                        getString(R.string.no_internet_dialog_title),
                        getString(R.string.no_internet_dialog_message)
                    )
                }
            }
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.alert_okay_alt)) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }.create().show()
        }
    }

    private fun setupBillingLibraryObservers() {
        // Runs in lifecycleScope, so the billing observation is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            observeBillingLibrary()
        }
    }

    /**
     * Records the event, replaces recentStreamIds and seeds the nav graph only on a fresh start.
     * It then wires the recommendation drawer and, when the discovery hint is due, shows the swipe
     * guide and the tooltip.
     */
    private fun initVideo(
        eid: String,
        vid: String?,
        savedInstanceState: Bundle?,
        bid: String?
    ) {
        // The live home hands a link on as the DEEP_LINK extra, not as the intent's data.
        val deeplink: String? = intent.data?.toString() ?: intent.getStringExtra("DEEP_LINK")
        eventId = eid

        // The chain from KEY_EVENT_ID_CHAIN replaces the previous list outright; when the extra is
        // absent the list becomes empty.
        liveHostViewModel.recentStreamIds =
            intent.getStringArrayListExtra("KEY_EVENT_ID_CHAIN") ?: arrayListOf()
        LogHub.debug("event ID chain ${liveHostViewModel.recentStreamIds}")
        // After recreation the NavHostFragment restores its own graph and back stack, so the graph
        // and referenceId are set only when savedInstanceState is null.
        if (savedInstanceState == null) {
            val controller = (supportFragmentManager.findFragmentById(
                R.id.fragment_container
            ) as NavHostFragment).navController
            controller.setGraph(
                R.navigation.navigation_live,
                bundleOf(
                    Pair("KEY_EVENT_ID", eid),
                    Pair("KEY_VOUCHER_CODE", vid),
                    Pair("KEY_BARCODE_ID", bid),
                    Pair("DEEP_LINK", deeplink),
                )
            )
            liveHostViewModel.referenceId = eventId
        }

        /**
         * Recommendation drawer section
         */
        recommendationAdapter.onItemClickListener = { _, item ->
            startActivity(
                Intent(
                    this@LiveHostActivity,
                    LiveHostActivity::class.java
                ).apply {
                    data = Uri.Builder().appendQueryParameter("eid", item.catalog.referenceId).build()
                    this.putExtra(
                        "KEY_RETURN_TO_WHICH_EVENT_ID",
                        liveHostViewModel.fullStreamData.value?.eventId
                    )
                })
        }
        binding.recommendationList.adapter = recommendationAdapter
        // Two columns, with item spacing of 8 dp and 12 dp converted to pixels.
        binding.recommendationList.layoutManager = GridLayoutManager(this, 2)
        binding.recommendationList.addItemDecoration(
            GridSpacingItemDecoration(
                dpToPx(8).toInt(),
                dpToPx(12).toInt()
            )
        )
        binding.drawerLayout.addDrawerListener(drawerListener)

        // Resets the drawer to its list state, hiding the empty and error views, before the
        // shimmer is submitted.
        binding.recommendationTitle.isVisible = true
        binding.recommendationList.isVisible = true
        binding.emptyState.isVisible = false
        binding.errorState.isVisible = false
        // Show shimmer
        recommendationAdapter.submitList(
            Array(3) { RecommendationItem.ShimmerItem.INSTANCE }.toList()
        )

        // Handle swipe guide and tooltip visibility
        if (shouldShowDiscoveryHint(sharedPrefsUtils)) {
            // Under TalkBack the swipe overlay is skipped, but the tooltip below is still shown.
            if (!isTalkBackOn()) {
                val root = findViewById<ViewGroup>(android.R.id.content)
                if (root != null) {
                    // Inflated with attachToRoot false and then added by hand, so it sits on top
                    // of the content root. It fades from 0 to 1 over 300 ms, and a tap hides it.
                    val swipeGuide = layoutInflater.inflate(R.layout.view_swipe_guide, root, false)
                    root.addView(swipeGuide)
                    swipeGuide.alpha = 0f
                    swipeGuide.setOnClickListener { hideSwipeGuide() }
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = 300L
                        interpolator = LinearInterpolator()
                        addUpdateListener { swipeGuide.alpha = it.animatedValue as Float }
                        start()
                    }
                }
            }

            val alohaTooltipFloating =
                Floating(TooltipNotchDirection.UP, Right())
            val alohaTooltipTarget = TooltipTarget(binding.tooltipGuideView)
            val alohaTooltipConfig = TooltipData(
                alohaTooltipFloating,
                alohaTooltipTarget,
                false,
                getString(R.string.live_host_guide_title),
                getString(R.string.live_host_guide_message),
                { alohaTooltip = null }
            )
            // Anchored to tooltipGuideView with an upward notch, floating to the right. Its
            // dismiss callback clears alohaTooltip.
            alohaTooltip = AlohaTooltip(this, alohaTooltipConfig)
            alohaTooltip?.show()
        }
    }

    /**
     * Looks up the overlay by view_swipe_guide_parent. It clears the click listener first so a
     * second tap cannot start another fade, and records FTUE marker 1. It then fades from the
     * current alpha to 0 over 300 ms and removes the view when the fade ends.
     */
    fun hideSwipeGuide() {
        val root = findViewById<ViewGroup>(android.R.id.content) ?: return
        val swipeGuide = root.findViewById<ViewGroup>(R.id.view_swipe_guide_parent)
        swipeGuide.setOnClickListener(null)
        markFtueViewed(sharedPrefsUtils, 1)
        ValueAnimator.ofFloat(swipeGuide.alpha, 0f).apply {
            duration = 300L
            interpolator = LinearInterpolator()
            addUpdateListener { swipeGuide.alpha = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    root.removeView(swipeGuide)
                }
            })
            start()
        }
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy, while binding is still reachable.
        binding.drawerLayout.removeDrawerListener(drawerListener)
        super.onDestroy()
    }

    /**
     * The four-second wait runs on the caller's dispatcher; only the drawer check and changes hop
     * to Main, where views may be touched.
     */
    private suspend fun bounceRecommendationDrawerLayout() {
        delay(4000L)
        withContext(Dispatchers.Main) {
            // The drawer is checked on the main thread, right before it opens, because the user
            // may have opened it during the delay.
            if (binding.drawerLayout.isDrawerVisible(Gravity.RIGHT)) {
                return@withContext
            }

            // Both flags are set before openDrawer so the first onDrawerSlide calls of this open
            // already take the bounce path. The transparent scrim keeps the content from dimming.
            binding.drawerLayout.handleEnabled = true
            isRecommendationBounceEnabled = true
            isBounceActive = true
            binding.drawerLayout.setScrimColor(Color.TRANSPARENT)
            binding.drawerLayout.openDrawer(Gravity.RIGHT, true)
        }
    }

    private fun updateRecommendation() {
        // getRecommendations is awaited in lifecycleScope, and submitList then replaces whatever
        // the adapter shows, shimmer included.
        lifecycleScope.launch {
            recommendationAdapter.submitList(liveHostViewModel.getRecommendations())
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Starts the bounce on Dispatchers.Default after onPostCreate, so the four-second delay
        // counts from then.
        CoroutineScope(Dispatchers.Default).launch {
            bounceRecommendationDrawerLayout()
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Entering picture-in-picture closes any open drawer; leaving it changes nothing.
        if (isInPictureInPictureMode) {
            binding.drawerLayout.closeDrawers()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        // setIntent makes later reads such as currentEventId and initVideo's deeplink see the new
        // intent. The ids are parsed as in onCreate's non-https branch, so https links here also
        // read "eid", "vid" and "bid".
        setIntent(intent)
        val newEventId = intent.data?.getQueryParameter("eid") ?: intent.getStringExtra("KEY_EVENT_ID") ?: ""
        val vid = intent.data?.getQueryParameter("vid") ?: intent.getStringExtra("KEY_VOUCHER_CODE")
        val bid = (intent.data?.getQueryParameter("bid") ?: intent.getStringExtra("KEY_BARCODE_ID"))?.trim()
        val deeplink = intent.data?.toString() ?: intent.getStringExtra("DEEP_LINK")
        // A repeat of the current event is ignored so playback is not restarted. Otherwise the
        // start destination opens with the new arguments in place of the whole navigation state;
        // setting a graph already set again would keep the shown event.
        if (newEventId == eventId) return
        eventId = newEventId
        val controller = (supportFragmentManager.findFragmentById(
            R.id.fragment_container
        ) as NavHostFragment).navController
        val args = bundleOf(
            Pair("KEY_EVENT_ID", newEventId),
            Pair("KEY_VOUCHER_CODE", vid),
            Pair("KEY_BARCODE_ID", bid),
            Pair("DEEP_LINK", deeplink),
        )
        // With no destination yet, the graph is set with the new arguments. Otherwise the start
        // destination is opened with them and the whole graph is popped inclusively, so the back
        // stack holds only the new event.
        if (controller.currentDestination == null) {
            controller.setGraph(R.navigation.navigation_live, args)
        } else {
            controller.navigate(controller.graph.startDestinationId, args, NavOptions.Builder().setPopUpTo(controller.graph.id, true).build())
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Runs when the user leaves the activity, for example via Home. Every visible fragment
        // found by allFragments, nested ones included, that implements Pausable is paused.
        supportFragmentManager.allFragments()
            .toList()
            .filter { it.isVisible }
            .filterIsInstance<Pausable>()
            .forEach { it.pause() }
    }

    companion object

    /**
     * Walks the fragment tree depth-first with a stack, pushing each fragment's child fragments.
     * The LinkedHashSet keeps the order of visits, and the loop ends as soon as a fragment already
     * collected is popped again.
     */
    private fun FragmentManager.allFragments(): Set<Fragment> {
        val allFragments = LinkedHashSet<Fragment>()
        val stack = Stack<Fragment>().apply {
            addAll(this@allFragments.fragments)
        }
        while (stack.isNotEmpty()) {
            val fragment = stack.pop()
            if (allFragments.contains(fragment)) {
                break
            } else {
                allFragments.add(fragment)
                stack.addAll(
                    fragment.childFragmentManager.fragments
                )
            }
        }
        return allFragments
    }

    /**
     * Drives the bounce: onDrawerSlide animates the content, onDrawerOpened loads recommendations
     * on real opens, and onDrawerClosed undoes the bounce styling.
     */
    private inner class DrawerListener : DrawerLayout.DrawerListener {
        override fun onDrawerStateChanged(newState: Int) {}

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            if (isRecommendationBounceEnabled) {
                // The content follows the drawer at 90% of its travel. Example: a drawer 400 px
                // wide at slideOffset 0.5 gives 400 × 0.5 × 0.9 = 180 px.
                val translationAs =
                    drawerView.width * slideOffset * 0.9f
                binding.drawerLayoutChild.translationX = translationAs
                // Once fully open, the content wobbles over 1000 ms. For a width of 400 the
                // keyframes run 360, 380, 368, 360, 368 and 400 px. At the end the bounce flag is
                // cleared and the drawer closes.
                if (slideOffset == 1f) {
                    val translate = PropertyValuesHolder.ofKeyframe(
                        "translationX",
                        Keyframe.ofFloat(
                            0f,
                            drawerView.width * 0.9f
                        ),
                        Keyframe.ofFloat(
                            .2f,
                            drawerView.width * 0.95f
                        ),
                        Keyframe.ofFloat(
                            .4f,
                            drawerView.width * 0.92f
                        ),
                        Keyframe.ofFloat(
                            .6f,
                            drawerView.width * 0.9f
                        ),
                        Keyframe.ofFloat(
                            .8f,
                            drawerView.width * 0.92f
                        ),
                        Keyframe.ofFloat(
                            1.0f,
                            drawerView.width * 1.0f
                        ),
                    )
                    ObjectAnimator.ofPropertyValuesHolder(binding.drawerLayoutChild, translate)
                        .apply {
                            doOnAnimationEnd {
                                isRecommendationBounceEnabled = false
                                binding.drawerLayout.closeDrawer(Gravity.RIGHT)
                            }
                            duration = 1000
                        }
                        .start()
                }
            }
        }

        override fun onDrawerOpened(drawerView: View) {
            // The open caused by the bounce does not load recommendations; only later opens call
            // updateRecommendation.
            if (isRecommendationBounceEnabled) return
            updateRecommendation()
        }

        override fun onDrawerClosed(drawerView: View) {
            // Only a close that follows a bounce resets the content translation, re-enables the
            // handle and restores the dark scrim; ordinary closes leave them as they are.
            if (isBounceActive) {
                isBounceActive = false
                binding.drawerLayoutChild.translationX = 0f
                binding.drawerLayout.handleEnabled = true
                binding.drawerLayout.setScrimColor(
                    ContextCompat.getColor(applicationContext, R.color.color_black_darker_transparent)
                )
            }
        }
    }

    /**
     * locked true keeps the drawer closed and disables the handle; false unlocks the drawer and
     * enables the handle.
     */
    override fun onToggle(locked: Boolean) {
        binding.drawerLayout.setDrawerLockMode(
            if (locked) DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            else DrawerLayout.LOCK_MODE_UNLOCKED
        )
        binding.drawerLayout.handleEnabled = !locked
    }

    var pendingSlug: String = ""

    // The top-up list's prompt places the token order, as placeGiftOrderAndLaunchBillingFlow does.
    override fun showPrompt(tokenItemCommonData: TokenItemCommonData, function0: () -> Unit, function02: () -> Unit) =
        placeGiftOrderAndLaunchBillingFlow(tokenItemCommonData, function0, function02)

    override fun placeGiftOrderAndLaunchBillingFlow(
        chosenItemCommonData: TokenItemCommonData,
        onLoading: () -> Unit,
        onError: () -> Unit
    ) {
        // launchWhenStarted waits until the activity is at least started. The order is posted with
        // type "token" and the chosen plan id. OrderStatusCollector then handles the result flow
        // with the loading and error callbacks and the chosen item.
        lifecycleScope.launchWhenStarted {
            // Create the order
            val order = topUpTokenViewModel.createTokenOrder(
                TopUpTokenOrderPostModel(
                    "token",
                    TopUpTokenOrderPostModel.TokenPlanData(chosenItemCommonData.tokenPlanId)
                )
            )
            order.collect(OrderStatusCollector(onLoading, this@LiveHostActivity, chosenItemCommonData, onError))
        }
    }

    var pendingCallback: TokenBottomSheetBinding? = null
}

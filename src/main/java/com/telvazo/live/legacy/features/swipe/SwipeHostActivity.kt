/*
 * Hosts a vertically swiped pager of event fragments and supports it with dialogs, window insets,
 * analytics and token purchases. onCreate builds the view binding and replaces the pager's
 * snapping. It then starts the event detail model from an https or goplay deep link or from the
 * ARGUMENT extra. Further pages are loaded later through retrieveData. A page change callback and
 * a custom snap helper decide whether a drag advances, rewinds or finishes the activity. Each new
 * selection logs a swipe event, refreshes visible Refreshable fragments and may fetch more items.
 * Activity-scoped view models hold the swipe-enabled, selected-index, navbar and cohosting state
 * that the observers here apply to the pager.
 */
package com.telvazo.live.legacy.features.swipe

import app.support.ClickHandler4
import com.telvazo.common.interfaces.ActivityDialogContainerRetriever
import app.support.AlphaAnimationListener
import app.support.AnalyticsComponentProvider
import app.support.AuthSession
import app.support.ConstraintBinding
import app.support.CountdownTime
import app.support.DialogCardBinding
import app.support.EventIdProvider
import app.support.LogHub
import app.support.MoEngageHelper
import app.support.Pausable
import app.support.PromptCallbacks
import app.support.ServiceComponent
import app.support.SharedPrefsUtils
import app.support.SwipeCardListener
import app.support.StreamDataObserver
import app.support.SwipeFlingListener
import app.support.FragmentTabAdapter
import app.support.TokenBottomSheetBinding
import app.support.TokenItemCommonData
import app.support.TrackingEvent
import androidx.lifecycle.Observer
import app.support.ViewFinder2
import app.support.ViewTagInfo
import app.support.VirtualGiftListParent
import app.support.isPortrait

import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaButtonBinding
import com.obvaria.asphalt.aloha.utils.isTalkBackOn
import com.google.gson.Gson
import com.telvazo.android.data.models.swipeup.SwipeupData
import com.telvazo.android.data.models.topuptoken.TopUpTokenOrderPostModel
import com.telvazo.android.topuptoken.TopUpTokenViewModel
import com.telvazo.common.tokentopup.TokenBillingClientLifecycle
import com.telvazo.common.utils.KeyboardEventListener
import com.telvazo.live.legacy.features.CheckCoHostingStatusInterface
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.activity.GoPlayLiveBaseActivity
import com.telvazo.live.legacy.features.home.details.EventDetailViewModel
import com.telvazo.live.legacy.features.livecontainer.LiveHostViewModel
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument
import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.Stack

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Activity that owns the swipe pager and answers the event-id, gift-list, dialog-container, prompt
 * and cohosting-check callbacks declared by its interfaces.
 */
@Instrumented
class SwipeHostActivity : GoPlayLiveBaseActivity(), EventIdProvider, VirtualGiftListParent, ActivityDialogContainerRetriever,
    PromptCallbacks, CheckCoHostingStatusInterface {
    /**
     * Starts as "-1" and is replaced by setupFirstFragment and updatePagerItem, so it follows the
     * page last selected.
     */
    override fun getReferenceId(): String? = referenceId

    override fun getEventId(): String? = eventId

    override fun getUserNudgeContainer(): ViewGroup = binding.userNudgeContainer

    /**
     * A true argument returns the cohost invite container and false returns the general dialog
     * container. Both containers come from the layout bound in onCreate, so this must not be
     * called before that.
     */
    override fun getDialogContainer(isNoOverlap: Boolean): ViewGroup {
        return if (isNoOverlap) binding.cohostInviteDialogContainerNoOverlap else binding.dialogContainerNoOverlap
    }

    /**
     * Fragments implementing this are refreshed by the page change callback when a different page
     * is selected, provided they are visible at that moment.
     */
    interface Refreshable {
        fun refresh()
    }

    /**
     * Derived in onPageSelected by comparing the previous position with the newly selected one. It
     * maps Up to the "Swipe Up" analytics action and Down to "Swipe Down".
     */
    enum class SwipeDirection {
        None, Up, Down
    }

    val preferences: SharedPrefsUtils by lazy { SharedPrefsUtils(this@SwipeHostActivity) }

    /**
     * Assigned in onCreate before setContentView. Every member that touches the pager or
     * containers depends on this having happened.
     */
    lateinit var binding: ViewTagInfo

    lateinit var pagerAdapter: FragmentTabAdapter
        private set

    /**
     * Holds the page that was selected before the current onPageSelected call. It is only updated
     * at the end of that callback, while currentIndex changes at its start.
     */
    private var currentPosition = 0
    var swipeupData: SwipeupData? = null
    /**
     * Set when onCreate runs and after each logged swipe. It gives the time spent on the previous
     * page that is reported with the next swipe.
     */
    private var lastSwipeTimeMillis = 0L
    /**
     * Used by onNewIntent to ignore an intent that carries the event already shown.
     */
    private var currentEventId: String? = null
    /**
     * Compared with the positions reported by onPageScrolled to tell a forward drag from a
     * backward one. It is reset to 0 when the pager is cut back to one item in onActivityResult.
     */
    var currentIndex: Int = 0
    private var referenceId: String? = "-1"
    private var eventId: String? = "-1"
    var defaultCategory = "Gift"
    /**
     * Despite its name, this stores the last WindowInsetsCompat received by the pager's inset
     * listener. applyInsets replays it onto a token sheet that is bound after those insets
     * arrived.
     */
    var insetsListener: WindowInsetsCompat? = null
    lateinit var insetsData: TokenBottomSheetBinding
    var cohostController: ConstraintBinding? = null
    var lastNavigationId: String = ""
    val gson = Gson()

    /**
     * Each lazy view model is fetched from this activity's own ViewModelStore, so every caller
     * that uses the activity's store for the same class gets the same instance.
     */
    val liveHostViewModel: LiveHostViewModel by lazy { ViewModelLazy(
        LiveHostViewModel::class, {
            this@SwipeHostActivity.viewModelStore
        }, {
            this@SwipeHostActivity.defaultViewModelProviderFactory
        }).value }

    private val eventDetailViewModel: EventDetailViewModel by lazy { ViewModelLazy(
        EventDetailViewModel::class, {
            this@SwipeHostActivity.viewModelStore
        }, {
            this@SwipeHostActivity.defaultViewModelProviderFactory
        }).value }
    val swipeupViewModel: SwipeupViewModel by lazy { ViewModelLazy(
        SwipeupViewModel::class, {
            this@SwipeHostActivity.viewModelStore
        }, {
            this@SwipeHostActivity.defaultViewModelProviderFactory
        }).value }

    val topUpViewModel: TopUpTokenViewModel by lazy {
        ViewModelLazy(
            TopUpTokenViewModel::class, {
                this@SwipeHostActivity.viewModelStore
            }, {
                this@SwipeHostActivity.defaultViewModelProviderFactory
            }).value
    }
    var chosenItem: TokenItemCommonData? = null

    var stopCohostingCard: AlohaCard? = null

    lateinit var tokenBillingClientLifecycle: TokenBillingClientLifecycle

    /**
     * Replaces ViewPager2's own pager snap helper and is attached in onCreate. While cohosting is
     * stopped it always snaps to currentPosition. When user input is enabled it returns no view,
     * so SnapHelper has nothing to settle on and the fling listener and page callback govern the
     * motion. In all other cases it falls back to the ordinary pager snap.
     */
    private inner class SwipeSnapHelper : PagerSnapHelper() {

        override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
            // getMethod only finds public methods: ViewPager2's isUserInputEnabled by its served
            // name. The lookup is repeated on every snap query.
            val inputEnabledMethod = ViewPager2::class.java.getMethod("isUserInputEnabled")
            inputEnabledMethod.isAccessible = true
            // A stopped-cohosting status pins the snap target to the page already shown, so the
            // list settles back there and does not move to a neighbour.
            val isPaused = swipeupViewModel.stopCohostingStatus.value == true
            return if (isPaused) {
                layoutManager?.findViewByPosition(currentPosition)
            } else {
                val isUserInputEnabled = inputEnabledMethod.invoke(binding.viewpager) as Boolean
                if (isUserInputEnabled) {
                    var view: View? = null
                    view
                } else {
                    super.findSnapView(layoutManager)
                }
            }.also {
                LogHub.e("find target snap position view ${if(it != null) layoutManager?.getPosition(it) else -1}")
            }
        }
    }

    // Listen for changes in swipe actions using a page change callback
    private val swipeCallback = object : ViewPager2.OnPageChangeCallback() {

        // Both flags are recomputed on every onPageScrolled call and read when the scroll state
        // becomes SETTLING. Only one of them can be true at a time.
        private var shouldAdvance: Boolean = false // Flag to determine if we should move to the next item
        private var shouldRewind: Boolean = false // Flag to determine if we should move to the previous item
        // Every eighth selected page, starting at 8, triggers another retrieveData call.
        // nextInjectionIndex records the next threshold and is reset in onActivityResult.
        val injectionInterval = 8
        var nextInjectionIndex = injectionInterval
        override fun onPageScrollStateChanged(state: Int) {

            // The swipe is settling on its final position
            if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                // Settling after a forward drag past half a page either moves one page on or
                // finishes the activity on the last page. A backward drag past half a page steps
                // back one page, but only if the pager is not already at the first item.
                if (shouldAdvance && !shouldRewind) {
                    moveToNextOrFinish()
                } else if (!shouldAdvance && shouldRewind) {
                    // Wait until the current item is at least position 1 (this isn't the first item)
                    if (binding.viewpager.currentItem > 0) {
                        // Navigate to the previous item
                        binding.viewpager.setCurrentItem(currentIndex - 1)
                    }
                } else {
                    super.onPageScrollStateChanged(state)
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // User has swiped past 50% of the items page. Setting this
            // position means that we have not swiped beyond the next item.
            // This means that the next item will technically be our position +1
            if (position == currentIndex && positionOffset > 0.5f) {
                shouldAdvance = true
                shouldRewind = false
            } else if (position < currentIndex && positionOffset < 0.5f) {
                // User has swiped past 50% of the previous item's page
                shouldAdvance = false
                shouldRewind = true
            } else {
                shouldAdvance = false
                shouldRewind = false
            }

            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(i: Int) {
            // Reselecting the same index does nothing, so the fetch, analytics and refresh steps
            // below run once per new page.
            if (currentIndex == i) {
                return
            }

            currentIndex = i
            super.onPageSelected(i)

            lifecycleScope.launch {
            }

            // Example: the first fetch happens when index 8 is selected, and nextInjectionIndex
            // becomes 16. If index 9 is reached without selecting 8, then 9 % 8 is not 0, nothing
            // is fetched, and the threshold stays at 8 until a multiple of 8 is selected.
            if (i >= nextInjectionIndex) {
                if (i % injectionInterval == 0) { // You can adjust the frequency of injection here
                    nextInjectionIndex += injectionInterval
                    retrieveData(null)
                }
            }

            // currentPosition still holds the previous page here. The direction and the "previous
            // fragment" below are measured against it.
            if (currentPosition != i) {
                // Rebuilds the fragment at i and updates the reference and event IDs before the
                // analytics event reads the fragments.
                updatePagerItem(i)

                val swipeDirection = when {
                    currentPosition > i -> SwipeDirection.Down
                    currentPosition < i -> SwipeDirection.Up
                    else -> SwipeDirection.None
                }

                val swipeAction = when (swipeDirection) {
                    SwipeDirection.Up -> "LV Streaming Swipe Up"
                    SwipeDirection.Down -> "LV Streaming Swipe Down"
                    else -> ""
                }

                if (swipeAction.isNotEmpty()) {

                    val previousFragment =
                        (pagerAdapter.getFragment(currentPosition) as? SwipeLiveFragment)?.swipeupArgument
                    // The previous page is reported as "Recorded Event" when its argument is a
                    // recording, as "Live" when it is not a recording and its status is "started",
                    // and as an empty string otherwise, including when that page is not a
                    // SwipeLiveFragment.
                    val previousFragmentType = when {
                        previousFragment?.isRecording == true -> "Recorded Event"
                        previousFragment?.isRecording == false && previousFragment?.status == "started" -> "Live"
                        else -> ""
                    }
                    val currentFragment = (pagerAdapter.getFragment(i) as? SwipeLiveFragment)?.swipeupArgument
                    val currentTimeMillis = System.currentTimeMillis()
                    // Both times are cut to whole seconds before they are subtracted. Example:
                    // 3725 seconds become 1 h, 2 min and 5 s in the CountdownTime.
                    val timeElapsed = currentTimeMillis / 1000 - lastSwipeTimeMillis / 1000
                    val countDownTime = CountdownTime(
                        (timeElapsed / 3600).toInt(),
                        ((timeElapsed % 3600) / 60).toInt(),
                        (timeElapsed % 60).toInt()
                    )
                    val swipeProperties = TrackingEvent(
                        swipeAction,
                        previousFragment?.sourcePage.orEmpty(),
                        previousFragment?.eventName.orEmpty(),
                        previousFragmentType,
                        currentFragment?.eventName.orEmpty(),
                        AuthSession.currentUserId() ?: "",
                        currentTimeMillis / 1000,
                        countDownTime.toString(),
                        7
                    )
                    // Sent through the shared analytics sink only when it has been set. onCreate
                    // sets it if it is missing.
                    MoEngageHelper.sharedState?.track(swipeProperties)

                    lastSwipeTimeMillis = currentTimeMillis
                }
            }
            // Walks this manager's fragments and all of their nested children. Because
            // currentPosition is not updated until the next statement, the filter passes every
            // visible fragment here.
            supportFragmentManager
                .collectFragments()
                .filter { it.isVisible && currentPosition != i }
                .filterIsInstance<Refreshable>()
                .forEach { it.refresh() }

            currentPosition = i
        }
    }


    /**
     * Stores the flag in the view model. The isNavbarShown observer in onCreate turns it into the
     * visibility of the navbar background.
     */
    fun onNavbarInsetsChanged(isShowing: Boolean) {
        LogHub.e("result insets bottom show navbar $isShowing ${isPortrait}")
        swipeupViewModel.isNavbarShown.setValue(isShowing)
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so the root carries no parent layout params until
        // setContentView attaches it.
        val rootView = layoutInflater.inflate(R.layout.activity_swipe_host, null, false)

        // Looks up a required child of the inflated layout, failing with the missing view's resource name
        fun requireChildView(id: Int): View = ViewFinder2.findChildViewById<View>(id, rootView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each required view is looked up and cast to its expected type. A missing ID throws with
        // the resource name, and a wrong type fails the cast, before the binding is built.
        val cohostInviteDialogContainer =
            requireChildView(R.id.cohost_invite_dialog_container_no_overlap) as FrameLayout
        val dialogContainer = requireChildView(R.id.dialog_container_no_overlap) as FrameLayout
        val navbarBackground = requireChildView(R.id.navbar_background_when_dialogcard_shown)
        requireChildView(R.id.tooltip_guide) as Guideline
        val tooltipGuideView = requireChildView(R.id.tooltip_guide_view)
        val userNudgeContainer = requireChildView(R.id.user_nudge_container) as FrameLayout
        val viewpager = requireChildView(R.id.viewpager) as ViewPager2
        binding = ViewTagInfo(
            rootView as ConstraintLayout,
            cohostInviteDialogContainer,
            dialogContainer,
            navbarBackground,
            tooltipGuideView,
            userNudgeContainer,
            viewpager
        )
        setContentView(binding.root)

        // The cohost controller layout is inflated with the pink dark theme wrapper, so its
        // widgets resolve their attributes from that style.
        cohostController = ConstraintBinding(
            (LayoutInflater.from(
                ContextThemeWrapper(
                    this,
                    R.style.AsphaltAloha_PinkThemeDark
                )
            ).inflate(R.layout.layout_cohost_controller, null, false)
                ?: throw NullPointerException("rootView")) as ConstraintLayout
        )

        // The analytics sink is created only when it is not already set. The application object
        // must implement AnalyticsComponentProvider, or opening this screen throws
        // IllegalStateException.
        if (MoEngageHelper.sharedState == null) {
            val appContext = applicationContext
            if (appContext !is AnalyticsComponentProvider) {
                throw IllegalStateException("The application context you have passed does not implement AnalyticsComponentProvider")
            }
            MoEngageHelper.sharedState = (appContext.analyticsComponent() as ServiceComponent).eventSink()
        }

        AuthSession.initialize(this)
        setKeyboardAppearanceListener()

        // swipeupArgument reads the ARGUMENT extra on each access, so a launch without that extra
        // passes null here.
        swipeupViewModel.setSourcePage(swipeupArgument?.sourcePage)

        // Starts the first page's viewing time from when the activity is created.
        lastSwipeTimeMillis = System.currentTimeMillis()
        pagerAdapter = FragmentTabAdapter(this)

        with(binding.viewpager) {
            adapter = pagerAdapter
            orientation = ViewPager2.ORIENTATION_VERTICAL
            registerOnPageChangeCallback(swipeCallback)
        }
        // The swipe-enabled flag sets isUserInputEnabled on the pager, which also decides which
        // branch SwipeSnapHelper takes.
        swipeupViewModel.swipeEnabled.observe(this, object : Observer<Boolean> {
            override fun onChanged(isEnabled: Boolean) {
                binding.viewpager.isUserInputEnabled = isEnabled
            }
        })

        // Any index posted to selectedIndex moves the pager there with a smooth scroll, and that
        // in turn runs onPageSelected.
        swipeupViewModel.selectedIndex.observe(this, object : Observer<Int> {
            override fun onChanged(value: Int) {
                binding.viewpager.setCurrentItem(value, true)
            }
        })

        // The navbar background shows only when the navbar is reported as shown and the screen is
        // portrait. onConfigurationChanged repeats this check when the orientation changes.
        swipeupViewModel.isNavbarShown.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {

                binding.navbarBackgroundWhenDialogcardShown.apply {
                    visibility =
                        if (value && isPortrait) View.VISIBLE else View.GONE
                }
            }
        })

        // Extract data from the intent, typically used to navigate to a specific swipe content
        when (intent?.data?.scheme) {
            "https" -> {
                // For https links the event comes from the "slug" extra, and the "v" and "b" query
                // parameters supply the optional video and b values. The full link is passed on as
                // the route.
                val vid = intent?.data?.getQueryParameter("v")
                val bid = intent?.data?.getQueryParameter("b")
                    ?.trim()
                // The route is either the Uri or an empty string. It is passed to the observer as
                // a string.
                val route = intent?.data ?: ""
                eventDetailViewModel.initForEventId(
                    this@SwipeHostActivity.intent.getStringExtra("slug") ?: "",
                    vid,
                    bid,
                    true
                )
                eventDetailViewModel.streamData.observe(
                    this@SwipeHostActivity,
                    StreamDataObserver(
                        this@SwipeHostActivity,
                        savedInstanceState,
                        route.toString()
                    )
                )

                this@SwipeHostActivity.eventDetailViewModel.error.observe(
                    this@SwipeHostActivity,
                    SwipeErrorObserver<Exception>(this@SwipeHostActivity)
                )
            }

            "goplay" -> {
                // For goplay links the event ID comes from the "eid" query parameter, which falls
                // back to an empty string, and "vid" and "bid" are optional.
                val route = intent?.data ?: ""
                val eventId = intent?.data?.getQueryParameter("eid")
                    ?: ""
                val vid = intent?.data?.getQueryParameter("vid")
                val bid = intent?.data?.getQueryParameter("bid")
                    ?.trim()
                eventDetailViewModel.initForEventId(
                    eventId,
                    vid,
                    bid,
                    true
                )

                eventDetailViewModel.streamData.observe(
                    this@SwipeHostActivity,
                    StreamDataObserver(
                        this@SwipeHostActivity,
                        savedInstanceState,
                        route.toString()
                    )
                )

                this@SwipeHostActivity.eventDetailViewModel.error.observe(
                    this@SwipeHostActivity,
                    SwipeErrorObserver<Exception>(this@SwipeHostActivity)
                )
            }

            else -> {
                // Any other launch takes the reference ID from the ARGUMENT extra and passes no
                // route to the stream observer.
                val eventId = swipeupArgument?.referenceId ?: ""
                val vid = intent?.data?.getQueryParameter("vid")
                val bid = intent?.data?.getQueryParameter("bid")
                    ?.trim()

                eventDetailViewModel.initForEventId(
                    eventId,
                    vid,
                    bid,
                    true
                )

                this@SwipeHostActivity.eventDetailViewModel.streamData.observe(
                    this@SwipeHostActivity,
                    StreamDataObserver(
                        this@SwipeHostActivity,
                        savedInstanceState
                    )
                )

                this@SwipeHostActivity.eventDetailViewModel.error.observe(
                    this@SwipeHostActivity,
                    SwipeErrorObserver<Exception>(this@SwipeHostActivity)
                )
            }
        }


        // This code checks whether a tooltip guide view should be displayed for the user.
        if (preferences.getInt("", 0) == 0
            && !preferences.getBoolean("has_viewed_swipeup_ftue_key", false)
            && !isTalkBackOn()
        ) {
            // This branch runs only when an integer preference reads 0, the swipe-up guide has not
            // been marked as viewed, and TalkBack is off.
            swipeupViewModel.isDeeplinkHandled = true

            // Check if the content view is available
            (findViewById<ViewGroup>(android.R.id.content))?.let { root ->
                // Inflate the swipeup guide view
                val view =  layoutInflater.inflate(R.layout.view_swipeup_guide, root, false)
                // The guide is added on top of the whole content root, not inside the pager. It
                // starts fully transparent.
                root.addView(view)

                view.alpha = 0f

                view.setOnClickListener(ClickHandler4(this, 14))

                // Fades the guide in from alpha 0 to 1 over 300 ms at a constant rate.
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 300
                    interpolator = LinearInterpolator()
                    addUpdateListener(AlphaAnimationListener(view, 1))
                    start()
                }
            }
        }

        // The insets are kept for the token sheet (applyInsets), and their navigation-bar bottom
        // for the dialog cards' padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.viewpager) { _, insets ->
            insetsListener = insets
            // The token sheet is bound by applyInsets only after this listener is registered.
            // Insets that arrive earlier are kept in insetsListener and replayed by applyInsets.
            if (this::insetsData.isInitialized) ViewCompat.dispatchApplyWindowInsets(insetsData.root, insets)
            swipeupViewModel.provideBottomInset(insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }

        // gifts: the token sheet (gift and top-up lists, container vg_token_fragment), inflated once
        // with the pink dark theme as the explore screen does for home.
        applyInsets(TokenBottomSheetBinding.inflate(LayoutInflater.from(ContextThemeWrapper(this, R.style.AsphaltAloha_PinkThemeDark))))

        // The billing lifecycle observer is added here and removed in onDestroy.
        tokenBillingClientLifecycle = TokenBillingClientLifecycle(this@SwipeHostActivity)
        lifecycle.addObserver(tokenBillingClientLifecycle)

        // Each billing observer runs in its own coroutine, which lifecycleScope cancels when the
        // activity is destroyed.
        lifecycleScope.launch {
            observeBillingResults()
        }

        lifecycleScope.launch {
            observeBillingUpdates()
        }

        // Detach the snap helper that ViewPager2 attaches by default
        val field = ViewPager2::class.java.getDeclaredField("mPagerSnapHelper")
        // Reads ViewPager2's private snap helper field by name and detaches it. Without this step,
        // two snap helpers would act on the same RecyclerView.
        field.isAccessible = true
        (field.get(binding.viewpager) as PagerSnapHelper).attachToRecyclerView(null)

        // ViewPager2 keeps its pages in a RecyclerView child. The first RecyclerView found here
        // receives the custom snap helper, a vertical orientation helper and the fling listener.
        binding.viewpager.children.filterIsInstance<RecyclerView>()
            .firstOrNull().let { view ->

                SwipeSnapHelper().attachToRecyclerView(view)

                snapLayout = OrientationHelper.createVerticalHelper(view?.layoutManager)
                view?.onFlingListener = SwipeFlingListener(this@SwipeHostActivity)
            }
    }

    private var snapLayout: OrientationHelper? = null

    /**
     * A visible keyboard is reported as a hidden navbar. A hidden or unknown (null) keyboard state
     * is reported as a shown navbar.
     */
    private fun setKeyboardAppearanceListener() {
        KeyboardEventListener(this, binding.root) { isKeyboardVisible ->
            onNavbarInsetsChanged(isKeyboardVisible != true)
        }
    }

    private suspend fun observeBillingResults() {
    }

    // The store's results and purchases both (SetupBillingLibraryObservers.kt).
    private suspend fun observeBillingUpdates() {
        setupBillingLibraryObservers()
    }

    /**
     * Stores the first event's IDs, with referenceId falling back to "-1" and eventId to an empty
     * string. On a fresh start it adds that event as the first page. In that case both the
     * argument and its id must be non-null, or the !! operators throw.
     */
    fun setupFirstFragment(savedInstanceState: Bundle?, argument: SwipeupArgument?) {
        currentEventId = argument?.id
        referenceId = argument?.referenceId ?: "-1"
        eventId = argument?.id ?: ""
        LogHub.e("event ID chain ${liveHostViewModel.recentStreamIds}")
        if (savedInstanceState == null) {
            val pair = argument?.id to SwipeLiveFragment.newInstance(argument!!)
            pagerAdapter.addFragment(pair.second, pair.first!!)
        }
    }

    /**
     * The pair's first value is the dialog title and the second is the message. Confirming the
     * dialog both dismisses it and finishes the activity.
     */
    fun showErrorDialog(error: Pair<String, String>) {
        AlertDialog.Builder(this).setTitle(error.first)
            .setMessage(error.second)
            .setPositiveButton(getString(R.string.alert_okay_alt)) { dialog, _ ->
                // As the live host's error dialog: there is no event to show.
                dialog.dismiss()
                finish()
            }
            .create().show()
    }

    override fun checkCoHostingStatus(onConfirmed: () -> Unit) {
        // When cohosting has been stopped, the user must confirm through a dialog card before
        // onConfirmed runs. In every other case, including a null status, onConfirmed runs at
        // once.
        if (true == swipeupViewModel.stopCohostingStatus.value) {
            // The bottom inset read from the view model must be an Int, or the cast throws. It
            // becomes the card's bottom padding so the buttons stay clear of the navigation bar.
            val inset = swipeupViewModel.bottomInset.asStateFlow().value as Int

            val stopCoHostingLayout = DialogCardBinding.inflate(
                LayoutInflater.from(
                    ContextThemeWrapper(
                        this,
                        R.style.AsphaltAloha_PinkThemeDark
                    )
                )
            )

            val customPadding = inset.toInt()
            stopCoHostingLayout.root.setPadding(
                stopCoHostingLayout.root.paddingLeft,
                stopCoHostingLayout.root.paddingTop,
                stopCoHostingLayout.root.paddingRight,
                customPadding
            )

            stopCoHostingLayout.dialogIllustView.visibility = View.GONE
            stopCoHostingLayout.title.text = getString(R.string.stop_cohosting_dialog_title)
            stopCoHostingLayout.message.text = getString(R.string.stop_cohosting_dialog_message)
            stopCoHostingLayout.dialogNegativeButton.text = getString(R.string.stop_cohosting_dialog_negative_cta)
            stopCoHostingLayout.positiveButton.text = getString(R.string.stop_cohosting_dialog_positive_cta)

            stopCoHostingLayout.dialogNegativeButton.apply {
                val color = Color.parseColor("#3D0F29")
                AsphaltAlohaButtonBinding.bind(this).llButtonContainer.backgroundTintList =
                    ColorStateList.valueOf(color)
            }

            // The positive button dismisses the card and then runs onConfirmed. The negative
            // button only dismisses it, so onConfirmed never runs.
            stopCoHostingLayout.positiveButton.setOnClickListener {
                stopCohostingCard?.dismiss()
                onConfirmed()
            }

            stopCoHostingLayout.dialogNegativeButton.setOnClickListener {
                stopCohostingCard?.dismiss()
            }

            stopCohostingCard = AlohaCardFactory.getDialogCard(
                this@SwipeHostActivity,
                stopCoHostingLayout.root,
            )

            stopCohostingCard?.setCardEventListener(SwipeCardListener(this, null))

            stopCohostingCard?.show()

        } else {
            onConfirmed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a cancelled result for these two request codes is handled. The returned event
            // ID decides what happens. It is ignored when it is null or empty, or when no full
            // stream data is loaded.
            10, 12 -> if (resultCode == Activity.RESULT_CANCELED) {
                val result = data?.getStringExtra("KEY_RETURN_TO_WHICH_EVENT_ID")
                liveHostViewModel.fullStreamData.value?.let { liveEvent ->
                    var d = liveEvent.eventId
                    LogHub.e("event ID chain result destination id $result $d")

                    // A different event ID closes this screen. The same ID retries that event and
                    // cuts the pager back to it before reloading.
                    if (!result.isNullOrEmpty() && result != d) {
                        finish()
                    } else if (!result.isNullOrEmpty() && result == d) {

                        liveHostViewModel.retryEvent.setValue(Unit)

                        val element = pagerAdapter.fragments[currentIndex].first

                        // Keeps only the entries whose key equals the current page's key. Example:
                        // keys [a, b, c] with currentIndex 1 leave [b].
                        pagerAdapter.fragments.removeAll {
                            if (it.first != element) {
                                true
                            } else {
                                false
                            }
                        }
                        pagerAdapter.notifyDataSetChanged()

                        // Resets the fetch threshold, both positions and the paging cursor, so the
                        // reload starts from page 0 with the injection count restarted.
                        swipeCallback.nextInjectionIndex =
                            swipeCallback.injectionInterval
                        currentIndex = 0
                        currentPosition = 0
                        swipeupData = null

                        val extra = data?.getParcelableExtra<SwipeupArgument>(
                            "ARGUMENT"
                        )
                        // Replaces the ARGUMENT extra on this activity's intent. The
                        // swipeupArgument getter reads that extra, so retrieveData uses the
                        // returned argument.
                        getIntent().putExtra(
                            "ARGUMENT",
                            extra
                        )
                        retrieveData(null)
                    }
                }
            }
        }
    }

    /**
     * Recomputes the navbar background because isPortrait may have changed while the stored navbar
     * flag did not.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        binding.navbarBackgroundWhenDialogcardShown.apply {
            visibility =
                if (swipeupViewModel.isNavbarShown.value == true && isPortrait) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(tokenBillingClientLifecycle)
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // Handle new intent data when the activity is reused (e.g., when already running)
        newIntent?.let { intent ->
            when (intent.data?.scheme) {
                "https", "goplay" -> {
                    finish()
                    startActivity(Intent(Intent.ACTION_VIEW, intent.data))
                    return
                }

                else -> {
                    val swipeupData =
                        intent.getParcelableExtra<SwipeupArgument>("ARGUMENT")
                    // An intent without an argument, or for the event already shown, is ignored.
                    if (swipeupData == null || swipeupData.id == currentEventId) {
                        return // Ignore further processing if the intent is still for the same event
                    }
                    currentEventId = swipeupData?.id
                    finish()
                    startActivity(
                        SwipeHostIntents.createIntent(
                            context = this@SwipeHostActivity,
                            swipeupArgument = swipeupData!!
                        )
                    )
                }
            }
        }
    }

    /**
     * When the user leaves the app, every visible Pausable fragment, nested ones included, is
     * paused.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        supportFragmentManager.collectFragments().filter { it.isVisible }
            .filterIsInstance<Pausable>()
            .forEach { it.pause() }
    }

    /**
     * Example: with 5 items and current item 3 the pager moves to 4, but at item 4, or when only 1
     * item exists, the activity finishes.
     */
    private fun moveToNextOrFinish() {
        // While the pager holds more than one item and the current item is not the last one
        if (pagerAdapter.itemCount > 1 && binding.viewpager.currentItem < pagerAdapter.itemCount - 1) {

            // Move to the next item
            binding.viewpager.setCurrentItem(
                binding.viewpager.currentItem + 1,
                true
            )
        } else {
            // Otherwise finish the activity
            finish()
        }
    }

    // Collects the fragments of this manager together with all of their nested child fragments
    private fun FragmentManager.collectFragments(): List<Fragment> {
        val fragments = mutableSetOf<Fragment>() // Set to hold unique Fragment instances
        val traversePending = Stack<Fragment>() // Stack to traverse fragment hierarchy

        traversePending.addAll(this.fragments) // Add fragments currently in the manager

        while (traversePending.isNotEmpty()) {
            val parent = traversePending.pop() // Pop a fragment from the stack

            if (fragments.contains(parent)) break // If the fragment is already in the list, break
            fragments += parent // Add new fragment

            traversePending.addAll(parent.childFragmentManager.fragments) // Add child fragments
        }

        return fragments.toList()
    }

    /**
     * Builds the launch intent under the same "ARGUMENT" key that the swipeupArgument getter and
     * onNewIntent read.
     */
    object SwipeHostIntents {
        fun createIntent(
            context: Context,
            swipeupArgument: SwipeupArgument
        ): Intent {
            return Intent(context, SwipeHostActivity::class.java).apply {
                this.putExtra("ARGUMENT", swipeupArgument)
            }
        }
    }

    /**
     * When the page at i is a SwipeLiveFragment, updates the reference and event IDs from its
     * argument. It then replaces that entry with a new fragment built from the same argument,
     * keyed by the id or an empty string, and notifies the adapter. Other page types are left
     * unchanged.
     */
    fun updatePagerItem(i: Int) {
        if (pagerAdapter.getFragment(i) is SwipeLiveFragment) {
            val swipeupArgument =
                (pagerAdapter.getFragment(i) as SwipeLiveFragment).swipeupArgument
            referenceId = swipeupArgument.referenceId
            eventId = swipeupArgument.id
            LogHub.e("event_detail IDs\n$referenceId\n$eventId")
            pagerAdapter.apply {
                val pair = (getFragment(i) as SwipeLiveFragment).swipeupArgument.id.orEmpty() to
                        SwipeLiveFragment.newInstance((getFragment(i) as SwipeLiveFragment).swipeupArgument)

                fragments[i] = pair

                notifyDataSetChanged()
            }
        }
    }

    /**
     * Loads the next page of swipe-up events, filtered by the collected genres or, when opened
     * from a performer profile, by the performer's username.
     */

    fun retrieveData(
        argument: SwipeupArgument?,
    ) {

        // Merges the activity argument's genres, its "for you" genres and the passed argument's
        // genres in that order, dropping duplicates. Example: [Music, Talk] and [Talk, Game] give
        // "Music, Talk, Game".
        val genreSelectedAndForYou = mutableListOf<String>()

        this.swipeupArgument?.eventGenre?.let {
            it.forEach { item ->
                if (!genreSelectedAndForYou.contains(item)) {
                    genreSelectedAndForYou.add(item)
                }
            }
        }

        this.swipeupArgument?.genreForYou?.let {
            it.forEach { item ->
                if (!genreSelectedAndForYou.contains(item)) {
                    genreSelectedAndForYou.add(item)
                }
            }
        }

        argument?.eventGenre?.let {
            it.forEach { item ->
                if (!genreSelectedAndForYou.contains(item)) {
                    genreSelectedAndForYou.add(item)
                }
            }
        }

        // The paging cursor comes from the last loaded swipe-up data, and falls back to 0 when no
        // data has been loaded or it was cleared.
        var next = this.swipeupData?.next ?: 0L

        // For the "Performer Profile" source the genre filter is null and the performer's username
        // must be present, or the !! operator throws. Every other source sends the genres and no
        // username. Null results are dropped before the collector receives them.
        lifecycleScope.launch {
            swipeupViewModel.repository.getSwipeupData(
                next,
                genreSelectedAndForYou.joinToString()
                    .takeIf { this@SwipeHostActivity.swipeupArgument?.sourcePage != "Performer Profile" },
                if (this@SwipeHostActivity.swipeupArgument?.sourcePage == "Performer Profile") {
                    this@SwipeHostActivity.swipeupArgument?.performerUsername!!
                } else {
                    null
                }
            ).filterNotNull().collect(SwipeupDataCollector(this@SwipeHostActivity))
        }
    }

    /**
     * Read from the current intent on each access, so a replaced ARGUMENT extra takes effect at
     * once.
     */
    val swipeupArgument: SwipeupArgument?
        get() = intent.getParcelableExtra("ARGUMENT")

    /**
     * Stores the token sheet binding and, when window insets have already been received,
     * dispatches them to its root straight away.
     */
    fun applyInsets(bottomSheetBinding: TokenBottomSheetBinding) {
        this@SwipeHostActivity.insetsData = bottomSheetBinding
        this@SwipeHostActivity.insetsListener?.let {
            ViewCompat.dispatchApplyWindowInsets(bottomSheetBinding.root, it)
        }
    }

    // The top-up list's prompt places the token order, as placeGiftOrderAndLaunchBillingFlow does.
    override fun showPrompt(tokenItemCommonData: TokenItemCommonData, function0: () -> Unit, function02: () -> Unit) =
        placeGiftOrderAndLaunchBillingFlow(tokenItemCommonData, function0, function02)

    /**
     * Creates a "token" order for the chosen plan and passes each status the order flow emits to
     * GiftOrderStatusCollector, together with the loading and error callbacks. launchWhenStarted
     * suspends this work while the activity is below the STARTED state.
     */
    override fun placeGiftOrderAndLaunchBillingFlow(
        chosenItemCommonData: TokenItemCommonData,
        onLoading: () -> Unit,
        onError: () -> Unit
    ) {
        lifecycleScope.launchWhenStarted {
            val response =
                topUpViewModel.createTokenOrder(
                    TopUpTokenOrderPostModel(
                        "token",
                        TopUpTokenOrderPostModel.TokenPlanData(
                            chosenItemCommonData.tokenPlanId
                        )
                    )

                )

            response.collect(GiftOrderStatusCollector(onLoading, this@SwipeHostActivity, chosenItemCommonData, onError))
        }
    }
}

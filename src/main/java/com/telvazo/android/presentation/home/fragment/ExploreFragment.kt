/*
 * Hosts the explore screen: swipeable tabs whose definitions come from a remote JSON string (with
 * a built-in two-tab fallback), a scrolling toolbar with token and action buttons, a floating
 * button, and an optional maintenance overlay. onCreate parses the tab list once. Each
 * onViewCreated builds one ExploreTabFragment per tab, links the TabLayout to the ViewPager2, and
 * picks the starting tab from a deeplink or intent extras. A non-blank access token decides
 * whether profile analytics run and whether the toolbar shows the token action. Flows from the
 * fragment, explore and activity-scoped view models drive visibility and refreshes through
 * coroutines, and the card opened from the toolbar is kept in a field so other callbacks can close
 * it.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.AlohaCardListener
import app.support.AnalyticsComponentImpl
import app.support.AnalyticsComponentProvider
import app.support.BaseToolbarFragment
import app.support.DeviceUtils
import app.support.ExploreFragmentBinding
import app.support.ExploreTabsAdapter
import app.support.FloatingButtonBinding
import app.support.LayoutLoaderBinding
import app.support.LogHub
import app.support.RemoteConfigProvider
import app.support.AnalyticsEvent16
import app.support.AuthSession
import app.support.SharedPrefsUtils
import app.support.AnalyticsEvent12
import app.support.ClickDispatcher8
import app.support.ClickHandler
import app.support.ClickHandler4
import app.support.ExploreToolbarBinding
import app.support.TokenBottomSheetBinding
import app.support.MenuState
import app.support.ToolbarManager
import app.support.UpdatingDataBinding
import app.support.StringFormats
import app.support.ViewFinder2
import app.support.ViewModelFactory2
import app.support.ViewClickDispatcher
import app.support.ViewClickDispatcher2
import app.support.ViewClickRouter
import app.support.show
import app.support.isPortraitOrNotAdded

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.TypefaceCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.onboarding.tooltip.AlohaTooltip
import com.obvaria.asphalt.aloha.onboarding.tooltip.Center
import com.obvaria.asphalt.aloha.onboarding.tooltip.Floating
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipTarget
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.gson.NullableTypeAdapterFactory
import com.telvazo.android.data.models.home.ExploreMetadata
import com.telvazo.android.data.models.home.ExploreTabObject
import com.telvazo.android.data.models.maintenance.MaintenanceLiveResponse
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.android.presentation.home.viewmodel.ExploreFragmentViewModel
import com.telvazo.android.presentation.home.viewmodel.ExploreViewModel
import com.telvazo.android.presentation.home.viewmodel.SharedViewModel2
import com.telvazo.android.presentation.maintenance.MaintenanceFragment
import com.telvazo.common.utils.AppSessionUtils
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Several steps cast the host activity to HomeActivity2, so any other host fails with
 * ClassCastException. The injected lateinit fields must be filled before onCreate reads
 * fragmentFactory.
 */
class ExploreFragment : BaseToolbarFragment() {

    /**
     * Installed on the child fragment manager in onCreate, so tab and maintenance fragments that
     * the system recreates are built through it.
     */
    @Inject
    lateinit var fragmentFactory: FragmentFactory

    /**
     * Source of the selected language: the value "id" switches tab titles and maintenance texts to
     * their id variants, and any other value, null included, uses English.
     */
    @Inject
    lateinit var sharedPrefsUtils: SharedPrefsUtils

    /**
     * Injected as an instance rather than obtained from a ViewModelProvider. It carries the
     * customer profile, the refresh triggers and the preselected-filter state.
     */
    @Inject
    lateinit var exploreViewModel: ExploreViewModel

    @Inject
    lateinit var deviceUtils: DeviceUtils

    @Inject
    lateinit var appSessionUtils: AppSessionUtils

    /**
     * Factory used by viewModelLazy; reading viewModel before injection throws, because this field
     * is lateinit.
     */
    @Inject
    lateinit var provider: ViewModelFactory2<ExploreFragmentViewModel>

    /**
     * Creates the fragment-scoped ExploreFragmentViewModel on first access, so one instance
     * outlives configuration changes of this fragment. It is exposed as a public JVM field, and
     * viewModel delegates to it.
     */
    @JvmField
    val viewModelLazy = lazy {
        ViewModelProvider(
            this, provider
        )[ExploreFragmentViewModel::class.java]
    }
    private val viewModel: ExploreFragmentViewModel by viewModelLazy

    /**
     * Scoped to the activity, so its systemUpdating, loadAgainSignal and tokenRefreshSignal flows
     * are shared with the host.
     */
    private val sharedViewModel: SharedViewModel2 by activityViewModels()

    /**
     * Rebuilt from tabObjects in every onViewCreated and cleared in onDestroyView, so a recreated
     * view never appends to the old view's fragments.
     */
    private val tabFragments = ArrayList<Fragment>()
    /**
     * Tab definitions parsed once in onCreate. Positions here match adapter pages and TabLayout
     * tabs, so every lookup by position indexes this list.
     */
    private val tabObjects = ArrayList<ExploreTabObject>()
    private lateinit var binding: ExploreFragmentBinding
    /**
     * Set to the wall-clock time each time the toolbar card finishes showing.
     */
    private var timestamp = 0L
    /** Shared by the tab fragments' lists, so sibling tabs reuse item views. */
    val sharedRecycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * The onboarding tooltip on screen, cleared by its own close callback.
     */
    private var tooltip: AlohaTooltip? = null
    /**
     * The open toolbar card, or null after it is dismissed. Dismissing the top-up sheet also
     * closes it.
     */
    private var card: AlohaCard? = null
    /** The balance the toolbar shows (TokenStateCollector sets it); the token button's click event reports it. */
    var tokenBalance: Long = 0L
    /**
     * Coroutines started by handleTokenState, kept so the next call can cancel them before
     * launching new ones.
     */
    private val tokenStateJobs = ArrayList<Job>()
    /**
     * Bold face for the selected tab's text, created in onAttach before any view exists.
     */
    private lateinit var tabItemActiveTypeface: Typeface
    private lateinit var tabItemNormalTypeface: Typeface
    /**
     * Used for the tab list and registers NullableTypeAdapterFactory; the maintenance payload is
     * read with a plain Gson instead.
     */
    private val gson = GsonBuilder().registerTypeAdapterFactory(NullableTypeAdapterFactory()).create()

    /**
     * Looked up once, on first use, by id in the activity's fragment manager. It stays null when
     * no such fragment is there, and then no dismiss hook is installed.
     */
    private val topUpTokenFragment: VGTokenBottomSheetFragment? by lazy {
        activity?.supportFragmentManager?.findFragmentById(R.id.vg_token_fragment) as? VGTokenBottomSheetFragment
    }

    /**
     * Callback handling the system back press
     */
    private val backPressedCallback = BackPressCallback(/* fragment = */ this)

    /**
     * Reports a page view for each selected page. A position beyond tabObjects sends an empty id
     * instead of failing.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            val explorePageItem = tabObjects.getOrNull(position)
            listener?.send(
                /* event = */ AnalyticsEvent16(
                /* subPageLabel = */ explorePageItem?.id.orEmpty(),
                7
            )
            )
        }
    }

    /**
     * Both tab typefaces exist before the view is created, which the tab text styling in
     * onViewCreated depends on.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        tabItemActiveTypeface = TypefaceCompat.create(
            /* context = */ requireContext(),
            /* family = */ ResourcesCompat.getFont(
            /* context = */ requireContext(),
            /* fontRes = */ R.font.maisonneue_app_bold
        )!!, /* style = */ Typeface.NORMAL
        )

        tabItemNormalTypeface = TypefaceCompat.create(
            /* context = */ requireContext(),
            /* family = */ ResourcesCompat.getFont(
            /* context = */ requireContext(),
            /* fontRes = */ R.font.maisonneue_app_demi
        )!!, /* style = */ Typeface.NORMAL
        )
    }

    /**
     * The factory must be set before super.onCreate, because that call restores saved child
     * fragments and would otherwise build them with the default factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)

        // Serves both as the default when no remote explore_tabs value exists and as the fallback
        // when the remote JSON fails to parse. It defines watch_now with grouping off and schedule
        // with grouping on.
        val fallbackData = //language=JSON
            """
[{"id":"watch_now","query":["now","past"],"tab":"now","titles":{"id":"Nonton sekarang","en":"Watch now"},"md":{"enable_grouping":false}},{"id":"schedule","query":["upcoming"],"tab":"upcoming","titles":{"id":"Segera","en":"Scheduled"},"md":{"enable_grouping":true}}]
            """.trimIndent()
        val listType = object : TypeToken<List<ExploreTabObject>>() {}.type
        val response = StringFormats.getString("explore_tabs", fallbackData)
        // Malformed remote JSON throws JsonParseException, and the fallback is parsed instead;
        // other exception types propagate out of onCreate.
        val deserializeTabsList = try {
            gson.fromJson<List<ExploreTabObject>>(response, listType)
        } catch (e: JsonParseException) {
            gson.fromJson<List<ExploreTabObject>>(fallbackData, listType)
        }
        // A null result leaves tabObjects unchanged. Otherwise the list is replaced rather than
        // appended, so a repeated onCreate never duplicates tabs.
        if (deserializeTabsList != null) {
            tabObjects.clear()
            tabObjects.addAll(deserializeTabsList)
        }
    }

    /**
     * Binds views by hand. Each required id is looked up, and an absent one throws
     * NullPointerException naming the resource, so a layout mismatch fails at inflation rather
     * than later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_explore, container, false)

        // Every required child view must be present in the inflated layout
        fun missingView(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val viewDivider = ViewFinder2.findChildViewById<View>(R.id.divider, view)
            ?: throw missingView(view, R.id.divider)
        val errorContainer = ViewFinder2.findChildViewById<View>(R.id.errorContainer, view) as FrameLayout?
            ?: throw missingView(view, R.id.errorContainer)
        // Only checked for presence; the container is not kept in the binding.
        ViewFinder2.findChildViewById<View>(R.id.explore_vp_container, view) as ConstraintLayout?
            ?: throw missingView(view, R.id.explore_vp_container)
        val forYouOnboardingGuideView = ViewFinder2.findChildViewById<View>(R.id.for_you_onboarding_guide_view, view)
            ?: throw missingView(view, R.id.for_you_onboarding_guide_view)
        val frameMaintenance = ViewFinder2.findChildViewById<View>(R.id.frame_maintenance, view) as FrameLayout?
            ?: throw missingView(view, R.id.frame_maintenance)
        val tabLayout = ViewFinder2.findChildViewById<View>(R.id.home_explore_tab_layout, view) as TabLayout?
            ?: throw missingView(view, R.id.home_explore_tab_layout)
        val tabsContainer = ViewFinder2.findChildViewById<View>(R.id.home_explore_tabs_container, view) as ViewPager2?
            ?: throw missingView(view, R.id.home_explore_tabs_container)
        val floatingButtonView = ViewFinder2.findChildViewById<View>(R.id.layout_floating_button, view)
            ?: throw missingView(view, R.id.layout_floating_button)
        // The floating button's children are searched under floatingButtonView rather than the
        // root, so views with the same ids elsewhere are not picked up.
        val flRedDot = ViewFinder2.findChildViewById<View>(R.id.fl_red_dot, floatingButtonView) as FrameLayout?
            ?: throw missingView(floatingButtonView, R.id.fl_red_dot)
        val icFloatingButton =
            ViewFinder2.findChildViewById<View>(R.id.ic_floating_button, floatingButtonView) as AppCompatImageView?
                ?: throw missingView(floatingButtonView, R.id.ic_floating_button)
        val icToogleFloatingButton =
            ViewFinder2.findChildViewById<View>(R.id.ic_toogle_floating_button, floatingButtonView) as AppCompatImageView?
                ?: throw missingView(floatingButtonView, R.id.ic_toogle_floating_button)
        val floatingButton = FloatingButtonBinding(
            floatingButtonView as ConstraintLayout,
            flRedDot,
            icFloatingButton,
            icToogleFloatingButton
        )
        val layoutLoaderView = ViewFinder2.findChildViewById<View>(R.id.layoutLoader, view)
            ?: throw missingView(view, R.id.layoutLoader)
        LayoutLoaderBinding.bind(layoutLoaderView)
        val lytUpdatingDataView = ViewFinder2.findChildViewById<View>(R.id.lyt_updating_data, view)
            ?: throw missingView(view, R.id.lyt_updating_data)
        val lytUpdatingData = UpdatingDataBinding(lytUpdatingDataView as LinearLayout)
        val toolbarView = ViewFinder2.findChildViewById<View>(R.id.toolbar, view)
            ?: throw missingView(view, R.id.toolbar)
        val toolbar = ExploreToolbarBinding.bind(toolbarView)
        // The root view must be a CoordinatorLayout, or this cast throws.
        binding = ExploreFragmentBinding(
            view as CoordinatorLayout,
            viewDivider,
            errorContainer,
            forYouOnboardingGuideView,
            frameMaintenance,
            tabLayout,
            tabsContainer,
            floatingButton,
            lytUpdatingData,
            toolbar
        )
        return view
    }

    /**
     * Clears the tab fragment list and detaches the page callback from the ViewPager2 being
     * destroyed. The next onViewCreated sets both up again on the new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tabFragments.clear()
        binding.tabsContainer.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // The analytics repository is shared and created only once
        if (listener == null) {
            val applicationContext = context.applicationContext
            if (applicationContext !is AnalyticsComponentProvider) {
                throw IllegalStateException("The application context you have passed does not implement AnalyticsComponentProvider")
            }
            // Assigned once and kept for later views of this fragment, so the next onViewCreated
            // skips this block.
            listener =
                (applicationContext.analyticsComponent() as AnalyticsComponentImpl).eventSink()
        }
        // Bound to this fragment's lifecycle, so the callback is active only while the fragment is
        // at least started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Default used when no remote maintenance_live_android value exists. Its status is false,
        // so without a remote value the tabs show.
        val maintenanceData = //language=JSON
            """{"status": false, "title_en": "We will be back soon!", "body_en": "Opps we're performing some maintenance at the moment. We will back soon.", "title_id": "Kita segera kembali!", "body_id": "Opps kita sedang mengadakan pemeliharaan berkala saat ini. Kita akan segera kembali."}"""
        val maintenanceResponseData = Gson().fromJson(
            StringFormats.getString(
                "maintenance_live_android",
                maintenanceData,
            ), MaintenanceLiveResponse::class.java
        )
        val maintenanceFragment = MaintenanceFragment()
        // Example: a remote value with status true and a selected language of "id" shows titleId
        // and bodyId. cta is null in both branches.
        if (maintenanceResponseData.status) {
            val bundle = Bundle()
            when (sharedPrefsUtils.getString("Locale.Helper.Selected.Language")) {
                "id" -> {
                    bundle.putString("title", maintenanceResponseData.titleId)
                    bundle.putString("desc", maintenanceResponseData.bodyId)
                    bundle.putString("cta", null)
                }

                else -> {
                    bundle.putString("title", maintenanceResponseData.titleEn)
                    bundle.putString("desc", maintenanceResponseData.bodyEn)
                    bundle.putString("cta", null)
                }
            }
            maintenanceFragment.arguments = bundle

            binding.tabLayout.visibility = View.GONE
            binding.tabsContainer.visibility = View.GONE
            // Checked by tag because the child fragment is restored after recreation, and adding
            // it again would stack a second copy.
            if (childFragmentManager.findFragmentByTag("maintenanceFragment") == null) {
                childFragmentManager.commit {
                    add(
                        /* containerViewId = */ binding.frameMaintenance.id,
                        /* fragment = */ maintenanceFragment,
                        /* tag = */ "maintenanceFragment"
                    )
                }
            }
        } else {
            // removing maintenance view: the tabs show again
            binding.tabLayout.show()
            binding.tabsContainer.show()
            val maintenanceFragmentExists =
                childFragmentManager.findFragmentByTag("maintenanceFragment")
            // The transaction commits even when there is nothing to remove.
            childFragmentManager.beginTransaction().run {
                maintenanceFragmentExists?.let {
                    remove(it)
                }
                commit()
            }
        }

        // Runs until the view lifecycle ends, showing or hiding the updating-data banner on each
        // emission.
        viewLifecycleOwner.lifecycleScope.launch {
            handleUpdatingSystemData()
        }

        // SCROLL with ENTER_ALWAYS lets the toolbar and divider scroll away with the content and
        // come back on any downward scroll. The casts require both views to have
        // AppBarLayout.LayoutParams.
        binding.toolbar.layout.apply {
            val layoutParams = layoutParams as AppBarLayout.LayoutParams
            layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            this.layoutParams = layoutParams
        }
        binding.viewDivider.apply {
            val layoutParams = layoutParams as AppBarLayout.LayoutParams
            layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            this.layoutParams = layoutParams
        }
        // Builds one tab fragment per tab object, in list order; enableGrouping falls back to
        // false when md is null.
        for ((tabObjectIndex, tabObject) in tabObjects.withIndex()) {
            val fragment = ExploreTabFragment().apply {
                val md: ExploreMetadata? = tabObject.md
                val enableGrouping = if (md != null) md.enableGrouping else false
                arguments = bundleOf(
                    /* pairs = */ *arrayOf(
                    "tabObjectKey" to tabObject,
                    "enableGrouping" to enableGrouping
                )
                )
            }
            tabFragments.add(fragment)
        }

        // Adapter pages index tabFragments, which stays aligned with tabObjects because both lists
        // come from the same loop.
        val exploreTabsAdapter = ExploreTabsAdapter(this, tabFragments)
        binding.tabsContainer.adapter = exploreTabsAdapter

        // Attached after the adapter is set. Each tab's title takes the id or en text for its
        // position, reading the language preference once per tab.
        TabLayoutMediator(binding.tabLayout, binding.tabsContainer) { tabItem, tabPosition ->
            tabItem.text = tabObjects[tabPosition].titles.let {
                if (sharedPrefsUtils.getString("Locale.Helper.Selected.Language") == "id") it.id else it.en
            }
        }.attach()

        // Registered after the adapter is set, so every selected page is reported; it is
        // unregistered in onDestroyView.
        binding.tabsContainer.registerOnPageChangeCallback(pageChangeCallback)

        // For default state
        (binding.tabLayout.getChildAt(DEFAULT_INDEX) as ViewGroup).children
            .filterIsInstance<ViewGroup>()
            .flatMap { it.children }
            .filterIsInstance<TextView>()
            .forEachIndexed { index, textView ->
                when (index) {
                    // The flattened TextViews line up with tab positions only while each tab view
                    // holds one TextView. Example: with two tabs and position 0 selected, the
                    // first text gets the bold face and the second the demi face.
                    binding.tabLayout.selectedTabPosition -> {
                        textView.typeface = tabItemActiveTypeface
                    }

                    else -> textView.typeface = tabItemNormalTypeface
                }
            }

        // Swaps faces on selection changes with the same position lookup. getOrNull ignores a
        // position that has no matching TextView, and reselecting a tab leaves the faces as they
        // are.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tabItem: TabLayout.Tab?) {
                if (tabItem == null) return
                (binding.tabLayout.getChildAt(DEFAULT_INDEX) as ViewGroup).children
                    .filterIsInstance<ViewGroup>()
                    .flatMap { it.children }
                    .filterIsInstance<TextView>()
                    .toList()
                    .getOrNull(tabItem.position)
                    ?.typeface = tabItemActiveTypeface
            }

            override fun onTabUnselected(tabItem: TabLayout.Tab?) {
                if (tabItem == null) return
                (binding.tabLayout.getChildAt(DEFAULT_INDEX) as ViewGroup).children
                    .filterIsInstance<ViewGroup>()
                    .flatMap { it.children }
                    .filterIsInstance<TextView>()
                    .toList()
                    .getOrNull(tabItem.position)
                    ?.typeface = tabItemNormalTypeface
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // A non-blank access token counts as signed in, and only then is the profile observed.
        val accessToken = AuthSession.getAccessToken()
        LogHub.log("accessToke isNull or blank: ${accessToken.isNullOrBlank()}")
        if (!accessToken.isNullOrBlank()) {
            // Each non-null profile that has a name sends one event and starts onProfileLoaded; a
            // null name stops before either.
            exploreViewModel.getCustomerReactive().observe(viewLifecycleOwner) { profile: ProfileModel? ->
                if (profile != null) {
                    val customerId = profile.customerId
                    val name = profile.name
                    // The deeplink is the activity intent's data URI, or an empty string when
                    // there is none, and it is passed on as text.
                    var deeplinkData: Any = requireActivity().intent.data ?: ""
                    if (name == null) return@observe
                    listener?.send(AnalyticsEvent12(name, customerId, deeplinkData.toString(), 5))
                    // Launched on the fragment's lifecycleScope rather than the view's, so
                    // destroying only the view does not cancel it.
                    lifecycleScope.launch {
                        handleProfileLoaded(deeplinkData)
                    }
                }
            }
        }

        // Sets the floating button and toolbar token state now; the same setup runs again each
        // time loadAgainSignal emits.
        handleTokenState()

        viewLifecycleOwner.lifecycleScope.launch {
            handleGuestAfterSignIn()
        }
        // Forwards token refresh requests coming from the activity to the explore view model's
        // flow.
        viewLifecycleOwner.lifecycleScope.launch {
            handleRefreshTokenBalanceFromActivity()
        }

        // On a fresh start the tab is taken from the deeplink "id" parameter.
        // Without a matching deeplink tab, preselected filters from the intent
        // select the requested tab (or the first one) and are applied to it.
        if (savedInstanceState == null) {
            // Example: with the fallback tabs and a deeplink carrying id=schedule, the tab at
            // index 1 is selected.
            val deeplinkExploreTabData = tabObjects.filter { tabObjectRemote ->
                tabObjectRemote.id == requireActivity().intent.data?.getQueryParameter("id")
            }.firstOrNull()
            if (deeplinkExploreTabData != null) {
                val indexOfTab = tabObjects.indexOf(deeplinkExploreTabData)
                if (indexOfTab >= 0) {
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(indexOfTab))
                }
            } else {
                val preSelectedFilter =
                    requireActivity().intent.getStringArrayExtra("PreselectedFilter")
                // Example: with PreselectedFilter present, a SelectedTab of "UPCOMING" matches the
                // schedule tab ignoring case, and an unknown or absent key falls back to the first
                // tab. Without PreselectedFilter, no tab is selected here.
                val selectedTabKey = requireActivity().intent.getStringExtra("SelectedTab")
                if (preSelectedFilter != null) {
                    val exploreTabData = tabObjects.filter { tabObjectRemote ->
                        tabObjectRemote.tab.equals(selectedTabKey, ignoreCase = true)
                    }.firstOrNull() ?: tabObjects.firstOrNull()
                    if (exploreTabData != null) {
                        val indexOfTab = tabObjects.indexOf(exploreTabData)
                        if (indexOfTab >= 0) {
                            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(indexOfTab))
                        }
                        // Publishes the chosen tab's id paired with the filters as a list; when
                        // tabObjects is empty this step is skipped.
                        exploreViewModel.mutableStateSource.value =
                            exploreTabData.id to preSelectedFilter.toList()
                    }
                }
            }
        }

        // The token sheet binding is created once, themed with the pink dark style, and kept on
        // the activity. setupToolbarCta uses its root as the card's parent.
        val mainRouter = (requireActivity() as HomeActivity2).mainRouter
        if (mainRouter == null) {
            (requireActivity() as HomeActivity2).mainRouter = TokenBottomSheetBinding.inflate(
                LayoutInflater.from(
                    ContextThemeWrapper(
                        requireContext(),
                        R.style.AsphaltAloha_PinkThemeDark
                    )
                )
            )
        }
        // Dismissing the top-up sheet also closes any open toolbar card.
        topUpTokenFragment?.onDismissCallback = {
            card?.dismiss()
        }

        // Search shows only when vod_sunset is stored as false; when the key is unset, the default
        // true hides it.
        binding.toolbar.search.visibility =
            if (!GoPlay.instance.preferences.getBoolean("vod_sunset", true)) View.VISIBLE
            else View.GONE
    }

    /**
     * Starts from a default builder with only enabled forced to true, and passes the toolbar id.
     * Group, items and clicks keep the builder's defaults.
     */
    override fun createToolbarState(): MenuState {
        val builder = MenuState.Builder()
        builder.enabled = true
        return MenuState(
            R.id.toolbar,
            builder.groupId,
            builder.menuItems,
            builder.menuClicks,
            builder.enabled,
            true
        )
    }

    /**
     * Throws unless the application implements RemoteConfigProvider. It then gives each toolbar
     * action its click handler, and the fourth action opens the card directly.
     */
    override fun onToolbarReady() {
        val applicationContext = requireContext().applicationContext
        if (applicationContext !is RemoteConfigProvider) {
            throw IllegalStateException("The application context you have passed does not implement RemoteConfigProvider")
        }
        applicationContext.remoteConfig().getBoolean("topup_token_android", true)
        val toolbar = binding.toolbar
        toolbar.search.setOnClickListener(ViewClickRouter(this, 4))
        toolbar.firstAction.setOnClickListener(ViewClickDispatcher(this, 5))
        toolbar.secondAction.setOnClickListener(ViewClickDispatcher2(this, 6))
        toolbar.thirdAction.setOnClickListener(ClickHandler(this, 3))
        toolbar.fourthAction.setOnClickListener { setupToolbarCta() }
    }

    /**
     * Each call replaces the previous collectors and sets the listeners again. The logged-in state depends on
     * a non-blank access token.
     */
    fun handleTokenState() {
        // Cancelling first keeps repeated calls, such as those from loadAgainSignal, from stacking
        // duplicate collectors.
        tokenStateJobs.forEach { it.cancel() }
        tokenStateJobs.clear()
        tokenStateJobs += viewLifecycleOwner.lifecycleScope.launch {
            viewModel.floatingButtonVisible.collect { isVisible ->
                binding.floatingButton.root.isVisible = isVisible
            }
        }
        tokenStateJobs += viewLifecycleOwner.lifecycleScope.launch {
            viewModel.hasRedDot.collect { hasRedDot ->
                binding.floatingButton.flRedDot.isVisible = hasRedDot
            }
        }
        // Click handlers are set again on each call, and each set replaces the previous listener.
        binding.floatingButton.icToogleFloatingButton.setOnClickListener(ClickHandler4(this, 3))
        binding.floatingButton.icFloatingButton.setOnClickListener(ClickDispatcher8(this, 5))
        val accessToken = AuthSession.getAccessToken()
        LogHub.log("accessToke isNull or blank: ${accessToken.isNullOrBlank()}")
        if (!accessToken.isNullOrBlank()) {
            toolbarManager.handle(ToolbarManager.Action.SHOW_TOKEN)
            tokenStateJobs += viewLifecycleOwner.lifecycleScope.launch {
                // Collected only while the view is at least STARTED and restarted on each return,
                // so a refresh trigger never opens a card while the screen is in the background.
                // Each trigger opens a new card through setupToolbarCta.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    exploreViewModel.tokenRefreshTrigger.collect {
                        setupToolbarCta()
                    }
                }
            }
        } else {
            // Signed-out users get the Empty toolbar action instead of the token action.
            toolbarManager.handle(ToolbarManager.Action.Empty)
        }
    }

    /**
     * Called when the For You setup closes (GenreRecommendationReset): the tabs load again with the
     * chosen genres, and the coach mark points at the For You chip.
     */
    fun reset() {
        exploreViewModel.refreshTrigger.tryEmit(Unit)
        showOnboardingTooltip()
    }

    /**
     * Anchors a centered, upward-notched tooltip to forYouOnboardingGuideView and keeps it in
     * tooltip; its close callback dismisses and clears it. It needs an attached activity and a
     * created view, since it reads binding.
     */
    @SuppressLint("TalkBackCheckIssue")
    fun showOnboardingTooltip() {
        val activity = requireActivity()
        val floating = Floating(TooltipNotchDirection.UP, Center)
        val target = TooltipTarget(binding.forYouOnboardingGuideView)
        val title = getString(R.string.genre_recommend_coach_title)
        val message = getString(R.string.genre_recommend_coach_message)
        val tooltipData = TooltipData(floating, target, true, title, message, { _: TooltipData ->
            tooltip?.dismiss()
            tooltip = null
        })
        AlohaTooltip(activity, tooltipData).also { tooltip = it }.show()
    }

    private suspend fun handleUpdatingSystemData() {
        sharedViewModel.systemUpdating.collect { isUpdating ->
            binding.lytUpdatingData.root.isVisible = isUpdating
        }
    }

    /**
     * Each load-again signal rebuilds the token state through handleTokenState, which cancels its
     * earlier collectors first.
     */
    private suspend fun handleGuestAfterSignIn() {
        sharedViewModel.loadAgainSignal.collect {
            handleTokenState()
        }
    }

    private suspend fun handleRefreshTokenBalanceFromActivity() {
        sharedViewModel.tokenRefreshSignal.collect {
            exploreViewModel.tokenRefreshFlow.tryEmit(Unit)
        }
    }

    private suspend fun handleProfileLoaded(deeplinkData: Any) {
        viewModel.onProfileLoaded(deeplinkData.toString())
    }

    /**
     * Creates a new dismissible card on each call and stores it in card. It needs the
     * HomeActivity2 mainRouter, which onViewCreated creates when it is absent.
     */
    private fun setupToolbarCta() {
        // card height fractions relative to the calling activity
        val requiredHeightFraction = listOf(0.68f, 1.0f)
        // The orientation argument is 0 in portrait or when the fragment is not added, and 1
        // otherwise.
        card = AlohaCardFactory.getDismissibleNotchCard(
            /* context = */ requireActivity(),
            /* toolbarParent = */ (requireActivity() as HomeActivity2).mainRouter?.root!!,
            /* heightFractions = */ requiredHeightFraction,
            /* orientation = */ if (isPortraitOrNotAdded()) 0 else 1,
            /* animationEnabled = */ true
        )
        // The action callback only dismisses the card; the dismiss callback clears card, so later
        // dismiss calls through card do nothing.
        card?.setCardEventListener(
            AlohaCardListener(
                /* card = */ card!!,
                /* onActionCallback = */ { _, _ ->
                    card?.dismiss()
                },
                /* onDismissCallback = */ {
                    card = null
                }
            )
        )
        // timestamp is updated in the show completion callback, not when the card is created.
        card?.show {
            timestamp = System.currentTimeMillis()
        }
    }

    /**
     * Holds the fragment to reach its activity. Enabled from the start, it finishes the whole
     * activity rather than popping a back stack.
     */
    private class BackPressCallback(private val fragment: ExploreFragment) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            fragment.requireActivity().finish()
        }
    }

    companion object {

        /**
         * Index of the TabLayout's child strip that holds the tab views.
         */
        const val DEFAULT_INDEX = 0
    }
}

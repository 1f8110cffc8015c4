/*
 * Runs a tabbed home screen and decides which subscription screens the host activity shows.
 * onCreate parses the stored tab list and the launch arguments, and onCreateView attaches to the
 * host activity and starts observing the profile. The first onCreateView also inflates the layout,
 * registers the tab listener and adds the tabs. Selecting a tab shows that tab's child fragment in
 * the container and refreshes the tab fonts. Each profile result is sent through an access-level
 * switch that opens welcome, trial or subscription screens and shows or hides bottom navigation.
 * One-time screens are remembered with shared-preference flags, and failed loads show a retry view
 * that fetches the profile again.
 */
package com.telvazo.android.presentation.home.fragment

import com.telvazo.android.presentation.auth.AuthViewModel
import app.support.BaseFragment
import adb.BottomNavigationReselectListener
import adb.FragmentHomeBinding
import adb.ItemSelectionListener
import adb.LanguageManager
import adb.LocaleUtils
import app.support.LogHub
import app.support.ProfileViewModel
import app.support.Resource
import app.support.SharedPrefsUtils
import adb.SharedViewModel
import adb.TabSelectedEvent
import adb.TabsStorage
import app.support.MenuConfig
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.TypefaceCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.activityViewModels
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.customview.RetryView
import com.telvazo.android.data.models.home.TabObject
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.presentation.home.activity.HomeActivity
import com.telvazo.android.presentation.home.viewmodel.HomeMainViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject

/**
 * The binding, the tab fragments and the tab objects live as long as the fragment, not its view,
 * so a recreated view reuses the same layout and tabs.
 */
@Instrumented
class HomeFragment : BaseFragment(), ItemSelectionListener, BottomNavigationReselectListener {

    @Inject
    lateinit var mainViewModel: HomeMainViewModel

    /**
     * Assigned to the child fragment manager before super.onCreate, so child fragments restored
     * from saved state and new tab fragments are both created through it.
     */
    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var sharedPrefsUtils: SharedPrefsUtils

    /**
     * Used in three places: the profile LiveData observed for branding and trial access, the
     * profile resource observed for status, and the reload on retry.
     */
    @Inject
    lateinit var profileViewModel: ProfileViewModel

    /**
     * Created only on the first onCreateView; any member that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentHomeTabBinding: FragmentHomeBinding

    /**
     * Index of the tab last shown, shared by tabObjects and tabFragments; showTab reads it before
     * onTabSelected overwrites it, to hide the previous tab.
     */
    var selectedTab = 0
    /**
     * Tab id taken from the "tabKey" argument, or empty when absent; addTabs compares it with each
     * TabObject.id.
     */
    lateinit var defaultSelectedTab: String
    lateinit var nestedDeepLink: String

    /**
     * Set in onCreateView, so every method that calls the activity needs that step first.
     */
    lateinit var homeActivity: HomeActivity

    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Kept in the same order as tabObjects, so a TabLayout position indexes both lists and the tag
     * index used in showTab and addTabs.
     */
    private val tabFragments: MutableList<Fragment> = ArrayList()

    private val tabObjects: MutableList<TabObject> = ArrayList()

    /**
     * Hides the loader through showTabsContainer and then hides the tabs. The container is cleared
     * first, so repeated errors leave a single retry view.
     */
    private fun showErrorView(action: RetryView.IRetryViewCallback) {
        showTabsContainer()
        fragmentHomeTabBinding.homeTabsContainer.visibility = View.GONE
        fragmentHomeTabBinding.errorContainer.removeAllViews()
        val view = RetryView(requireContext(), action)
        fragmentHomeTabBinding.errorContainer.addView(view)
        fragmentHomeTabBinding.errorContainer.visibility = View.VISIBLE
    }

    /**
     * Shares the "trial_screen_shown" flag with the TRIAL branch of processAccessLevel, so only
     * the first of them to run shows the trial screen.
     */
    private fun showTrialScreenIfNotShown(subscriptionValidity: Int) {
        LogHub.debug("showTrialScreenIfNotShown ${sharedPrefsUtils.getBoolean("trial_screen_shown",false)}")
        if (sharedPrefsUtils.getBoolean(
                "trial_screen_shown",
                false
            ) == false
        ) {
            homeActivity.showGetStarted(subscriptionValidity)
            //save flag to denote, trial screen is shown once
            sharedPrefsUtils.putBoolean(
                "trial_screen_shown",
                true
            )
        } else {
            if (homeActivity.isSubscriptionVisible()) {
                homeActivity.hideBottomNavigation()
            }
        }
    }

    /**
     * The intent action is cleared before the update, so recreating the view does not send the
     * language update again for the same intent.
     */
    private fun handleLoginLaunchIntent() {
        LogHub.debug("intent action = ${homeActivity.intent?.action}")
        if(homeActivity.intent?.action == "intent_action_login_launch") {
            homeActivity.intent?.action = null
            var lang = LanguageManager.getCurrentLanguage(GoPlay.instance.sharedPrefsUtils)
            // Falls back to the default language when none is stored; the non-null assertion on
            // the next line throws if that is null too.
            if(lang == null) lang = LocaleUtils.getDefaultLanguage()
            LogHub.debug("Update User's language after login, Lang = $lang")
            profileViewModel.updateLanguage(lang!!)
        }
    }

    /**
     * Relies on the TabLayout's first child being the strip of tab views and each tab view being a
     * ViewGroup; otherwise the casts throw ClassCastException. The tab at selectedTabPosition gets
     * the bold font and all others get the medium font.
     */
    private fun applyTabTypefaces() {
        val boldTypeface = TypefaceCompat.create(requireContext(), ResourcesCompat.getFont(requireContext(), R.font.maisonneue_app_bold), Typeface.NORMAL)
        val mediumTypeface = TypefaceCompat.create(requireContext(), ResourcesCompat.getFont(requireContext(), R.font.maisonneue_app_medium), Typeface.NORMAL)

        val tabLayout = fragmentHomeTabBinding.homeTabLayout
        val slidingTabStrip = tabLayout.getChildAt(0) as ViewGroup

        // Iterate through each tab
        for (i in 0 until slidingTabStrip.childCount) {
            val tabView = slidingTabStrip.getChildAt(i) as ViewGroup
            for (j in 0 until tabView.childCount) {
                // Find the TextView in the tab (the tab view is a container with a TextView)
                val tabTextView = tabView.getChildAt(j)
                if (tabTextView is TextView) {
                    // If tab is selected, apply Maisonneue_App_Bold
                    if (tabLayout.selectedTabPosition == i) {
                        tabTextView.typeface = boldTypeface
                    } else {
                        // Apply Maisonneue_App_Medium to unselected tabs
                        tabTextView.typeface = mediumTypeface
                    }
                }
            }
        }
    }

    /**
     * Gson yields null for null or empty JSON, and an empty list is added in that case; addTabs
     * then creates no tabs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        tabObjects.addAll(
            Gson().fromJson(
                TabsStorage.getTabsJson(),
                TabListTypeToken().type
            ) ?: mutableListOf()
        )
        // Both arguments default to the empty string; addTabs treats a blank tab key as "select
        // the first tab".
        defaultSelectedTab = arguments?.getString("tabKey") ?: ""
        nestedDeepLink = arguments?.getString("nestedDeepLinkKey") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host must be a HomeActivity, or this cast throws.
        homeActivity = requireActivity() as HomeActivity
        handleLoginLaunchIntent()
        // Runs on every onCreateView with viewLifecycleOwner, so the observers follow the current
        // view even though the binding is reused.
        observeProfileData()
        if (!this::fragmentHomeTabBinding.isInitialized) {
            fragmentHomeTabBinding = FragmentHomeBinding.inflate(inflater, container, false)
            setupTabListener()
            addTabs()
        }
        return fragmentHomeTabBinding.root
    }

    /**
     * Forwards to the selected tab's fragment, which must be a HomeTabFragment. With no tabs,
     * selectedTabPosition is -1 and the list lookup throws.
     */
    override fun onFragmentHidden() {
        (tabFragments[fragmentHomeTabBinding.homeTabLayout.selectedTabPosition] as HomeTabFragment).onFragmentHidden()
    }

    override fun onFragmentVisible() {
        (tabFragments[fragmentHomeTabBinding.homeTabLayout.selectedTabPosition] as HomeTabFragment).onFragmentVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the GoClub branding only when isFree is true; a null metadata or goClub gives the
        // standard branding.
        profileViewModel.getProfile().observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result.subscription.metadata?.goClub?.isFree == true) {
                    fragmentHomeTabBinding.toolbarBrandingGoclub.visibility = View.VISIBLE
                    fragmentHomeTabBinding.toolbarBranding.visibility = View.GONE
                } else {
                    fragmentHomeTabBinding.toolbarBranding.visibility = View.VISIBLE
                    fragmentHomeTabBinding.toolbarBrandingGoclub.visibility = View.GONE
                }
            }
        }
    }

    /**
     * For a TRIAL profile with a logged-in user, subscriptionValidity must be non-null, or the
     * assertion throws before the trial check runs.
     */
    private fun observeTrialAccess() {
        profileViewModel.getProfile().observe(viewLifecycleOwner, { profileModel ->
            when (profileModel.subscription.accessLevel) {
                "TRIAL" -> {
                    val isLoggedIn = AuthViewModel.isLoggedIn()
                    if (isLoggedIn) {
                        val subscriptionValidity = profileModel.subscription.subscriptionValidity!!.toInt()
                        showTrialScreenIfNotShown(subscriptionValidity)
                    }
                }
                else -> {

                }
            }
        })
    }

    /**
     * Registered before addTabs. TabLayout selects a tab as it is added, so onTabSelected runs
     * during addTabs as well as on user taps.
     */
    private fun setupTabListener() {
        fragmentHomeTabBinding.homeTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                LogHub.debug("onTabSelected: ${tab?.position}")
                tab?.apply {
                    showTab(position)
                    selectedTab = position
                    // The event always uses the English title, whatever language the tab shows.
                    logEvent(
                        TabSelectedEvent(
                            tabObjects[position].titles.en,
                            tabObjects[position].query, position
                        )
                    )
                }
                // Runs after TabLayout has updated selectedTabPosition, so the newly selected tab
                // gets the bold font.
                applyTabTypefaces()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun showTabsContainer() {
        fragmentHomeTabBinding.layoutLoader.root.visibility = View.GONE
        fragmentHomeTabBinding.homeTabsContainer.visibility = View.VISIBLE
    }

    /**
     * Sets up the cast button on the toolbar menu directly, and returns a config built with
     * menuResId set to -1.
     */
    override fun setupToolbar(): MenuConfig {
        fragmentHomeTabBinding.toolbar.inflateMenu(R.menu.cast_menu)
        CastButtonFactory.setUpMediaRouteButton(
            requireContext(),
            fragmentHomeTabBinding.toolbar.menu,
            R.id.media_route_menu_item
        )

        return MenuConfig.Builder().apply { menuResId = -1 }.build()
    }

    private fun observeProfileData() {
        // Bottom navigation stays hidden until a profile result decides whether to show it.
        homeActivity.hideBottomNavigation()
        profileViewModel.getProfileResource().observe(viewLifecycleOwner) {
            it?.let { result ->
                when (result.status) {
                    Status.SUCCESS -> {
                        // A load that succeeds after a retry takes the retry view away again.
                        fragmentHomeTabBinding.errorContainer.visibility = View.GONE
                        fragmentHomeTabBinding.homeTabsContainer.visibility = View.VISIBLE
                        // A success without data still hides the error and shows the tabs, but
                        // makes no access decision.
                        result.data?.let { processAccessLevel(it) }
                        observeTrialAccess()
                    }

                    Status.ERROR -> {
                        // When handleProfileFailure returns true it has already dealt with the
                        // error. Otherwise the retry view appears only when no cached data came
                        // with the error, and other statuses are ignored.
                        if (!handleProfileFailure(result)) {
                            if(result.data == null) {
                                LogHub.error("Failed to fetch profile data. Show the retry view with Action")
                                showErrorView(object : RetryView.IRetryViewCallback {
                                    override fun performTask() {
                                        reloadProfile()
                                    }
                                })
                                homeActivity.hideBottomNavigation()
                            }
                        }
                    }


                    else -> {}
                }
            }
        }
    }

    /**
     * Reached for the IGNORE access level. Only "ACTIVE" grants access and shows bottom
     * navigation; "INACTIVE" and "EXPIRED" open get-started, and any other value, null included,
     * opens the subscription screen.
     */
    private fun handleSubscriptionStatus(status: String?) {
        var hideBottomNavigation = true
        when (status) {
            "ACTIVE" -> {
                homeActivity.showMainContent()
                hideBottomNavigation = false
                sharedViewModel.onContentAccessGranted()
            }

            "INACTIVE", "EXPIRED" -> {
                homeActivity.showGetStartedWithFlag(false)
            }

            else -> {
                LogHub.error("subscription status out of scope, should not happen")
                homeActivity.showSubscription(
                    displayAsFragment = false, reTry = false
                )
            }
        }
        if (!hideBottomNavigation) homeActivity.showBottomNavigation()
    }

    /**
     * The local flag decides at the end whether bottom navigation is shown. For example, a BROWSE
     * profile on the first load opens the welcome screen, keeps navigation hidden and sets
     * "welcome_screen_shown". On later loads it hides the subscription views and the app bar,
     * grants access and shows navigation.
     */
    private fun processAccessLevel(profileModel: ProfileModel) {
        var hideBottomNavigation = false
        when (profileModel.subscription.accessLevel) {
            "BLOCK" -> {
                hideBottomNavigation = true
                homeActivity.showGetStartedWithFlag(false)
            }

            "BROWSE" -> {
                if (!sharedPrefsUtils.getBoolean(
                        "welcome_screen_shown",
                        false
                    )
                ) {
                    homeActivity.showGetStartedWithFlag(true)
                    hideBottomNavigation = true
                    sharedPrefsUtils.putBoolean(
                        "welcome_screen_shown",
                        true
                    )
                } else {
                    homeActivity.hideSubscriptionViews()
                    homeActivity.hideAppBar()
                    sharedViewModel.onContentAccessGranted()
                }
            }

            "PLAY" -> {
                sharedViewModel.onContentAccessGranted()
            }

            "TRIAL" -> {
                LogHub.debug("processAccessLevel: showTrialScreenIfNotShown:${sharedPrefsUtils.getBoolean("trial_screen_shown",false)}")
                if (!sharedPrefsUtils.getBoolean(
                        "trial_screen_shown",
                        false
                    )
                ) {
                    // subscriptionValidity must be non-null for a TRIAL profile on the first load,
                    // or this assertion throws.
                    val subscriptionValidity = profileModel.subscription.subscriptionValidity!!.toInt()
                    hideBottomNavigation = true
                    homeActivity.showGetStarted(subscriptionValidity)

                    //save flag to denote trial is shown once
                    sharedPrefsUtils.putBoolean(
                        "trial_screen_shown",
                        true
                    )
                } else {
                    if (homeActivity.isSubscriptionVisible()) {
                        homeActivity.hideBottomNavigation()
                    }

                    sharedViewModel.onContentAccessGranted()
                }
            }

            "IGNORE" -> {
                handleSubscriptionStatus(profileModel.subscription.subscriptionStatus)
            }

            else -> {
                // An unknown level only logs, and bottom navigation is still shown because the
                // flag stays false.
                LogHub.error("undefined access level, should never occur!!! Retry")
            }
        }
        if (!hideBottomNavigation) homeActivity.showBottomNavigation()
    }

    /**
     * Handles the failure only when the API error has at least one entry. A first code of
     * "HTTP_401" shows the session-expired toast and logs out. Any other code falls back to cached
     * data through processAccessLevel, or shows the retry view when there is none. Returns false
     * when there is no API error or its list is empty.
     */
    private fun handleProfileFailure(result: Resource<ProfileModel>): Boolean {
        result.error?.apiError?.let {
            if (it.errors.isNotEmpty()) {
                //redirect user to login, if session expired reached
                if (it.errors.first().code == "HTTP_401") {
                    Toast.makeText(
                        homeActivity,
                        homeActivity.resources.getString(R.string.go_pay_session_expired),
                        Toast.LENGTH_SHORT
                    ).show()
                    homeActivity.logout()
                } else {
                    result?.data?.let {
                        processAccessLevel(it)
                    } ?: run {
                        LogHub.error("Failed to fetch profile data. Show the retry view with Action")
                        showErrorView(object : RetryView.IRetryViewCallback {
                            override fun performTask() {
                                reloadProfile()
                            }
                        })
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * The fresh result comes back through the observer set in observeProfileData, which then
     * clears or re-shows the retry view.
     */
    private fun reloadProfile() {
        profileViewModel.fetchProfile()
    }

    /**
     * Called from onTabSelected before selectedTab changes. For example, with selectedTab 0 and
     * tab 2 new, tab 0 is hidden and tab 2 is added; selecting tab 0 again finds it added, hides
     * every child and shows tab 0.
     */
    private fun showTab(position: Int) {
        childFragmentManager.beginTransaction().apply {
            // A fragment that is already added is shown after hiding every child, so a tab restored
            // as shown does not stay under it. A new fragment is added on top, under its tab's tag,
            // after hiding the previous tab, if there is one.
            if (childFragmentManager.fragments.contains(tabFragments[position])) {
                childFragmentManager.fragments.forEach { hide(it) }
                show(tabFragments[position])
            } else {
                if (position != selectedTab) {
                    hide(tabFragments[selectedTab])
                }
                add(
                    fragmentHomeTabBinding.homeTabsContainer.id, tabFragments[position],
                    HomeFragment2.buildTag(HomeTabFragment::class.java, position)
                )
            }
        }.commit()
    }

    /**
     * The tag index equals the list index, so findFragmentByTag here and the tag in showTab point
     * to the same fragment.
     */
    private fun addTabs() {
        tabObjects.forEachIndexed { index, tabObject ->
            // A tab fragment restored with this fragment's state is kept, with its own arguments;
            // only a missing one is made.
            val frag = childFragmentManager.findFragmentByTag(
                HomeFragment2.buildTag(HomeTabFragment::class.java, index)
            ) ?: childFragmentManager.fragmentFactory.instantiate(
                HomeTabFragment::class.java.classLoader!!,
                HomeTabFragment::class.java.name
            ).let { frag->
                return@let frag.apply {
                    arguments = Bundle().apply {
                        putParcelable("tabObjectKey", tabObject)
                        putBoolean("fetchRentals", tabObject.md?.fetchRentals ?: false)
                        // Only the tab whose id matches the launch tab key receives the nested
                        // deep link.
                        if(defaultSelectedTab == tabObject.id)
                         putString("nestedDeepLink", nestedDeepLink)
                    }
                }
            }
            tabFragments.add(frag)
            // Tabs use titles.id when the stored language code equals the default language, and
            // titles.en otherwise.
            val languageCode = sharedPrefsUtils.getString(LanguageManager.getLanguageKey())

            val titleToShow =
                if (languageCode == LocaleUtils.getDefaultLanguage()) {
                    tabObject.titles.id
                } else {
                    tabObject.titles.en
                }

            // Worked per tab: with the tab key matching the tab at index 2, tabs 0 and 1 get 0 and
            // tab 2 gets 2. So tab 0 and tab 2 are both added as selected, tab 2 last, and it
            // stays selected. A key that matches nothing leaves tab 0 selected.
            val defaultTabIndex = if (defaultSelectedTab.isBlank())
                0
            else
                if (defaultSelectedTab == tabObject.id) {
                    index
                } else {
                    0
                }

            if (index == defaultTabIndex) {
                fragmentHomeTabBinding.homeTabLayout.addTab(
                    fragmentHomeTabBinding.homeTabLayout.newTab().setText(
                        titleToShow
                    ), true
                )
                // Repeats the value onTabSelected has already stored for this tab.
                selectedTab = index
            } else {
                fragmentHomeTabBinding.homeTabLayout.addTab(
                    fragmentHomeTabBinding.homeTabLayout.newTab().setText(
                        titleToShow
                    )
                )
            }

            // Runs after each addTab, so every tab view added so far has its font set by
            // selection.
            applyTabTypefaces()
        }
    }

    override fun onBottomNavigationItemReSelected() {
        // Reselecting the home item needs no action
    }


    /**
     * The binding is not released here, so the next onCreateView returns the same root view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

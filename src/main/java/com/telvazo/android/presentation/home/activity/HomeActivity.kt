/*
 * Home screen activity that hosts the bottom-tab navigation and lays subscription, get-started and
 * web overlays on top of the tabs. onCreate wires the billing client, the tab listener, the
 * navigation graphs and the in-app update observers. It then sends a signed-out user to
 * authentication; otherwise it watches the profile for a free GoClub membership. The first and
 * each later emission of the NavController LiveData finishes the toolbar, app-start tracking and
 * language picker. The visibility of viewSubContainer serves as the shared subscription-mode flag,
 * read by back handling and isSubscriptionVisible. The "inbox_entry_bottom_bar" preference decides
 * between four and five tabs, and setupNavController and onResume must build the same graph list
 * from it.
 */
package com.telvazo.android.presentation.home.activity

import app.support.LogHub
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.deeplinkdispatch.DeepLink
import com.obvaria.asphalt.dialog.DialogCard
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.auth.common.extension.setUserAgent
import com.telvazo.android.auth.ui.AuthenticationActivity
import com.telvazo.android.billing.BillingClientLifecycle
import com.telvazo.android.common.base.GoPlayBaseActivity
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.utils.CustomLayoutGetStartedSubscription
import com.telvazo.android.common.utils.CustomSliderRecyclerView
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.android.presentation.goclub.activity.GoClubActivity
import com.telvazo.android.presentation.inAppPurchase.models.AvailableSku
import com.telvazo.android.presentation.notification.NotificationDispatcher
import com.telvazo.android.presentation.promoCode.activity.PromoCodeActivity
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController
import com.telvazo.common.ext.addSingleClickListenerWithRebound
import com.telvazo.common.utils.InAppUpdateStatus
import com.newrelic.agent.android.instrumentation.Instrumented
import retrofit2.Retrofit
import shared.AppStartEvent
import shared.AppUpdateFailedEvent
import shared.AuthViewModel
import shared.DownloadOpenAnalyticsEvent
import shared.FeatureMapper
import shared.InAppUpdateManager
import shared.InboxOpenEvent
import shared.InboxUnreadCountEvent
import shared.InboxViewModel
import shared.ItemModel
import shared.LanguageChangeEvent
import shared.LanguageModel
import shared.LoaderWebViewClient
import shared.LocaleConstants
import shared.LocaleManager
import shared.NavigationExtensions
import shared.ProfileOpenAnalyticsEvent
import shared.ProfileViewModel
import shared.RendererAdapter
import shared.RendererUtil
import shared.SearchOpenAnalyticsEvent
import shared.SessionUtils
import shared.SharedPrefsUtils
import shared.SharedViewModel
import shared.SubscriptionPageEvent
import shared.WebUrlUtils
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

/**
 * Both URIs open this same activity; the launching intent is later handed to
 * NavigationExtensions.setupWithNavController together with the tab graphs.
 */
@DeepLink(
    "goplay://inbox",
    "goplay://home"
)
@Instrumented
class HomeActivity : GoPlayBaseActivity() {

    @Inject
    @Named("AuthorizedGOID")
    lateinit var authorizedRetrofit: Retrofit
    /**
     * Drives logout: logoutResult() is observed and logout() triggers the call.
     */
    @Inject
    @Named("forHomeActivity")
    lateinit var authViewModel: AuthViewModel
    /**
     * Receives every bottom-tab selection and is reset when back closes the subscription overlay.
     */
    @Inject
    @Named("forHomeActivity")
    lateinit var sharedViewModel: SharedViewModel
    @Inject
    lateinit var goPlayCastPlayerController: GoPlayCastPlayerController
    @Inject
    lateinit var sharedPrefsUtils: SharedPrefsUtils
    @Inject
    lateinit var profileViewModel: ProfileViewModel
    /**
     * Null until onCreate looks it up, so every use goes through a safe call.
     */
    private var bottomNavigation: BottomNavigationView? = null
    /**
     * Created in observeInAppUpdates, resumed in onResume, released in onDestroy, and used by the
     * snackbar action to complete a downloaded update.
     */
    private var inAppManager: InAppUpdateManager? = null
    /**
     * Kept so onNavigateUp can read the current controller; stays null until setupNavController
     * has run.
     */
    private var navController: LiveData<NavController>? = null
    /**
     * Latest unread inbox count from a successful response; set to 0 on an error and written to
     * the verbose log on each tab selection.
     */
    private var unreadMessageCount = 0
    /**
     * Assigned in setupBillingClient during onCreate; reading it earlier, for example through
     * hasActivePurchase, throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClientLifecycle
    /**
     * Setter-injected; setupNavController dereferences it with !!, so it must be set before
     * onCreate builds the navigation.
     */
    var profileRepo: ProfileRepo? = null
        @Inject set
    /**
     * Restored from the saved bundle in onCreate, written back in onSaveInstanceState, and passed
     * to showGetStartedWithFlag after a successful promo code result.
     */
    private var shouldAbleToBrowse: Boolean = true

    override fun onConfigurationChanged(newConfig: Configuration) {
        LogHub.verbose("Configuration changed $newConfig")
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so that the views inflated afterwards use it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_home)
        // The billing client is created before any view work so hasActivePurchase is usable as
        // soon as the activity exists.
        setupBillingClient()
        hideAppBar()
        bottomNavigation = findViewById(R.id.navigation)
        // Analytics events are chosen by comparing the item's localized title with the tab string
        // resources; the listener returns true so the tapped item is shown as selected.
        bottomNavigation?.setOnNavigationItemSelectedListener { item ->
            when {
                item.title == getString(R.string.fragment_search) -> {
                    logEvent(SearchOpenAnalyticsEvent())
                }
                item.title == getString(R.string.fragment_downloads) -> {
                    logEvent(DownloadOpenAnalyticsEvent())
                }
                item.title == getString(R.string.fragment_profile) -> {
                    logEvent(
                        ProfileOpenAnalyticsEvent()
                    )
                }
            }
            // Every selection is forwarded to the shared view model, including tabs that log no
            // event here.
            sharedViewModel.onNavigationItemSelected(item)
            true
        }


        // Navigation is built here only on a fresh start; after recreation onRestoreInstanceState
        // builds it, so the tabs are never set up twice.
        if (savedInstanceState == null) {
            // "restarted_from" holds a tab position, with -1 meaning none; a stored 2, for
            // example, selects the third menu item in setupNavController.
            val restoredLastIndex = sharedPrefsUtils.getInt("restarted_from", -1)
            setupNavController(restoredLastIndex)
        }

        observeInAppUpdates()
        val goPlayFeatureMapper = FeatureMapper(this)
        println("GoPlay app ${goPlayFeatureMapper.features()[0]}")

        if (savedInstanceState != null) {
            shouldAbleToBrowse =
                savedInstanceState.getBoolean("ShouldAbleToBrowse", true)
        }

        // The login check runs after the navigation setup; a signed-out user gets
        // AuthenticationActivity in a new, cleared task, so back cannot return here, and the
        // return skips the profile observer below.
        if (!AuthViewModel.isLoggedIn()) {
            val intent = Intent(this, AuthenticationActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            LogHub.verbose("starting authentication activity")
            finish()
            return
        }

        // Observe profile and open the GoClub screen when the GoClub membership is free
        profileViewModel.profile().observe(
            this,
            Observer {
                // Only a SUCCESS emission is inspected; any missing link in the subscription
                // metadata chain makes isFree false.
                if (it.status == Status.SUCCESS) {
                    val profileModel = it.data
                    val isFree: Boolean =
                        profileModel?.subscription?.metadata?.goClub?.isFree
                            ?: false
                    // The GoClub screen opens only while profileViewModel.isGoClubShown() reports
                    // false; a missing tier is passed as an empty string.
                    if (isFree && !profileViewModel.isGoClubShown()) {
                        val tierFromProfile = profileModel?.subscription?.metadata?.goClub?.tier.orEmpty()

                        startActivity(GoClubActivity.newIntent(this, tierFromProfile))
                    }
                }
            }
        )


    }

    /**
     * Uses a nullable lookup, so a layout without an app bar is tolerated here.
     */
    private fun hideAppBar() {
        val appbar = findViewById<AppBarLayout>(R.id.appbar)
        appbar?.visibility = View.GONE
    }

    private fun hideBottomNavigation() {
        bottomNavigation?.visibility = View.GONE
    }


    /**
     * Leaves every subscription overlay hidden and the tabs visible; unlike the first two lookups,
     * the web container and app bar lookups are not null-safe, so those views must exist.
     */
    private fun hideSubscriptionViews() {
        findViewById<FrameLayout>(R.id.viewSubContainer)?.visibility = View.GONE
        findViewById<CustomLayoutGetStartedSubscription>(R.id.layoutGetStarted)?.visibility =
            View.GONE
        findViewById<FrameLayout>(R.id.webViewContainer).visibility = View.GONE
        findViewById<AppBarLayout>(R.id.appbar).visibility = View.GONE

        // Make sure bottom navigation is visible
        showBottomNavigation()
    }


    /**
     * Undoes showToolbarText: the back arrow and subscription title are hidden, the title text
     * goes back to the app name, and branding and the logout button are shown again.
     */
    private fun resetToolbar() {
        findViewById<ImageView>(R.id.toolbar_subscription_back).visibility = View.GONE
        findViewById<TextView>(R.id.toolbar_subscription_title).text = getString(R.string.go_play)
        findViewById<TextView>(R.id.toolbar_subscription_title).visibility = View.GONE
        findViewById<ImageView>(R.id.toolbar_branding).visibility = View.VISIBLE
        findViewById<Button>(R.id.toolbarButtonLogout).visibility = View.VISIBLE
    }

    /**
     * Leaves subscription mode from the back arrow or the back key: the overlay, the loader and
     * the subscription web view are hidden, the toolbar is restored and the tabs are shown.
     */
    private fun resetToHomeContentView() {
        hideAppBar()
        findViewById<FrameLayout>(R.id.viewSubContainer)?.visibility = View.GONE
        findViewById<View>(R.id.webLoader).visibility = View.GONE
        findViewById<WebView>(R.id.wvRenewSubscriptionWeb).visibility = View.GONE

        // Reset toolbar
        resetToolbar()


        // Make sure bottom navigation is visible
        showBottomNavigation()
    }

    /**
     * Both LiveData streams are observed with the activity as owner, so they stop delivering once
     * it is destroyed.
     */
    private fun observeInAppUpdates() {
        inAppManager = InAppUpdateManager(this, true).apply {
            // Show snackbar when update is available for flexible flow
            updateAvailable().observe(this@HomeActivity) { isUpdateAvailable ->
                if (isUpdateAvailable == true) {
                    // In the flexible flow the snackbar is offered as soon as an update is
                    // reported as available.
                    showUpdateSnackbar()
                }
            }

            // Handle update state changes
            updateStatus().observe(this@HomeActivity) { state ->
                when (state) {

                    // A failed update is tracked and then reported with a short toast posted on
                    // the UI thread.
                    InAppUpdateStatus.FAILED -> {
                        getGoPlayEventsTracker()?.track(AppUpdateFailedEvent())
                        runOnUiThread {
                            Toast.makeText(
                                this@HomeActivity,
                                getString(R.string.app_update_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // Once the download has finished the same snackbar is shown, and its action
                    // calls completeUpdate.
                    InAppUpdateStatus.DOWNLOADED -> {
                        showUpdateSnackbar()
                    }

                    else -> {
                        // Do nothing for other states
                    }
                }
            }
        }
    }

    /**
     * The client receives only the sku strings of the stored product list and is registered as a
     * lifecycle observer, so it follows this activity's lifecycle events.
     */
    private fun setupBillingClient() {
        billingClient = BillingClientLifecycle(this, availableSkus().map {
            it.sku
        })
        lifecycle.addObserver(billingClient)
    }

    /**
     * An anonymous subclass keeps the full generic type List<AvailableSku>, which Gson needs in
     * order to build typed elements despite type erasure.
     */
    class AvailableSkuListTypeToken : TypeToken<List<AvailableSku>>()

    /**
     * Reads the product list as JSON from preferences; when the key is absent the default "[]"
     * parses to an empty list, so the billing client gets no SKUs.
     */
    private fun availableSkus(): List<AvailableSku> {
        val availableSkusJson =
            GoPlay.instance.preferences?.getString("GooglePlayInApp_Purchase_Products", "[]")
        val listAvailableSkuToken = AvailableSkuListTypeToken()
        val skus: List<AvailableSku> = Gson().fromJson(availableSkusJson, listAvailableSkuToken.type)
        return skus
    }

    /**
     * True only while the subscription container is shown, the same condition onBackPressed uses
     * to decide whether back closes the overlay.
     */
    fun isSubscriptionVisible(): Boolean {
        return findViewById<FrameLayout>(R.id.viewSubContainer)?.visibility == View.VISIBLE
    }

    /**
     * Reads the current value without observing it; a null value or an empty list gives false.
     */
    fun hasActivePurchase(): Boolean {
        return billingClient.g().value?.firstOrNull() != null
    }


    private fun resetSharedViewModel() {
        sharedViewModel.reset()
    }

    /**
     * Set by the injected setter below and used to fetch the unread-count source.
     */
    private var inboxViewModel: InboxViewModel? = null
    /**
     * Kept so the previous source's observers can be removed before a new source is observed,
     * which stops repeated calls from stacking badge updates.
     */
    private var unreadCountSource: LiveData<*>? = null

    @Inject
    fun setInboxViewModel(inboxModel: InboxViewModel) {
        this.inboxViewModel = inboxModel
    }

    // Requested for injection only; the instance is not kept.
    @Inject
    fun setGson(gson: Gson) {
    }

    /**
     * Runs from onResume with a null item and from the tab-selection callback with the chosen
     * item; the preference read uses !!, so a null preferences object throws.
     */
    private fun observeUnreadMessagesCount(item: MenuItem?) {
        val isInboxAtBottomBar =
            GoPlay.instance.preferences?.getBoolean("inbox_entry_bottom_bar", true)!!
        LogHub.verbose("observeUnreadMessagesCount : $isInboxAtBottomBar")
        // Tab analytics are logged before the inbox check, so they are recorded even when the
        // inbox is not on the bar.
        trackBottomNavSelection(item, isInboxAtBottomBar)

        if (isInboxAtBottomBar) {
            // Detaches the old source first; the new source replaces it in unreadCountSource.
            unreadCountSource?.removeObservers(this)
            val source = inboxViewModel?.unreadCount()
            unreadCountSource = source
            source?.observe(
                this,
                Observer {
                    when (it.status) {
                        Status.LOADING -> {
                            LogHub.verbose("loading")
                        }
                        Status.SUCCESS -> {
                            LogHub.verbose("success")
                            // Example: a count of 5 while the home tab is selected (or from
                            // onResume with a null item) sets the badge to 5 in red when
                            // "show_badge_count" is true, and logs InboxUnreadCountEvent(5)
                            // regardless of that flag.
                            it.data?.data?.count?.let {
                                unreadMessageCount = it
                                // A count of 0, or any count while the inbox tab itself is
                                // selected, takes the else branch and removes the badge.
                                if (unreadMessageCount > 0 && item?.title != getString(R.string.fragment_inbox)) {
                                    // show count only if not inside the inbox tab
                                    if (GoPlay.instance.preferences?.getBoolean("show_badge_count", false) == true) {
                                        // Activity.getColor exists only from API 23, so older
                                        // devices use ContextCompat to resolve the same color.
                                        val color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getColor(
                                            R.color.asphalt_ribbon_red_3
                                        ) else ContextCompat.getColor(this, R.color.asphalt_ribbon_red_3)

                                        bottomNavigation?.getOrCreateBadge(R.id.inboxFragment)?.backgroundColor = color
                                        // With three characters allowed, the Material badge shows
                                        // counts above 99 as "99+".
                                        bottomNavigation?.getOrCreateBadge(R.id.inboxFragment)?.maxCharacterCount = 3
                                        bottomNavigation?.getOrCreateBadge(R.id.inboxFragment)?.number = unreadMessageCount
                                    }

                                    logEvent(InboxUnreadCountEvent(unreadMessageCount))
                                } else {
                                    // The number is zeroed before removal so a badge created later
                                    // does not start from an old count.
                                    bottomNavigation?.getOrCreateBadge(R.id.inboxFragment)?.number = 0
                                    bottomNavigation?.removeBadge(R.id.inboxFragment)
                                }
                            }
                        }
                        // An error resets the stored count but leaves any badge that is already
                        // shown.
                        Status.ERROR -> {
                            unreadMessageCount = 0
                            LogHub.verbose("error")
                        }
                        else -> {
                        }
                    }
                }
            )
        }
    }

    /**
     * The snackbar is indefinite, so it stays on screen until its action is tapped or it is
     * dismissed; the action completes the update through the safe-called inAppManager.
     */
    private fun showUpdateSnackbar() {
        val snackbar = Snackbar.make(
            findViewById(R.id.container),
            getString(R.string.in_app_update_popup_text),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.auth_gojek_green_dark))
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
        snackbar.setAction(getString(R.string.in_app_update_button_text)) {
            inAppManager?.completeUpdate()
        }
        snackbar.show()
    }

    /**
     * Sends the APP_START event once per process. A re-created activity skips it,
     * because the published flag is kept in the application.
     */

    @SuppressLint("BinaryOperationInTimber")
    private fun trackAppStartEvent() {
        // The published flag lives on the application object, so it survives recreating this
        // activity but resets with the process.
        if (!GoPlay.appStartEventPublished) {
            val startAction = this.intent.action
            // Only the two launch actions count; the flag is set only after an event is sent, so a
            // launch with another action leaves a later qualifying launch free to send it.
            if ("intent_action_app_start" == startAction ||
                "intent_action_login_launch" == startAction
            ) {
                val userId = profileRepo?.currentUserId()
                // A missing user id is sent as an empty string rather than skipping the event.
                getGoPlayEventsTracker()?.track(AppStartEvent(userId ?: ""))
                GoPlay.appStartEventPublished = true
            }
        } else {
            LogHub.warn("AppStart event is already published. This activty might be re-created due to configuration/flow changes")
        }
    }

    /**
     * Sends the KeyEvent inside an in-process local broadcast, so only receivers registered with
     * LocalBroadcastManager for "volume_change_broadcast" react to it.
     */
    private fun broadcastVolumeKeyEvent(keyEvent: KeyEvent) {
        Intent("volume_change_broadcast").apply {
            putExtra("key_event_key", keyEvent)
            LocalBroadcastManager.getInstance(this@HomeActivity).sendBroadcast(this)
        }
    }

    /**
     * The inflated menu and the graph list must correspond position by position: with the inbox
     * there are five tabs and the inbox graph sits fourth, otherwise there are four.
     */
    private fun setupNavController(destinationNavId: Int?) {
        val inboxListing =
            GoPlay.instance.preferences?.getBoolean("inbox_entry_bottom_bar", true)!!
        LogHub.verbose("inbox_at_bottom_bar : $inboxListing")
        val navGraphIds: List<Int>
        if (inboxListing) {
            bottomNavigation?.inflateMenu(R.menu.home_tabbar_navigation_with_inbox)
            // This flag is written only on the inbox branch; the four-tab branch leaves any
            // earlier value unchanged.
            sharedPrefsUtils.putBoolean("key_setting_up_bottom_bar", true)
            navGraphIds = listOf(
                R.navigation.home_navigation,
                R.navigation.search_navigation,
                R.navigation.downloads_navigation,
                R.navigation.inbox_navigation,
                R.navigation.profile_navigation
            )
        } else {
            bottomNavigation?.inflateMenu(R.menu.home_tabbar_navigation_without_inbox)
            navGraphIds = listOf(
                R.navigation.home_navigation,
                R.navigation.search_navigation,
                R.navigation.downloads_navigation,
                R.navigation.profile_navigation
            )
        }
        // The trailing callback runs observeUnreadMessagesCount with the chosen item;
        // profileRepo!! throws when the repository was not injected.
        val controller = bottomNavigation?.let {
            NavigationExtensions.setupWithNavController(
                it,
                navGraphIds,
                supportFragmentManager,
                R.id.home_nav_host_fragment,
                intent,
                profileRepo!!,
                this
            ) { item -> observeUnreadMessagesCount(item) }
        }

        // A restored position is mapped to a menu item by index, so 3 selects the inbox with the
        // five-tab menu but the profile tab with the four-tab menu.
        if (destinationNavId != null && destinationNavId != -1) {
            bottomNavigation?.let {
                val navItem = it.menu?.getItem(destinationNavId)
                it.selectedItemId = navItem?.itemId!!
            }
            // The stored position is cleared right after use, so a later normal start does not
            // jump to that tab again.
            sharedPrefsUtils.putInt("restarted_from", -1)
        }
        // Each controller emission repeats the toolbar, logout button and action bar binding;
        // app-start tracking guards itself with its published flag.
        controller?.observe(
            this,
            Observer {
                setSupportActionBar(findViewById(R.id.toolbar))
                trackAppStartEvent()
                setupLanguage()
                findViewById<Button>(R.id.toolbarButtonLogout).setOnClickListener {
                    logout()
                }
                setupActionBarWithNavController(it)
            }
        )
        // Stored even when the bottom navigation was missing and the controller is null, in which
        // case onNavigateUp returns false.
        navController = controller
    }

    /**
     * JavaScript and DOM storage are enabled for the subscription page, and wide viewport with
     * overview mode makes the page fit the screen width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
    }

    private fun loadSubscriptionWeb() {
        // The fallback URL applies both when the key is absent and when the preferences object is
        // null.
        val url =
            GoPlay.instance.preferences?.getString(
                "subscription_plans_webview",
                "https://streaming.example/static-page/subscribe.html"
            ) ?: "https://streaming.example/static-page/subscribe.html"

        findViewById<FrameLayout>(R.id.webViewContainer).visibility = View.VISIBLE
        // The loader is shown before loading starts; LoaderWebViewClient receives the loader and
        // the error view to switch between them during the load.
        findViewById<View>(R.id.webLoader).visibility = View.VISIBLE
        findViewById<WebView>(R.id.wvRenewSubscriptionWeb).webViewClient =
            LoaderWebViewClient(
                findViewById<View>(R.id.webLoader),
                findViewById<View>(R.id.errorView)
            )
        // The URL goes through filterUrl and then decorateUrl; only the decorated result is
        // loaded, logged and sent with SubscriptionPageEvent.
        val forbiddenFilterUrl = WebUrlUtils.filterUrl(url, this)
        val finalUrl = WebUrlUtils.decorateUrl(forbiddenFilterUrl, this)
        findViewById<WebView>(R.id.wvRenewSubscriptionWeb).loadUrl(finalUrl)
        LogHub.verbose("Loading URL - $finalUrl")
        logEvent(SubscriptionPageEvent(finalUrl))
        findViewById<WebView>(R.id.wvRenewSubscriptionWeb).setBackgroundColor(
            Color.parseColor("#1c1d1d")
        )
        findViewById<WebView>(R.id.wvRenewSubscriptionWeb).visibility = View.VISIBLE
        findViewById<WebView>(R.id.wvRenewSubscriptionWeb).setUserAgent()
        setupWebView(findViewById(R.id.wvRenewSubscriptionWeb))
    }

    /**
     * Unlike hideSubscriptionViews, this also hides the language picker and leaves the web
     * container and app bar untouched.
     */
    fun showMainContent() {
        findViewById<FrameLayout>(R.id.viewSubContainer)?.visibility = View.GONE
        findViewById<ImageView>(R.id.languagePicker).visibility = View.GONE
        bottomNavigation?.visibility = View.VISIBLE
    }

    private fun showBottomNavigation() {
        bottomNavigation?.visibility = View.VISIBLE
    }


    /**
     * The flag starts from the language part of the default locale, so "en-US" becomes "en"; each
     * later profile emission replaces it with the profile's locale.
     */
    private fun setupLanguage() {
        updateLanguageFlagIcon(Locale.getDefault().toLanguageTag().substringBefore('-'))
        findViewById<ImageView>(R.id.languagePicker).addSingleClickListenerWithRebound {
            showLanguageDialog()
        }
        profileRepo?.profile()?.observe(
            this,
            Observer {
                it?.let { profileModel ->
                    updateLanguageFlagIcon(profileModel.locale)
                }
            }
        )
    }

    private fun showLanguageDialog() {
        // Set up Dialog and RecyclerView
        val langChooseDialog = layoutInflater.inflate(R.layout.authui_onboard_change_language_dialog, null)
        // The inflated layout is wrapped in a DialogCard, and that same card is passed to
        // getLanguages so each row can dismiss it.
        val dialogView = DialogCard(this, langChooseDialog)
        val bookshelfUtils = BookshelfUtils(this)
        // Create an adapter for the RecyclerView
        val countryAdapter = RendererAdapter(bookshelfUtils)
        langChooseDialog.findViewById<RecyclerView>(R.id.list_countries).apply {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = countryAdapter
            setHasFixedSize(true)
        }

        // Set the data for the adapter
        val countryList = getLanguages(dialogView)
        // Renderers are registered before the items so the adapter can bind every item type it
        // receives.
        countryAdapter.setRenderers(RendererUtil.getRenderersForModelList(countryList))
        countryAdapter.setItems(countryList)

        // Show the dialog
        dialogView.show()
    }

    /**
     * Builds exactly two rows, English first; a row is marked selected when its option equals the
     * language part of the default locale, e.g. "en-GB" gives "en".
     */
    private fun getLanguages(dialogCard: DialogCard): List<ItemModel> {
        val languages = ArrayList<ItemModel>()
        val english = LocaleConstants.LOCALE_OPTION_EN
        val bahasa = LocaleConstants.LOCALE_OPTION_ID
        val englishText = getString(R.string.english_lang)
        val isEnglishSelected = english == (Locale.getDefault().toLanguageTag() ?: bahasa).substringBefore('-')
        val englishModel = LanguageModel(
            R.drawable.vc_flag_uk,
            englishText,
            english,
            isEnglishSelected,
            {
                // The same sequence runs for both rows: set the app locale, persist it to the
                // profile, track the change, close the dialog, then recreate so resources load in
                // the new language.
                LocaleManager.setLocale(this, english)
                profileRepo?.updateLocale(english)
                getGoPlayEventsTracker()?.track(LanguageChangeEvent(english))
                dialogCard.dismiss {}
                recreate()
            }
        )
        val bahasaText = getString(R.string.bahasa_lang)
        val isBahasaSelected = bahasa == (Locale.getDefault().toLanguageTag() ?: bahasa).substringBefore('-')
        val bahasaModel = LanguageModel(
            R.drawable.vc_flag_indonesia,
            bahasaText,
            bahasa,
            isBahasaSelected,
            {
                LocaleManager.setLocale(this, bahasa)
                profileRepo?.updateLocale(bahasa)
                getGoPlayEventsTracker()?.track(LanguageChangeEvent(bahasa))
                dialogCard.dismiss {}
                recreate()
            }
        )
        languages.add(englishModel)
        languages.add(bahasaModel)
        return languages
    }

    /**
     * Posting with a 100 ms delay lets the slider lay out first; it then scrolls toward position
     * Integer.MAX_VALUE - 1, the far end of the adapter's range.
     */
    private fun scrollSliderToEnd() {
        findViewById<CustomSliderRecyclerView>(R.id.recyclerViewSlider).postDelayed({
            findViewById<CustomSliderRecyclerView>(R.id.recyclerViewSlider)
                .smoothScrollToPosition(Integer.MAX_VALUE - 1)
        }, 100)
    }

    /**
     * Enters subscription mode: the container is shown with the get-started layout hidden and the
     * web page loaded, and the bottom tabs are hidden.
     */
    fun showSubscription(hideToolbar: Boolean, isLoadedFromPlayStore: Boolean) {
        findViewById<FrameLayout>(R.id.viewSubContainer)?.visibility = View.VISIBLE
        findViewById<CustomLayoutGetStartedSubscription>(R.id.layoutGetStarted).visibility =
            View.GONE
        loadSubscriptionWeb()
        findViewById<AppBarLayout>(R.id.appbar).visibility = View.GONE
        // The subscription toolbar title appears only for the Play Store path, and hideToolbar
        // then only decides whether a back arrow is shown.
        if (isLoadedFromPlayStore) {
            val subscriptionTitle = getString(R.string.subscribe_to_goplay_toolbar_title)
            showToolbarText(subscriptionTitle, hideToolbar)
        }
        hideBottomNavigation()
    }

    /**
     * Same get-started overlay as showGetStarted, except it passes the free-show flag instead of a
     * redirect source; called after a successful promo code.
     */
    private fun showGetStartedWithFlag(isFreeShow: Boolean) {
        findViewById<FrameLayout>(R.id.viewSubContainer)?.visibility = View.VISIBLE
        findViewById<CustomLayoutGetStartedSubscription>(R.id.layoutGetStarted)?.visibility =
            View.VISIBLE
        findViewById<CustomLayoutGetStartedSubscription>(R.id.layoutGetStarted)
            ?.setFreeShow(isFreeShow)
        scrollSliderToEnd()
        findViewById<FrameLayout>(R.id.webViewContainer).visibility = View.GONE
        findViewById<AppBarLayout>(R.id.appbar).visibility = View.GONE
        hideBottomNavigation()
    }


    /**
     * Show Get Started screen
     * @param redirectFrom - where the Get Started screen was opened from
     */
    fun showGetStarted(redirectFrom: Int) {
        // Shows the container with the get-started layout instead of the web page, so
        // onBackPressed treats this as subscription mode as well.
        findViewById<FrameLayout>(R.id.viewSubContainer)?.visibility = View.VISIBLE
        findViewById<CustomLayoutGetStartedSubscription>(R.id.layoutGetStarted)?.visibility =
            View.VISIBLE
        findViewById<CustomLayoutGetStartedSubscription>(R.id.layoutGetStarted)
            ?.setRedirectFrom(redirectFrom)
        scrollSliderToEnd()
        findViewById<FrameLayout>(R.id.webViewContainer).visibility = View.GONE
        findViewById<AppBarLayout>(R.id.appbar).visibility = View.GONE
        hideBottomNavigation()
    }


    /**
     * When hideToolbar is true the back arrow is shown and returns to the home content; in every
     * case the branding and logout button give way to the title.
     */
    private fun showToolbarText(subscriptionTitle: String, hideToolbar: Boolean) {
        if (hideToolbar) {
            findViewById<ImageView>(R.id.toolbar_subscription_back).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.toolbar_subscription_back).addSingleClickListenerWithRebound {
                resetToHomeContentView()
            }
        }
        findViewById<TextView>(R.id.toolbar_subscription_title).text = subscriptionTitle
        findViewById<TextView>(R.id.toolbar_subscription_title).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.toolbar_branding).visibility = View.GONE
        findViewById<Button>(R.id.toolbarButtonLogout).visibility = View.GONE
    }

    /**
     * Uses the same title matching as the listener in onCreate, plus an inbox branch that runs
     * only when the inbox is on the bottom bar.
     */
    private fun trackBottomNavSelection(item: MenuItem?, isInboxAtBottomBar: Boolean) {
        LogHub.verbose("trackBottomNavSelectionEvent : ${item?.title} unreadMessageCount : $unreadMessageCount")
        item?.let {
            when {
                item.title == getString(R.string.fragment_search) -> {
                    logEvent(SearchOpenAnalyticsEvent())
                }
                item.title == getString(R.string.fragment_downloads) -> {
                    logEvent(DownloadOpenAnalyticsEvent())
                }
                item.title == getString(R.string.fragment_profile) -> {
                    logEvent(
                        ProfileOpenAnalyticsEvent()
                    )
                }
                item.title == getString(R.string.fragment_inbox) && isInboxAtBottomBar -> {
                    // Publish event only when inbox entry is in bottom bar.
                    logEvent(InboxOpenEvent("Homebar"))
                    // Opening the inbox clears its badge at once, without waiting for the next
                    // unread-count response.
                    bottomNavigation?.getOrCreateBadge(R.id.inboxFragment)?.number = 0
                    bottomNavigation?.removeBadge(R.id.inboxFragment)
                }
            }
        }
    }

    /**
     * Only volume-up and mute presses are broadcast, once on ACTION_DOWN; every event is still
     * passed to super so normal volume handling continues.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (event.action == KeyEvent.ACTION_DOWN) broadcastVolumeKeyEvent(event)
            return super.dispatchKeyEvent(event)
        }
        if (event?.keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            if (event.action == KeyEvent.ACTION_DOWN) broadcastVolumeKeyEvent(event)
            return super.dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Any tag other than the English option, null included, shows the Indonesian flag.
     */
    private fun updateLanguageFlagIcon(tag: String?) {
        if (tag == LocaleConstants.LOCALE_OPTION_EN) {
            findViewById<ImageView>(R.id.languagePicker).setImageResource(R.drawable.vc_flag_uk)
        } else {
            // Default to Indonesian flag
            findViewById<ImageView>(R.id.languagePicker).setImageResource(R.drawable.vc_flag_indonesia)
        }
    }

    /**
     * Only results for request code 921 are parsed as promo code results; other results get just
     * the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handle promo code activity result
        if (requestCode == 921) {
            when (PromoCodeActivity.parseResult(requestCode, resultCode, data)) {
                is PromoCodeActivity.Result.Success -> {
                    // A successful promo code clears "welcome_screen_shown" and opens the
                    // get-started overlay, with the tabs hidden.
                    sharedPrefsUtils.putBoolean("welcome_screen_shown", false)
                    showGetStartedWithFlag(shouldAbleToBrowse)
                    hideBottomNavigation()
                }
                is PromoCodeActivity.Result.Cancelled -> {
                    // A cancelled promo code closes every subscription overlay and brings the tabs
                    // back.
                    hideSubscriptionViews()
                    showBottomNavigation()
                }
                else -> {
                }
            }
        }
    }

    @SuppressLint("NewApi")
    override fun onBackPressed() {
        // The !! throws if the layout has no viewSubContainer.
        val isSubscriptionMode =
            findViewById<FrameLayout>(R.id.viewSubContainer)?.let { it.visibility == View.VISIBLE }!!
        // In subscription mode back only closes the overlay and clears the shared view model;
        // otherwise normal back navigation applies.
        if (isSubscriptionMode) {
            resetToHomeContentView()
            resetSharedViewModel()
        } else {
            // Default back behavior for other fragments
            LogHub.verbose("navigating up")
            super.onBackPressed()
        }
    }


    /**
     * Only the no-network message is handled, by showing the tabs again; other messages are
     * ignored.
     */
    override fun onBroadcastMessageReceived(message: String?) {
        when (message) {
            "no_network_broadcast" -> {
                showBottomNavigation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The update manager is released after the base class has finished its own teardown.
        inAppManager?.release()
    }

    /**
     * Delegates to the current controller, returning false before one has been emitted.
     */
    override fun onNavigateUp(): Boolean {
        return navController?.value?.navigateUp() ?: false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Pairs with the savedInstanceState check in onCreate, so a recreated activity rebuilds
        // its tabs here, restoring any stored tab position.
        val restoredLastIndex = sharedPrefsUtils.getInt("restarted_from", -1)
        setupNavController(restoredLastIndex)
    }

    // Handle update when app returns to foreground
    override fun onResume() {
        // The update manager is resumed and the unread count re-observed with a null item each
        // time the screen returns to the foreground.
        super.onResume()
        inAppManager?.resume(this)
        observeUnreadMessagesCount(null)
        val isInboxAtBottomBar =
            GoPlay.instance.preferences?.getBoolean("inbox_entry_bottom_bar", true)!!
        val navGraphIds: List<Int>
        // This list must match the one in setupNavController for the same preference value, or the
        // nav hosts would be synced against the wrong tabs.
        if (isInboxAtBottomBar) {
            navGraphIds = listOf(
                R.navigation.home_navigation,
                R.navigation.search_navigation,
                R.navigation.downloads_navigation,
                R.navigation.inbox_navigation,
                R.navigation.profile_navigation
            )
        } else {
            navGraphIds = listOf(
                R.navigation.home_navigation,
                R.navigation.search_navigation,
                R.navigation.downloads_navigation,
                R.navigation.profile_navigation
            )
        }
        bottomNavigation?.let {
            NavigationExtensions.syncNavHostFragments(
                it,
                navGraphIds,
                supportFragmentManager,
                R.id.home_nav_host_fragment
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the flag is in the bundle onCreate reads after recreation.
        outState.putBoolean("ShouldAbleToBrowse", shouldAbleToBrowse)
        super.onSaveInstanceState(outState)
    }

    /**
     * For the promo-code deep link the builder adds HomeActivity first and PromoCodeActivity last,
     * so the promo screen opens on top and back returns to home.
     */
    object DeepLinkIntents {
        @JvmStatic
        @DeepLink("goplay://promo-code?pc={promo_code_text}")
        fun intentForTaskStackBuilderMethods(context: Context, extras: Bundle): TaskStackBuilder {
            val parentIntent = Intent(context, PromoCodeActivity::class.java).setAction(
                "deep_link_complex"
            )
            val childIntent = Intent(context, HomeActivity::class.java).setAction("deep_link_complex")
            val taskStackBuilder = TaskStackBuilder.create(context)
            taskStackBuilder.addNextIntent(childIntent)
            taskStackBuilder.addNextIntent(parentIntent)
            return taskStackBuilder
        }
    }


    fun logout() {
        // The result observer is attached before logout() is called, and both success and error
        // lead to the same local cleanup.
        authViewModel.logoutResult().observe(this, {
            LogHub.verbose(" Logout API status : ${it.status}")
            if (it.status == Status.SUCCESS || it.status == Status.ERROR) {
                LogHub.verbose("Logout done. Clear everything and move to Login Screen")

                // Login opens only after clearing the stored profile emits; the session is cleared
                // and notifications are unregistered right away, without waiting for that
                // emission.
                ProfileRepo.clearProfile(this)
                    .observe(this) {
                        SessionUtils.openLogin(this)
                    }
                authViewModel.clearSession()
                NotificationDispatcher(sharedPrefsUtils).unregister(this)
            }
        })
        authViewModel.logout()
    }
}

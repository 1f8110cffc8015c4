/*
 * Runs the home screen: onCreate builds the view binding by hand, starts billing, analytics, ads
 * and in-app updates, decides whether to show the forced or soft update card, and starts
 * collectors that turn shared view model flags into UI changes while the activity is at least
 * STARTED. The profile observer maps each profile result's access level and errors into those same
 * shared view model flags, so the profile data drives most of the visible state. Bottom navigation
 * keeps three nav-host fragments tagged "bottomNavigation#index". Only the selected one stays
 * attached, and setupBottomNavigationBar builds them from onCreate on a fresh start or from
 * onRestoreInstanceState after restoration. onResume fetches the profile again whenever a token
 * exists, and the companion functions are static entry points that take the activity as their
 * first argument.
 */
package com.telvazo.android.presentation.home.activity

import app.support.ServiceComponent
import app.support.AnalyticsComponentProvider
import app.support.EventSink
import app.support.AppInfoReader
import app.support.AnalyticsEvent7
import app.support.AuthDialogLauncher
import app.support.BackStackNavigationListener
import app.support.BottomNavListener
import app.support.ChangeObserver
import app.support.ContextExt
import app.support.LogHub
import app.support.HomeBinding
import app.support.HomeNavItemSelectedListener
import app.support.LiveDataObserver2
import app.support.ClickHandler2
import app.support.ChangeObserver2
import app.support.DataObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.LocaleHelper
import app.support.MutableLiveValue
import app.support.NavHostSetup
import app.support.ProfileViewModel
import app.support.PromptCallbacks
import app.support.ReselectListener
import app.support.AuthSuccessDialogListener
import app.support.AuthSession
import app.support.SharedPrefsUtils
import app.support.PlatformCompat
import app.support.TokenBottomSheetBinding
import app.support.TokenItemCommonData
import app.support.ToolbarBinding
import app.support.LayoutUpdateBinding
import app.support.ViewFinder2

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.SparseArray
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenStateAtLeast
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.auth.common.SocialLoginUtil
import com.telvazo.android.billing.BillingClientLifecycle
import com.telvazo.android.common.base.GoPlayBaseActivity
import com.telvazo.android.common.customview.RetryView
import com.telvazo.android.data.models.auth.ui.AuthDialogType
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.data.models.topuptoken.TopUpTokenOrderPostModel
import com.telvazo.android.data.models.version.UpdateVersion
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.android.presentation.auth.AuthViewModel
import com.telvazo.android.presentation.foryou.GenreRecommendationViewModel
import com.telvazo.android.presentation.goclub.activity.GoClubActivity
import com.telvazo.android.presentation.home.manager.AccessTokenMigrateManager
import com.telvazo.android.presentation.home.viewmodel.SharedViewModel2
import com.telvazo.android.presentation.inAppPurchase.models.AvailableSku
import com.telvazo.android.presentation.update.ForceSoftUpdateHelper
import com.telvazo.android.topuptoken.TopUpTokenViewModel
import com.telvazo.common.alohacustom.AlohaCustomAlert
import com.telvazo.common.alohacustom.showDefaultErrorAlert
import com.telvazo.common.ext.addSingleClickListener
import com.telvazo.common.interfaces.ActivityDialogContainerRetriever
import com.telvazo.common.tokentopup.TokenBillingClientLifecycle
import com.telvazo.common.utils.InAppUpdateManager
import com.telvazo.live.legacy.features.dialog.LegacyFeatureDialog
import com.telvazo.live.legacy.features.dialog.LegacyPromptDialog
import com.moengage.inapp.MoEInAppHelper
import com.moengage.inapp.internal.ConfigurationChangeHandler
import com.newrelic.agent.android.instrumentation.Instrumented

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Serves as the dialog container, the token purchase prompt handler and the auth-success listener
 * for the home screen; helper classes built with this activity read and write its public fields.
 */
@Instrumented
class HomeActivity2 : GoPlayBaseActivity(), ActivityDialogContainerRetriever, PromptCallbacks, AuthSuccessDialogListener {
    /**
     * Assigned once in onCreate from views found by hand; holds the root, app bar, alert view and
     * toolbar binding.
     */
    lateinit var binding: HomeBinding
    /**
     * The fixed card that wraps the update layout; it is built in onCreate before the version
     * check decides whether to show it.
     */
    var updateCard: AlohaCard? = null
    lateinit var forceSoftUpdateHelper: ForceSoftUpdateHelper
    var chosenItem: TokenItemCommonData? = null

    /**
     * The named qualifier selects the instance bound for this activity; it supplies the quick
     * sign-in response and its error flow.
     */
    @Inject
    @field:Named("forHome2Activity")
    lateinit var authViewModel: AuthViewModel

    @Inject
    @field:Named("forHome2Activity")
    lateinit var sharedViewModel: SharedViewModel2

    @Inject
    lateinit var sharedPrefsUtils: SharedPrefsUtils

    /**
     * Not assigned in this class; onResume and onNavControllerChanged skip their profile work
     * while it is null.
     */
    var profileRepo: ProfileRepo? = null

    var gson: Gson? = null

    @Inject
    @field:Named("forHome2Activity")
    lateinit var accessTokenMigrateManager: AccessTokenMigrateManager

    @Inject
    @field:Named("forHome2Activity")
    lateinit var socialLoginUtil: SocialLoginUtil

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    @Inject
    lateinit var genreRecommendationViewModel: GenreRecommendationViewModel

    /**
     * Looked up in onCreate; when it is null, setupBottomNavigationBar builds no nav hosts and
     * stores a null controller holder.
     */
    var bottomNavigationView: BottomNavigationView? = null
    lateinit var inAppUpdateManager: InAppUpdateManager
    /**
     * Replaced at the end of every setupBottomNavigationBar call; onNavigateUp reads its current
     * value.
     */
    var navControllerLiveData: MutableLiveValue<NavController>? = null
    /**
     * Written to the saved state under "ShouldAbleToBrowse" and read back in onCreate, defaulting
     * to true.
     */
    var shouldAbleToBrowse = true
    lateinit var billingClientLifecycle: BillingClientLifecycle
    /**
     * The token sheet binding, inflated under the pink dark theme.
     */
    var mainRouter: TokenBottomSheetBinding? = null
    lateinit var tokenBillingClientLifecycle: TokenBillingClientLifecycle
    var defaultTitle: String = "Home"
    lateinit var tokenListViewModel: TopUpTokenViewModel
    /**
     * Kept so that onDestroy can unregister the same receiver instance that onCreate registered.
     */
    var authSignInReceiver: BroadcastReceiver? = null
    /**
     * Registered on the back-press dispatcher with the activity as owner, so it is removed when
     * the activity is destroyed.
     */
    val backPressHandler = BackPressHandlerCallback(this)
    var pendingMessage: String = ""

    /**
     * Used for the PLAY, BLOCK, TRIAL and BROWSE access levels. It hides both premium overlays
     * through the flags watched by AppBarVisibilityCollector and PremiumLockCollector, then posts
     * a navigation event.
     */
    fun resetAccessFlags() {
        sharedViewModel.premiumLockVisible.value = false
        sharedViewModel.premiumPromptVisible.value = false
        sharedViewModel.navigationEvents.postValue(Unit)
    }

    /**
     * LENGTH_INDEFINITE keeps the bar on screen until the user taps its action or it is dismissed;
     * it is anchored to the container view.
     */
    fun showInAppUpdateSnackbar() {
        val snackbar = Snackbar.make(
            findViewById(R.id.container),
            getString(R.string.in_app_update_popup_text),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.view.setBackgroundColor(PlatformCompat.getColor(R.color.auth_gojek_green_dark, this))
        snackbar.setActionTextColor(PlatformCompat.getColor(R.color.white, this))
        snackbar.setAction(getString(R.string.in_app_update_button_text), ClickHandler2(this, 2))
        snackbar.show()
    }

    /**
     * Only volume-up and mute presses are rebroadcast locally, and each key still goes to super so
     * that normal volume handling carries on.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val action = event?.action
        return when (event?.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                // Only ACTION_DOWN is rebroadcast, so one press gives one broadcast rather than
                // one each for down and up.
                if (action == KeyEvent.ACTION_DOWN) {
                    val intent = Intent("volume_change_broadcast")
                    intent.putExtra("key_event_key", event)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                }
                super.dispatchKeyEvent(event)
            }
            KeyEvent.KEYCODE_VOLUME_MUTE -> {
                if (action == KeyEvent.ACTION_DOWN) {
                    val intent = Intent("volume_change_broadcast")
                    intent.putExtra("key_event_key", event)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                }
                super.dispatchKeyEvent(event)
            }
            else -> super.dispatchKeyEvent(event)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // For request 922, the dialog is relaunched only on RESULT_OK when the result says the
        // account is not new, so launchAuthDialog always receives false here.
        if (requestCode == 922) {
            val isNewAccount = intent?.getBooleanExtra("AUTH_IS_NEW_ACCOUNT", false) ?: false
            if (resultCode == Activity.RESULT_OK && !isNewAccount) {
                launchAuthDialog(isNewAccount)
            }
        }
    }

    /**
     * Only the no-network message is handled, and it grants access; any other message or null does
     * nothing.
     */
    override fun onBroadcastMessageReceived(message: String?) {
        when (message) {
            "no_network_broadcast" -> sharedViewModel.updateAccess(true)
        }
    }

    /**
     * The in-app messaging helper is notified of the change before the base class handles it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        LogHub.verbose("Configuration changed $newConfig")
        MoEInAppHelper.getInstance()
        ConfigurationChangeHandler.getInstance().a(true)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that the window and the layout inflated
        // below use it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent; setContentView attaches it later. Each required
        // child view is looked up and, if missing, throws an NPE naming the resource.
        val view = layoutInflater.inflate(R.layout.activity_home2, null, false)
        val appbar = ViewFinder2.findChildViewById(R.id.appbar, view) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appbar))
        val root = view as ConstraintLayout
        val homeAlert = ViewFinder2.findChildViewById(R.id.home_alert, view) as AlohaCustomAlert?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.home_alert))
        // The nav host and the bottom navigation are only checked for presence here; they are
        // fetched again later by id.
        ViewFinder2.findChildViewById(R.id.home_nav_host_fragment, view) as FragmentContainerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.home_nav_host_fragment)
            )
        ViewFinder2.findChildViewById(R.id.navigation, view) as BottomNavigationView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.navigation))
        val toolbarView = ViewFinder2.findChildViewById<View>(R.id.toolbar, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        // The toolbar is bound through its own binding so that toolbar.languageFlag is reachable
        // later.
        binding = HomeBinding(root, appbar, homeAlert, ToolbarBinding.bind(toolbarView))
        setContentView(root)
        // gifts: the token sheet (the gift and top-up lists in its fragment) comes with the activity, as in
        // the live host: explore inflated it in its onViewCreated, while the fragment manager moves its fragments.
        mainRouter = TokenBottomSheetBinding.inflate(android.view.LayoutInflater.from(ContextThemeWrapper(this, R.style.AsphaltAloha_PinkThemeDark)))

        // Scoped to this activity through ViewModelProvider, unlike the injected view models, so
        // it survives configuration changes with the activity.
        tokenListViewModel = ViewModelProvider(this)[TopUpTokenViewModel::class.java]

        // Defaults to false when the extra is absent.
        sharedViewModel.isFromSearchActivity = intent.getBooleanExtra("KEY_IS_FROM_SEARCH_ACTIVITY", false)

        // Logs only whether a token exists, never the token itself.
        LogHub.debug("current access token loaded: ${sharedPrefsUtils.getString("accessToken") != null}")
        // An absent token is stored on the app holder as an empty string.
        GoPlay.AppHolder
            .getInstance2()
            .setAccessToken(
                sharedPrefsUtils.getString("accessToken") ?: "",
            )

        // Initialize BillingClientLifecycle and the BillingLibrary.
        val inAppProductsJson: String? =
            GoPlay.AppHolder
                .getInstance2()
                .preferences?.getString("GooglePlayInApp_Purchase_Products", "[]")
        // With the "[]" default, the SKU list is empty, so the billing client starts with no
        // products.
        val listAvailableSkuToken = object : TypeToken<List<AvailableSku>>() {}
        val inAppProductList: List<AvailableSku> = Gson().fromJson(inAppProductsJson, listAvailableSkuToken.type)
        val productSkuList = inAppProductList.map { it.sku }
        // The same lifecycle object is handed to the shared view model so that fragments reach the
        // same billing client.
        billingClientLifecycle = BillingClientLifecycle(this, productSkuList)
        sharedViewModel.billingClientLifecycle = billingClientLifecycle

        // Both billing lifecycles follow the activity lifecycle as observers; onDestroy removes
        // them again.
        lifecycle.addObserver(billingClientLifecycle)
        tokenBillingClientLifecycle = TokenBillingClientLifecycle(this)
        lifecycle.addObserver(tokenBillingClientLifecycle)

        // Both token top-up observers run in lifecycleScope and are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            setupBillingLibraryObserversForTokenTopup()
        }
        lifecycleScope.launch {
            TokenTopupLifecycleObserver(this@HomeActivity2).observe()
        }
        AuthSession.init(this)

        // The tracker is set at most once per process; the application must implement
        // AnalyticsComponentProvider, otherwise startup fails with IllegalStateException.
        if (EventSink.tracker == null) {
            val applicationContext = applicationContext
            if (applicationContext !is AnalyticsComponentProvider) {
                throw IllegalStateException(
                    "The application context you have passed does not implement AnalyticsComponentProvider"
                )
            }
            EventSink.tracker = ((applicationContext as AnalyticsComponentProvider).analyticsComponent() as ServiceComponent).eventSink()
        }

        // Starts the Google Mobile Ads SDK with this activity as its context.
        MobileAds.initialize(this)

        // The app bar starts hidden; the premium prompt collector changes its visibility later.
        binding.appbar?.visibility = View.GONE

        bottomNavigationView = findViewById(R.id.navigation)
        // This listener lasts only until setupBottomNavigationBar installs BottomNavListener,
        // because setting a listener replaces the previous one.
        bottomNavigationView?.setOnNavigationItemSelectedListener(HomeNavItemSelectedListener(this, 5))
        // On a fresh start the bar is built here; after restoration onRestoreInstanceState builds
        // it instead, so each creation builds it exactly once.
        if (savedInstanceState == null) {
            setupBottomNavigationBar(savedInstanceState)
        }
        // The recommended performers that the explore feed's row and the search start page's
        // popular streamers show (SharedViewModel2.recommendationPerformers).
        sharedViewModel.getRecommendationPerformers("", "")

        // Initialise the InAppUpdateManager that is responsible for in app update
        val isFlexibleEnabled = GoPlay.AppHolder.getInstance2().preferences.getBoolean("flexible_update_allowed", false)
        // Flexible updates are allowed only when the "flexible_update_allowed" preference is true;
        // it defaults to false.
        inAppUpdateManager = InAppUpdateManager(this, isFlexibleEnabled)
        inAppUpdateManager.downloaded.observe(this, LiveDataObserver2(this, 0))
        inAppUpdateManager.status.observe(this, ChangeObserver2(this, 2))

        // In the default JSON both versions are 0, so no installed version code is below them and
        // neither update type fires.
        val appUpdateJson: String? = GoPlay.AppHolder.getInstance2().preferences.getString(
            "update_version_android",
            "{\"latest_version\":0,\"required_version\":0,\"description_en\":\"Improvements and more exciting things are ready for you. Kindly update your app to enjoy them.\",\"description_id\":\"Versi terbaru Live Everywhere udah kami beri improvement dan hal baru. Update dulu, ya.\",\"playstore_url\":\"https://play.google.com/store/apps/details?id=com.telvazo.android\"}"
        )
        // The "id" language picks descriptionId; any other saved language, including none, picks
        // descriptionEn.
        val appUpdateJsonObject = Gson().fromJson(appUpdateJson, UpdateVersion::class.java)
        val updatedLanguage = sharedPrefsUtils.getString("Locale.Helper.Selected.Language")
        val updateDescription = if ("id" == updatedLanguage) appUpdateJsonObject.descriptionId else appUpdateJsonObject.descriptionEn

        // Back presses go to the handler while the activity is at least STARTED.
        this.onBackPressedDispatcher.addCallback(this, backPressHandler)
        // ------------------------------- create updateCard
        val inflatedView = ContextExt.layoutInflater(ContextThemeWrapper(this, R.style.AsphaltAloha_PinkThemeDark))
            .inflate(R.layout.layout_update, null, false)
        // The update card's views are taken from the same inflated layout and put into a binding
        // by hand, with the same missing-view checks as the home layout.
        val btnUpdate = ViewFinder2.findChildViewById(R.id.btn_update, inflatedView) as Button?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.btn_update)
            )
        val btnUpdateLater = ViewFinder2.findChildViewById(R.id.btn_update_later, inflatedView) as Button?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.btn_update_later)
            )
        val iconUpdate = ViewFinder2.findChildViewById(R.id.icon_update, inflatedView) as AlohaIllustrationView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.icon_update)
            )
        val lblUpdateMessage = ViewFinder2.findChildViewById(R.id.lbl_update_message, inflatedView) as AlohaTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.lbl_update_message)
            )
        ViewFinder2.findChildViewById(R.id.lbl_update_title, inflatedView) as AlohaTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.lbl_update_title)
            )
        // The title view is only checked for presence and is not part of LayoutUpdateBinding.
        val updateBinding = LayoutUpdateBinding(inflatedView as ConstraintLayout, btnUpdate, btnUpdateLater, iconUpdate, lblUpdateMessage)
        // The helper gets both callbacks before the card is built, so its buttons can launch the
        // update or dismiss the card.
        forceSoftUpdateHelper = ForceSoftUpdateHelper(updateBinding).apply {
            this.intentCallback = CheckForUpdateLauncher(this@HomeActivity2)
            this.dismissCallback = CheckForUpdateDismissAction(this@HomeActivity2)
        }
        // The card wraps the helper's root view, so text set later through the helper's binding
        // appears in the card.
        updateCard = AlohaCardFactory.getFixedCard(this, forceSoftUpdateHelper.binding.root, true)

        // ------------------------------- create updateCard

        // ----------------------------- READ
        val currVersionCode = packageManager.getPackageInfo(packageName, 0).versionCode.toLong()
        // For example, installed 120, required 118 and latest 125 gives force false and soft true,
        // so the type is "soft".
        val shouldForceUpdate = currVersionCode < appUpdateJsonObject.requiredVersion
        val shouldSoftUpdate = currVersionCode < appUpdateJsonObject.latestVersion

        // The message uses the description chosen for the saved language above.
        forceSoftUpdateHelper.binding.lblUpdateMessage.text = updateDescription

        forceSoftUpdateHelper.playStoreUrl = appUpdateJsonObject.playstoreUrl
        // The type is "force" whenever the required version is above the installed one, whatever
        // the latest version is.
        forceSoftUpdateHelper.setUpdateType(if (shouldForceUpdate) "force" else "soft")

        // The soft update card is shown at most once a day
        var needShow = false
        // Uses today's local date formatted as dd-MM-yyyy. If none is stored, or the stored date
        // differs, today's date is saved and the card shows; on the same day it stays hidden.
        if (shouldSoftUpdate) {
            val dateCode: String = SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().time)
            val softOpenDate = sharedPrefsUtils.getString("soft_open_date") ?: ""
            needShow = if (softOpenDate.isEmpty()) {
                sharedPrefsUtils.putString("soft_open_date", dateCode)
                true
            } else {
                if (dateCode != softOpenDate) {
                    sharedPrefsUtils.putString("soft_open_date", dateCode)
                    true
                } else false
            }
        }

        // A forced update ignores the once-a-day limit and shows on every launch.
        if (shouldForceUpdate || needShow) {
            // Whether back may close the card depends on shouldSoftUpdate.
            updateCard?.show(SoftUpdateBackPressEnabler(this, shouldSoftUpdate))
        }

        // Prints the first element of readInfo, cast to String, to standard output.
        val appInfoReader = AppInfoReader(this)
        println("Live Everywhere app ${appInfoReader.readInfo()[0] as String}")

        // Only a restored state overrides the field's default of true.
        savedInstanceState?.let {
            shouldAbleToBrowse = it.getBoolean("ShouldAbleToBrowse", true)
        }

        // Runs for each resource the profile view model emits while the activity is at least
        // STARTED; success drives access flags and dialogs, and errors drive logout or retry.
        profileViewModel.profileLiveValue.observe(this) { resource ->
            val profile = resource.data as ProfileModel?
            val status = resource.status
            // This flag matters only in the ERROR branch, where it marks errors that came without
            // an API error list.
            var handled = true
            if (status == Status.SUCCESS && profile != null) {
                LogHub.debug("processing access level ${profile.subscription.accessLevel}")
                // The access level selects which shared flags change; unknown levels are only
                // logged.
                when (profile.subscription.accessLevel) {
                    "IGNORE" -> {
                        val subscriptionStatus = profile.subscription.subscriptionStatus
                        navControllerLiveData?.value?.currentDestination
                        // ACTIVE also sets subscriptionActive and posts a navigation event;
                        // INACTIVE and EXPIRED map to false, and any other status is logged and
                        // maps to false.
                        val isSubscriptionActive = when (subscriptionStatus) {
                            "ACTIVE" -> {
                                sharedViewModel.subscriptionActive.value = true
                                sharedViewModel.navigationEvents.postValue(Unit)
                                true
                            }
                            "INACTIVE", "EXPIRED" -> false
                            else -> {
                                LogHub.error("subscription status out of scope, should not happen")
                                false
                            }
                        }
                        LogHub.debug("current nav id observe sub status $isSubscriptionActive")
                        sharedViewModel.updateAccess(isSubscriptionActive)
                    }
                    "PLAY" -> resetAccessFlags()
                    "BLOCK" -> resetAccessFlags()
                    "TRIAL" -> resetAccessFlags()
                    "BROWSE" -> resetAccessFlags()
                    else -> LogHub.error("undefined access level, should never occur!!! Retry")
                }
                LogHub.debug("current nav id process access level true")
                // This runs after every access-level branch, so each successful profile ends with
                // an access update of true.
                sharedViewModel.updateAccess(true)

                // The club screen opens only when the membership is free and the
                // "IsGoClubSplashShown" preference is still false; the tier defaults to an empty
                // string.
                val isGoClubFree = profile.subscription.metadata?.goClub?.isFree ?: false
                if (isGoClubFree &&
                    !profileViewModel.goClubRepo.localDataSource.preferences.getBoolean("IsGoClubSplashShown", false)
                ) {
                    val tier = profile.subscription.metadata?.goClub?.tier ?: ""
                    val goClubIntent = Intent(this, GoClubActivity::class.java)
                    goClubIntent.putExtra("Tier", tier)
                    startActivity(goClubIntent)
                }

                // The username prompt takes precedence; genres are fetched only when the prompt is
                // not needed.
                val shouldShowUpdateUsername = sharedPrefsUtils.getBoolean("should_show_update_username", false)
                if (shouldShowUpdateUsername) {
                    launchAuthDialog(shouldShowUpdateUsername)
                } else {
                    // Genres are requested only when neither legacy dialog is in the fragment
                    // manager and no genre state has loaded yet, so dialogs do not stack and
                    // genres are not fetched twice.
                    val isFeatureDialogShown =
                        supportFragmentManager.findFragmentByTag(LegacyFeatureDialog::class.java.simpleName) != null
                    val isPromptDialogShown =
                        supportFragmentManager.findFragmentByTag(LegacyPromptDialog::class.java.simpleName) != null
                    if (!isFeatureDialogShown && !isPromptDialogShown &&
                        genreRecommendationViewModel.genreListState.asStateFlow().value == null
                    ) {
                        genreRecommendationViewModel.retrieveGenreList()
                    }
                }
            } else if (status == Status.ERROR) {
                // Only the first API error code is checked. HTTP_401 signals logout with the
                // session-expired text; other codes show a retry card only when there is no cached
                // profile.
                val apiError = resource.error?.apiError
                if (apiError != null && apiError.errors.isNotEmpty()) {
                    LogHub.debug("processing profile data failed ${apiError.errors.first().code}")
                    if (apiError.errors.first().code == "HTTP_401") {
                        sharedViewModel.signalLogout(resources.getString(R.string.go_pay_session_expired))
                    } else if (resource.data == null) {
                        LogHub.error("Failed to fetch profile data. Show the retry view with Action")
                        val retryAction = ResetProfileLiveDataAction(this)
                        hideLoader()
                        val retryView = RetryView(this)
                        val retryCard = AlohaCardFactory.getFixedCard(this, retryView)
                        retryCard.show(ShowRetryViewAction(retryView, this, retryCard, retryAction))
                    }
                } else {
                    // An error with no API error list falls through to the generic retry path
                    // below.
                    handled = false
                }
                // This path retries through HomeActivity2ProfileReloader and also withdraws
                // access, unlike the API-error retry above.
                if (!handled && resource.data == null) {
                    LogHub.error("Failed to fetch profile data. Show the retry view with Action")
                    val retryAction = HomeActivity2ProfileReloader(this)
                    hideLoader()
                    val retryView = RetryView(this)
                    val retryCard = AlohaCardFactory.getFixedCard(this, retryView)
                    retryCard.show(ShowRetryViewAction(retryView, this, retryCard, retryAction))
                    sharedViewModel.updateAccess(false)
                }
            }
        }

        // flowWithLifecycle collects only while the activity is STARTED and restarts on the next
        // start; each state flow then delivers its latest value again.
        lifecycleScope.launch {
            sharedViewModel.uiState.asStateFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(BottomNavVisibilityCollector(this@HomeActivity2))
        }
        lifecycleScope.launch {
            sharedViewModel.premiumPromptVisible.asStateFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(AppBarVisibilityCollector(this@HomeActivity2))
        }
        lifecycleScope.launch {
            sharedViewModel.premiumLockVisible.asStateFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(PremiumLockCollector(this@HomeActivity2))
        }
        lifecycleScope.launch {
            sharedViewModel.subscriptionActive.asStateFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(SubscriptionActiveCollector(this@HomeActivity2))
        }
        lifecycleScope.launch {
            // Logout reasons come from a shared flow, so each emission is handled as a one-off
            // event.
            sharedViewModel.logoutSignal.asSharedFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(LogoutReasonCollector(this@HomeActivity2))
        }
        lifecycleScope.launch {
            sharedViewModel.activityLoaderVisible.asStateFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(ActivityLoaderCollector(this@HomeActivity2))
        }
        // The For You setup shows over the home screen once the user's genres load without a preference.
        lifecycleScope.launch { GenreRecommendationFtueObserver(this@HomeActivity2).observe() }
        // Reminder first-time signals are collected from a shared flow under the same STARTED
        // rule.
        lifecycleScope.launch {
            sharedViewModel.reminderFtueSignal.asSharedFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(ReminderFtueCollector(this@HomeActivity2))
        }

        LogHub.verbose("intent action = ${intent?.action}")
        if ("intent_action_login_launch" == intent?.action) {
            // Reset to avoid handling the login launch again
            intent?.action = null

            // If no language is saved, "id" is used and sent to the profile after login.
            val currLocalLanguage = (LocaleHelper.getSavedLanguage(GoPlay.AppHolder.getInstance2()) ?: "id").also {
                LogHub.verbose("Update User's language after login, Lang = $it")
            }
            ProfileRepo.updateLocale(profileViewModel.profileRepo, currLocalLanguage)
        }
        lifecycleScope.launch {
            // repeatOnLifecycle runs the call again each time the activity reaches STARTED and
            // cancels it when the activity stops.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                authViewModel.getQuickSignInResponse()
            }
        }
        lifecycleScope.launch {
            // The block starts once and suspends while below STARTED. Only errors with an
            // appMessageDetail show the alert and clear the sign-in-in-progress flag, which allows
            // another attempt.
            lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
                authViewModel.getQuickSignInAPIError()
                    .collect { errorMessage ->
                        errorMessage?.appMessageDetail?.let {
                            binding.homeAlert.showDefaultErrorAlert(it)
                            SocialLoginUtil.isAccountSignInInProgress = false
                        }
                    }
            }
        }

        // The receiver listens for the sign-in success action but acts only when its boolean extra
        // is true; a missing extra counts as false.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val isAuthSignInSuccess = intent?.getBooleanExtra("AUTH.AUTH_SIGN_IN_ACTION", false)
                if (isAuthSignInSuccess == true) {
                    sharedViewModel.signalLoadAgainAfterSignIn()
                }
            }
        }
        authSignInReceiver = receiver
        // Registered through ContextExt and unregistered in onDestroy through the same helper.
        ContextExt.registerBroadcastReceiver(this, receiver, "AUTH.AUTH_SIGN_IN_SUCCESS")

        // Clearing the genre state lets the next successful profile or auth dialog close request
        // genres again, since both check for null.
        optionalLogoutActionForNetworkAuthenticatorFailure = {
            genreRecommendationViewModel.genreListState.value = null
        }
    }

    /**
     * inAppUpdateManager is checked for initialization because onCreate can throw before assigning
     * it; the manager is then removed as a listener from its own update manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(billingClientLifecycle)
        lifecycle.removeObserver(tokenBillingClientLifecycle)
        if (::inAppUpdateManager.isInitialized) {
            inAppUpdateManager.apply {
                appUpdateManager.unregisterListener(this)
            }
        }
        authSignInReceiver?.let {
            ContextExt.unregisterBroadcastReceiver(this, it)
        }
    }

    /**
     * Android calls this only with a non-null bundle, which pairs with the null check in onCreate.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigationBar(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Re-checks a downloaded update on every resume once the manager exists.
        if (::inAppUpdateManager.isInitialized) {
            inAppUpdateManager.checkUpdateIsDownloadedOrNot(this@HomeActivity2)
        }
        MoEInAppHelper.getInstance().a(this)

        // The profile is fetched again on every resume, but only with a non-blank token and a
        // profileRepo set. The result goes to the profile view model like the first load.
        val accessToken = sharedPrefsUtils.getString("accessToken")
        LogHub.verbose("accessToke isNull or blank: ${accessToken.isNullOrBlank()}")
        // The new fetch feeds two observers: the profile view model's shared observer and the
        // token status check.
        if (!accessToken.isNullOrBlank()) {
            profileRepo?.let {
                it.generateProfileResource(true).also { fetch ->
                    fetch.observe(this, profileViewModel.profileObserver)
                    // This fetch refused (401) with a token not yet migrated starts the migration.
                    fetch.observe(this, AccessTokenStatusObserver<Any>(this))
                }
            }
        }
    }

    /**
     * The flag is written before super so that it is part of the bundle the system saves.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("ShouldAbleToBrowse", shouldAbleToBrowse)
        super.onSaveInstanceState(outState)
    }

    /**
     * This screen has no banner container.
     */
    override fun getBannerContainer(): ViewGroup? {
        return null
    }

    /**
     * Dialogs always attach to the window's content root, whatever the isNoOverlap value.
     */
    override fun getDialogContainer(isNoOverlap: Boolean): ViewGroup {
        return findViewById(android.R.id.content)
    }

    /**
     * Closing the auth success dialog requests genres only when none have loaded yet.
     */
    override fun onAuthSuccessDialogClosed() {
        if (genreRecommendationViewModel.genreListState.asStateFlow().value == null) {
            genreRecommendationViewModel.retrieveGenreList()
        }
    }

    /**
     * Builds one nav host per graph, attaches only the selected one, installs selection,
     * reselection and back-stack listeners, handles deep links and applies tab redirects from the
     * intent.
     */
    fun setupBottomNavigationBar(savedInstanceState: Bundle?) {
        // "vod_sunset" defaults to true, which picks the v3 menu with the search graph; false
        // picks the v2 menu with the home2 graph.
        val vodSunsetWithSearch = GoPlay.AppHolder.getInstance2().preferences.getBoolean("vod_sunset", true)
        bottomNavigationView?.inflateMenu(
            when (vodSunsetWithSearch) {
                true -> R.menu.home_tabbar_navigation_v3
                else -> R.menu.home_tabbar_navigation_v2
            }
        )

        // Each navGraphId should match the destination specified inside its navigation graph.
        val searchVariant = when (vodSunsetWithSearch) {
            true -> R.navigation.search_host_fragment_navigation
            else -> R.navigation.home2_navigation
        }

        // Index 0, the explore graph, is the default tab that back navigation returns to.
        val navGraphIds = listOf(
            R.navigation.explore_navigation,
            searchVariant,
            R.navigation.profile2_navigation
        )

        val navView = bottomNavigationView
        val bottomNavNavControllerLD: MutableLiveValue<NavController>? = if (navView != null) {
            val indexOfFirstFragment = 0

            val supportFragmentManager = supportFragmentManager
            val intent = intent

            // Maps each graph id to its fragment tag; menu item ids must equal graph ids, since
            // selectedItemId is compared with graph.id.
            val fragmentTags = SparseArray<String>()
            val controllerLiveData = MutableLiveValue<NavController>()
            // Refs are shared with the navigation listeners below
            val defaultGraphId = Ref.IntRef()
            // Prepare tag, graph and visibility of each fragment
            // and set the active navController
            navGraphIds.forEachIndexed { index, navGraphId ->
                val fragmentTag = "bottomNavigation#$index"
                // Each host's tag is built from its index, so the same index finds the same host
                // in the deep-link loop below.
                val navHostFragment = NavHostSetup.addNavHost(supportFragmentManager, fragmentTag, navGraphId)
                val graphId = navHostFragment.navController.graph.id

                // The default graph id is stored in a Ref so that the back-stack listener shares
                // it.
                if (index == indexOfFirstFragment) {
                    defaultGraphId.element = graphId
                }
                fragmentTags.put(graphId, fragmentTag)
                // Only the selected host is attached, and it becomes the primary navigation
                // fragment only if it is the default tab. commitNow applies each change before the
                // next loop step.
                if (navView.selectedItemId == graphId) {
                    controllerLiveData.value = navHostFragment.navController
                    val isOnFocus = index == indexOfFirstFragment
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.attach(navHostFragment)
                    if (isOnFocus) {
                        transaction.setPrimaryNavigationFragment(navHostFragment)
                    }
                    transaction.commitNow()
                } else {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.detach(navHostFragment)
                    transaction.commitNow()
                }
            }

            // The current tag and the default-tab flag are Ref holders, so the selection and
            // back-stack listeners see each other's updates.
            val currTag = Ref.ObjectRef<String>()
            currTag.element = fragmentTags[navView.selectedItemId]
            val defaultTag = fragmentTags[defaultGraphId.element]
            val isAtDefaultFragment = Ref.BooleanRef()
            isAtDefaultFragment.element = currTag.element == defaultTag

            // This replaces the listener set in onCreate with one that swaps attached hosts and
            // reports selection to analytics.
            navView.setOnNavigationItemSelectedListener(
                BottomNavListener(
                    BottomNavNonLoginHandler(this),
                    supportFragmentManager,
                    fragmentTags,
                    currTag,
                    defaultTag,
                    isAtDefaultFragment,
                    controllerLiveData,
                    BottomNavAnalyticsHandler(this)
                )
            )

            // Reselecting a tab is handled from the same tag map and fragment manager.
            navView.setOnNavigationItemReselectedListener(
                ReselectListener(fragmentTags, supportFragmentManager)
            )

            // Handle deep link
            navGraphIds.forEachIndexed { index, navGraphId ->
                val navHostFragment =
                    NavHostSetup.addNavHost(supportFragmentManager, "bottomNavigation#$index", navGraphId)

                // Every host tries the intent; when one handles it and its tab is not already
                // selected, selecting that tab runs the selection listener.
                LogHub.debug("deeplink handled ${intent.data}\n${navHostFragment.navController.graph.id}")
                if (navHostFragment.navController.handleDeepLink(intent)
                    && navView.selectedItemId != navHostFragment.navController.graph.id
                ) {
                    navView.selectedItemId = navHostFragment.navController.graph.id
                }
            }

            val onDestinationChangedListener =
                BackStackNavigationListener(
                    isAtDefaultFragment,
                    supportFragmentManager,
                    defaultTag,
                    navView,
                    defaultGraphId,
                    controllerLiveData
                )
            // Back-stack changes return the bar to the default tab through the shared Refs and the
            // controller holder.
            supportFragmentManager.addOnBackStackChangedListener(onDestinationChangedListener)
            controllerLiveData
        } else {
            null
        }

        // After a language change the user is redirected to the profile page
        val isFromOtherLanguage = intent.getBooleanExtra("KEY_IS_FROM_CHANGE_LANGUAGE", false)
        // A language change lands on the profile tab, overriding any tab chosen earlier in this
        // method.
        if (isFromOtherLanguage) {
            bottomNavigationView?.selectedItemId = R.id.homeProfileFragment
        }

        // These redirects apply only on a fresh start. A path containing "live" opens explore;
        // parseBoolean is true only for "true" in any case, so a missing parameter shows no alert.
        if (null == savedInstanceState) {
            if (intent.data?.path?.contains("live") == true) {
                bottomNavigationView?.selectedItemId = R.id.homeExploreFragment
            }
            val isBlockedFromEvent = java.lang.Boolean.parseBoolean(intent?.data?.getQueryParameter("isBlockedFromEvent"))
            if (isBlockedFromEvent) {
                val text = getString(R.string.text_blocked_from_event_toast)
                binding.homeAlert.showDefaultErrorAlert(text)
            }
        }
        // The controller holder is observed under this activity's lifecycle and stored for
        // onNavigateUp.
        bottomNavNavControllerLD?.observe(this, ChangeObserver(this, 1))
        navControllerLiveData = bottomNavNavControllerLD
    }

    /**
     * Without a controller, up-navigation reports that it was not handled.
     */
    override fun onNavigateUp(): Boolean {
        val navController = navControllerLiveData?.value
        return navController?.navigateUp() ?: false
    }

    /**
     * Each call starts a new collection that runs once the activity is STARTED; the observer gets
     * the chosen item and both callbacks.
     */
    override fun showPrompt(
        chosenItemCommonData: TokenItemCommonData,
        onLoading: () -> Unit,
        onError: () -> Unit,
    ) {
        // Places a "token" order for the chosen plan. Results go to HomeActivity2PlaceGiftOrderObserver together
        // with the loading and error callbacks.
        lifecycleScope.launchWhenStarted {
            // The order type is the fixed string "token", and the plan id comes from the chosen
            // item.
            tokenListViewModel.createTokenOrder(
                TopUpTokenOrderPostModel(
                    "token",
                    TopUpTokenOrderPostModel.TokenPlanData(chosenItemCommonData.tokenPlanId)
                )
            ).collect(HomeActivity2PlaceGiftOrderObserver(this@HomeActivity2, onLoading, chosenItemCommonData, onError))
        }
    }

    /**
     * Only "en" shows the UK flag; any other token shows the Indonesian flag.
     */
    fun updateLanguageFlag(langToken: String) {
        val flag = binding.toolbar.languageFlag
        flag.setImageResource(
            when (langToken) {
                "en" -> R.drawable.vc_flag_uk
                else -> R.drawable.vc_flag_indonesia
            }
        )
    }

    /**
     * The flag is passed on as the AUTH_IS_NEW_ACCOUNT extra; onActivityResult always passes false
     * and the profile observer passes true.
     */
    fun launchAuthDialog(isAuthResultOK: Boolean) {
        val intent = Intent().apply {
            putExtra("AUTH_IS_NEW_ACCOUNT", isAuthResultOK)
        }
        AuthDialogLauncher(this@HomeActivity2, intent, AuthDialogType.GENERAL).showAuthDialog()
    }

    companion object {
        const val instanceCounter = 0

        /**
         * Sets the toolbar as the action bar, publishes the app-start event at most once per
         * process, wires the language flag and profile observer, then links the action bar to the
         * controller.
         */
        @JvmStatic
        fun onNavControllerChanged(activity: HomeActivity2, controller: NavController) {
            activity.setSupportActionBar(activity.findViewById<Toolbar>(R.id.toolbar))

            // The AppStart event is published once per process
            if (!GoPlay.initialized) {
                val intentAction = activity.intent.action
                // The process flag is set only when the event is sent, so a first creation with
                // another action leaves room for a later app-start or login launch to publish it.
                if ("intent_action_app_start" == intentAction || "intent_action_login_launch" == intentAction) {
                    val customerId = activity.profileRepo?.profile?.customerId
                    // A missing customer id is sent as an empty string.
                    activity.goPlayEventsTracker?.track(AnalyticsEvent7(customerId ?: "", 0))
                    GoPlay.initialized = true
                }
            } else {
                LogHub.warn("AppStart event is already published. This activty might be re-created due to configuration/flow changes")
            }

            // The default locale tag is cut at the first hyphen, so "en-US" becomes "en".
            activity.updateLanguageFlag(Locale.getDefault().toLanguageTag().substringBefore('-'))
            activity.binding.toolbar.languageFlag.addSingleClickListener(SetupLanguageAction(activity))
            activity.profileRepo?.profileLiveData?.observe(activity, DataObserver(activity, 2))

            // The start destination of the graph is the top level destination
            activity.setupActionBarWithNavController(controller, AppBarConfiguration(controller.graph))
        }

        /**
         * The shared observer is removed from the old source before the repo builds a new
         * resource, so the old source stops delivering. observeForever is not tied to a lifecycle,
         * and the next reset removes it.
         */
        @JvmStatic
        fun resetProfileLiveData(activity: HomeActivity2) {
            val profileViewModel = activity.profileViewModel
            profileViewModel.profileSource.removeObserver(profileViewModel.profileObserver)
            val profileRepo = profileViewModel.profileRepo
            profileRepo.profileResource = profileRepo.generateProfileResource(false)
            profileViewModel.profileSource = profileViewModel.profileRepo.profileResource
            profileViewModel.profileSource.observeForever(profileViewModel.profileObserver)
        }

        /**
         * This acts only when no access token exists: it selects the explore tab, fetches the
         * profile through the repo and signals a reload; with a token it does nothing.
         */
        @JvmStatic
        fun checkLoginAndFetchProfile(activity: HomeActivity2) {
            LogHub.verbose("isLoggedIn : ${AuthViewModel.AccessTokenChecker.hasAccessToken()}")
            if (!AuthViewModel.AccessTokenChecker.hasAccessToken()) {
                activity.bottomNavigationView?.selectedItemId = R.id.homeExploreFragment
                activity.profileViewModel.profileRepo?.fetchProfile()
                activity.sharedViewModel.signalLoadAgainAfterSignIn()
            }
        }
    }
}

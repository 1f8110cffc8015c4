/*
 * Builds the profile tab: a settings list of subscription, account, language, download, legal and
 * support rows, plus logout and a set of subscription dialogs. Injected setters supply the view
 * model, host activity and bookshelf helper. onAttach creates the preferences wrapper, and
 * onActivityCreated or onFragmentVisible then runs setUpProfilePage, which refreshes data,
 * observes the subscription and fills the recycler view. Each subscription update that changes the
 * remaining-day count rebuilds the list, because buildSettingsItems reads subscriptionDaysLeft to
 * decide which rows appear and which dialog the subscription row opens. Choosing a language
 * restarts HomeActivity, while logout waits for the logout status and then hands off to the login
 * navigator.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.BaseFragment
import adb.DownloadItem
import adb.EmailSender
import adb.FaqOpenedEvent
import app.support.SettingsStore
import adb.FragmentVisibilityListener
import app.support.HomeProfileFragmentBinding
import adb.HomeProfileViewModel
import adb.ItemAdapter
import adb.ItemSelectionListener
import adb.LanguageChangedEvent
import adb.LanguageManager
import adb.LanguageOptionModel
import adb.LocaleUtils
import adb.LoginNavigator
import app.support.LogHub
import adb.ObservableFieldBinder
import adb.PromoCodeOpenedEvent
import app.support.ProfileViewModel
import adb.RendererUtil
import app.support.SharedPrefsUtils
import app.support.MenuConfig
import adb.UriResolver
import adb.UrlBuilder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvaria.asphalt.dialog.DialogCard
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.auth.ui.DialogComponent
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.web.WebActivity
import com.telvazo.android.data.models.bookshelf.models.SettingsModel
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.android.presentation.home.activity.HomeActivity
import com.telvazo.android.presentation.inAppPurchase.activity.InAppPurchaseActivity
import com.telvazo.android.presentation.manageSubscription.activity.ManageSubscriptionActivity
import com.telvazo.android.presentation.notification.NotificationDispatcher
import com.telvazo.android.presentation.promoCode.activity.PromoCodeActivity

import javax.inject.Inject

/**
 * The suppression keeps explicit setter calls such as setTitle, setDrawable and setViewModel from
 * being flagged in favour of property syntax.
 */
@Suppress("UsePropertyAccessSyntax")
class HomeProfileFragment : BaseFragment(), ItemSelectionListener,
    FragmentVisibilityListener {

    /**
     * Holds the most recent subscription dialog so that its CTA lambda can remove it. Each
     * show*Dialog method replaces it before showing, and reading it before any dialog has been
     * built throws because it is lateinit.
     */
    private lateinit var dialogComponent: DialogComponent

    /**
     * Set only through the injected setter. Every use goes through a safe call, so a missing view
     * model makes refreshes, bindings and row values quietly absent instead of crashing.
     */
    private var viewModel: HomeProfileViewModel? = null

    /**
     * Injected host used for purchase checks, the trial screen and bottom-bar control. It is
     * separate from the attached activity, which logout and onViewCreated cast directly.
     */
    private var homeActivity: HomeActivity? = null

    /**
     * Created in onAttach from the application context, so any method that touches it must run
     * after attachment. Code outside the class can read it but cannot replace it.
     */
    lateinit var sharedPrefsUtils: SharedPrefsUtils
        private set

    /**
     * Shared by the Wi-Fi notice and the language picker. Whichever of them opened last is the
     * card that restartHomeActivity dismisses.
     */
    private lateinit var dialogCard: DialogCard

    /**
     * Both ItemAdapter constructions assert this is non-null, so the injected setter must run
     * before setUpSettingsList or the language dialog.
     */
    private var bookshelfUtils: BookshelfUtils? = null

    /**
     * Field-injected, and read only by the subscription row's click action to check whether the
     * user is on the free club plan.
     */
    @Inject
    lateinit var profileViewModel: ProfileViewModel

    /**
     * Days of access left, copied from the subscription validity in observeSubscription. It starts
     * at 0, which hides the manage row unless a purchase is active, and routes ACTIVE non-trial
     * taps to the expired dialog.
     */
    private var subscriptionDaysLeft: Long = 0

    companion object {
        /**
         * Read once from app preferences when the companion is first loaded, with a built-in
         * fallback. Later changes to that preference are not picked up by this value.
         */
        private val baseUrlSChemeWebview: String? =
            GoPlay.getInstance().preferences.getString(
            "subscription_plans_webview",
            "https://api.streamapp.example/static-page/subscribe.html"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated through data binding, and the layout receives the view model. If injection has
        // not happened yet, the binding simply gets null.
        val binding: HomeProfileFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.home_profile_fragment, container, false
        )
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up on the freshly created view; tapping it starts the logout flow described at
        // logout.
        val logoutButton = requireView().findViewById<TextView>(R.id.tvSettingsLogout)
        logoutButton.setOnClickListener {
            logout()
        }

        // Shows the host's bottom bar each time this view is created, since the trial flow in
        // showTrialScreenIfNotShown can hide it.
        if (activity != null && activity is HomeActivity) (activity as HomeActivity).showBottomNavigation()
    }

    /**
     * Setup waits until here because setUpProfilePage needs viewLifecycleOwner and the created
     * view for its findViewById calls.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpProfilePage()
    }

    /**
     * Runs on first creation and again on every visible callback. observeSubscription clears its
     * earlier observers first, and the shared profile observer is the same instance each time,
     * which LiveData does not add twice for one owner.
     */
    private fun setUpProfilePage() {
        viewModel?.refresh()
        observeSubscription()
        viewModel?.profileUpdateStatus()?.observe(viewLifecycleOwner,
            ProfileUpdatedObserver.instance
        )
        // The list is first built with whatever subscriptionDaysLeft holds at this moment. The
        // subscription observer rebuilds it once a different count arrives.
        setUpSettingsList()

        viewModel?.custId()?.let { ObservableFieldBinder.bind(it) { custId: String -> } }
    }

    /**
     * Closes the open dialog card and writes a restarted_from value chosen by the
     * inbox_entry_bottom_bar flag. It then starts a new HomeActivity and finishes the current one
     * with a fade, so the chosen language applies to a fresh screen.
     */
    private fun restartHomeActivity() {
        dialogCard.dismiss { }

        val intent = Intent(context, HomeActivity::class.java)
        // The preferences object is asserted non-null here, so a missing store throws instead of
        // falling back. The flag itself defaults to true when the key is absent.
        val showSubscription: Boolean =
            GoPlay.getInstance().preferences?.getBoolean("inbox_entry_bottom_bar", true)!!
        if (showSubscription) {
            sharedPrefsUtils.putInt("restarted_from", 4)
        } else {
            sharedPrefsUtils.putInt("restarted_from", 3)
        }
        // Starting the new activity before finishing the old one avoids an empty gap, and the
        // transition override replaces the default animation with a fade.
        startActivity(intent)
        activity?.finish()
        activity?.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }

    /**
     * Gives the base fragment its toolbar: a profile title, the toolbar view id and no back
     * button.
     */
    override fun setupToolbar(): MenuConfig {
        val toolbar = MenuConfig.Builder().apply {
            setTitle(R.string.fragment_profile)
            setToolbarId(R.id.toolbar)
            setShowBackButton(false)
        }.build()
        return toolbar
    }

    /**
     * Each SettingsModel takes an icon, a title, an observable value shown beside it, a click
     * action, a section title string and a section type. The order of the adds at the end sets the
     * on-screen order. Five rows are always present, while manage subscription and access code
     * depend on conditions.
     */
    private fun buildSettingsItems(): List<DownloadItem> {
        val items: MutableList<DownloadItem> = ArrayList()

        val settingsTitle = getString(R.string.settings)
        val accountTitle = getString(R.string.account)
        val feedbackTitle = getString(R.string.feedback_goplay)

        val changeLanguageTitle = getString(R.string.setting_change_language)
        // The value is the view model's language field itself, so the row follows later changes to
        // it; tapping the row opens the language picker.
        val changeLanguageModel = SettingsModel(
            R.drawable.ic_language,
            changeLanguageTitle,
            viewModel?.language(),
            { showChangeLanguageDialog() },
            settingsTitle, SettingsModel.SectionType.LANG
        )
        val subscriptionTitle = getString(R.string.account_subscription)
        val subscriptionModel = SettingsModel(
            R.drawable.ic_subscription,
            subscriptionTitle,
            viewModel?.subscriptionValidityDisplay(),
            label@ {

                // This is the last value the profile LiveData holds. If nothing has arrived yet,
                // the null chain makes the user count as not free.
                val profileModel = profileViewModel.profile().value
                val isFreeUser =
                    profileModel?.subscription?.metadata?.goClub?.isFree == true
                if (isFreeUser) {
                    return@label
                } else {
                    when (viewModel?.accessLevel()) {
                        "EXPIRED" -> showAccountExpiredDialog()
                        "ACTIVE" -> {
                            if (viewModel?.subscriptionStatus() == "TRIAL") {
                                showTrialDialog(requireContext(), subscriptionDaysLeft)
                            } else {
                                if (subscriptionDaysLeft > 0) {
                                    showRenewDialog(requireContext(), subscriptionDaysLeft)
                                } else {
                                    showAccountExpiredDialog()
                                }
                            }
                        }
                        else -> showAccountInactiveDialog()
                    }
                }
            }, accountTitle, SettingsModel.SectionType.YOB
        )

        val downloadOnWiFiOnlyTitle = getString(R.string.download_on_wifi)

        // The saved preference, which defaults to true, is pushed into the view model as the text
        // true or false before the row is built. Every rebuild therefore shows the stored setting.
        val wifiOnlyDownload: Boolean =
            sharedPrefsUtils.getBoolean("is_wifi_only_download_enabled", true)
        viewModel?.wifiOnlyDownload()?.set(wifiOnlyDownload.toString())
        // Toggling the row calls handleDownloadPreferences with the row's argument.
        val downloadOnWiFiOnlyModel = SettingsModel(
            R.drawable.ic_wifi,
            downloadOnWiFiOnlyTitle,
            viewModel?.wifiOnlyDownload(), ::handleDownloadPreferences,
            settingsTitle, SettingsModel.SectionType.DOWNLOAD_CONTROL
        )

        val supportTitle = getString(R.string.support)

        val reportIssueTitle = getString(R.string.report_issue)
        // The row shows a fixed version text. Tapping it opens an email to customer care, passing
        // the feedback title joined with that same text.
        val reportIssueModel = SettingsModel(
            R.drawable.ic_report, reportIssueTitle,
            ObservableField<String>("1.24.0"), {
                // The address falls back to the bundled support email when the preference store is
                // missing or returns null for the key.
                val prefs: SettingsStore? = GoPlay.getInstance().preferences
                val csAddress: String?
                csAddress = if (prefs != null) {
                    val defaultAddress = getString(R.string.goplay_support_email)
                    prefs.getString("customer_care_email", defaultAddress) ?: getString(R.string.goplay_support_email)
                } else {
                    getString(R.string.goplay_support_email)
                }
                EmailSender.send(
                    arrayListOf(csAddress),
                    feedbackTitle + "1.24.0",
                    requireContext()
                )
            }, supportTitle, SettingsModel.SectionType.REPORT_ISSUE
        )


        val tosTitle = getString(R.string.tos)
        // Opens the terms page in the in-app web screen. The base address comes from preferences
        // or a built-in fallback, and UrlBuilder adapts it with the context before loading.
        val tosModel = SettingsModel(R.drawable.ic_tos, tosTitle,
            ObservableField<String>(), {
                val baseUrl = GoPlay.getInstance().preferences
                    ?.getString("tos", "https://streamapp.example/terms-and-conditions")
                    ?: "https://streamapp.example/terms-and-conditions"
                startActivity(
                    WebActivity.createIntent(
                        requireContext(),
                        getString(R.string.tos),
                        UrlBuilder.build(baseUrl, requireContext())
                    )
                )
            }, supportTitle, SettingsModel.SectionType.REPORT_ISSUE
        )

        val privacyPolicyTitle = getString(R.string.privacy_policy)
        // Works the same way as the terms row, but uses the privacy_policy key and its own
        // fallback address.
        val privacyPolicyModel = SettingsModel(
            R.drawable.ic_privacy_policy, privacyPolicyTitle,
            ObservableField<String>(), {
                val baseUrl = GoPlay.getInstance().preferences
                    ?.getString("privacy_policy", "https://www.ridehub.example/privacy-policy/")
                    ?: "https://www.ridehub.example/privacy-policy/"
                startActivity(
                    WebActivity.createIntent(
                        requireContext(),
                        getString(R.string.privacy_policy),
                        UrlBuilder.build(baseUrl, requireContext())
                    )
                )
            }, supportTitle, SettingsModel.SectionType.REPORT_ISSUE
        )

        val faqTitle = getString(R.string.faqs)
        // Unlike the other web rows, this address goes through Uri.parse and UriResolver. The page
        // opens and the FAQ event is logged only when that chain yields a non-null result.
        val faqModel = SettingsModel(
            R.drawable.ic_help, faqTitle,
            ObservableField<String>(), {
                val baseUrl = GoPlay.getInstance().preferences?.getString("faqs", "https://streamapp.example/faq/?f=webview")
                val faqsUrl = Uri.parse(baseUrl)?.let { UriResolver.resolve(it, requireContext()) }
                faqsUrl?.also {
                    startActivity(
                        WebActivity.createIntent(
                            requireContext(),
                            getString(R.string.faqs), it.toString()
                        )
                    )
                    logEvent(FaqOpenedEvent(it.toString()))
                }
            }, supportTitle, SettingsModel.SectionType.REPORT_ISSUE
        )

        val accessCodeTitle = getString(R.string.access_code_cta)
        // Opens the promo code screen for a result, which onActivityResult handles.
        val accessCodeModel = SettingsModel(
            R.drawable.ic_voucher,
            accessCodeTitle,
            ObservableField<String>(),
            { openPromoCodeScreen() },
            accountTitle,
            SettingsModel.SectionType.YOB
        )

        val manageSubscriptionTitle = getString(R.string.manage_subscription_menu)
        // Opens the subscription management screen with no extra data.
        val manageSubscriptionModel = SettingsModel(
            R.drawable.ic_manage_subscription,
            manageSubscriptionTitle,
            ObservableField<String>(),
            {
                startActivity(Intent(requireContext(), ManageSubscriptionActivity::class.java))
            },
            accountTitle,
            SettingsModel.SectionType.YOB
        )

        // The subscription row comes first, then the optional account rows, then the language,
        // download, legal and support rows in a fixed order.
        items.add(subscriptionModel)

        // The manage row appears when days remain or the host reports an active purchase. With 0
        // days and no purchase, it is left out.
        if (subscriptionDaysLeft > 0 || homeActivity?.hasActivePurchase() == true) {
            items.add(manageSubscriptionModel)
        }

        // The access code row requires the Feature_PromoCode preference to be true. It stays
        // hidden when the flag defaults to false or when the store is missing.
        if (GoPlay.getInstance().preferences?.getBoolean("Feature_PromoCode", false) == true) {
            items.add(accessCodeModel)
        }

        items.add(changeLanguageModel)
        items.add(downloadOnWiFiOnlyModel)
        items.add(tosModel)
        items.add(faqModel)
        items.add(privacyPolicyModel)
        items.add(reportIssueModel)

        return items
    }

    /**
     * Builds a one-button notice into dialogCard, replacing any earlier card; its OK button only
     * dismisses the notice.
     */
    private fun showWifiOffDialog() {
        val activity = requireActivity()
        val view: View = layoutInflater.inflate(R.layout.layout_dialog_wifi_off, null)
        dialogCard = DialogCard(activity, view)
        view.findViewById<Button>(R.id.btnOkay).setOnClickListener {
            dialogCard.dismiss()
        }
        dialogCard.show()
    }

    /**
     * Logs the event before launching. The result returns through onActivityResult under the same
     * request code.
     */
    private fun openPromoCodeScreen() {
        logEvent(PromoCodeOpenedEvent())
        startActivityForResult(PromoCodeActivity.createIntent(requireContext()), 911)
    }

    /**
     * Non-Boolean arguments are ignored. Turning Wi-Fi-only off shows the notice dialog the first
     * time and a toast after that, tracked by key_is_wifi_off_info_shown. Turning it on shows
     * nothing. Either way, the new value goes to the view model.
     */
    private fun handleDownloadPreferences(arg: Any?) {
        if (arg is Boolean) {
            val isInfoShown = sharedPrefsUtils.getBoolean("key_is_wifi_off_info_shown", false)
            if (!arg) { //Cellular Download Info
                if (!isInfoShown) {
                    showWifiOffDialog()
                    // The flag is set right after the dialog is shown, so a dismissed notice still
                    // counts as seen and is not shown again.
                    sharedPrefsUtils.putBoolean("key_is_wifi_off_info_shown", true)
                } else {
                    context?.let { Toast.makeText(it, R.string.download_settings_wifi_data_use, Toast.LENGTH_SHORT).show() }
                }
            }
            viewModel?.setWifiOnlyDownload(arg)
        }

    }

    /**
     * Each call installs a fresh adapter and item list, so a rebuild after a subscription change
     * replaces the old rows entirely.
     */
    private fun setUpSettingsList() {
        val adapter = ItemAdapter(bookshelfUtils!!)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvSettingsList)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        // Turning off nested scrolling stops the list from taking part in a scrolling parent's
        // nested scroll handling.
        recyclerView.isNestedScrollingEnabled = false
        val dividerItemDecoration =
            DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        val dividerDrawable =
            ResourcesCompat.getDrawable(recyclerView.resources, R.drawable.divider, null)
        if (dividerDrawable != null) {
            dividerItemDecoration.setDrawable(dividerDrawable)
        }
        // The divider is added only when no decoration exists yet, so repeated setup calls do not
        // stack dividers.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(dividerItemDecoration)
        }
        val mSettingsList: RecyclerView = requireView().findViewById(
            R.id.rvSettingsList
        )
        mSettingsList.adapter = adapter
        val mListItems = buildSettingsItems()
        // Renderers are derived from the same list that becomes the items, so every model type
        // present has a renderer.
        adapter.setRenderers(RendererUtil.getRenderersForModelList(mListItems))
        adapter.setItems(mListItems)
    }

    /**
     * Tapping this tab again refreshes the view model's data. Any list rebuild then comes through
     * the subscription observer.
     */
    override fun onBottomNavigationItemReSelected() {
        viewModel?.refresh()
    }

    /**
     * Shows the two language options in a new dialogCard. Picking one goes through
     * restartHomeActivity, which dismisses this card.
     */
    private fun showChangeLanguageDialog() {
        val activity = requireActivity()
        val v: View = layoutInflater.inflate(R.layout.authui_onboard_change_language_dialog, null)
        dialogCard = DialogCard(activity, v)
        val adapter = ItemAdapter(bookshelfUtils!!)
        v.findViewById<RecyclerView>(R.id.list_countries).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            setHasFixedSize(true)
        }
        val items = buildLanguageOptions()
        adapter.setRenderers(RendererUtil.getRenderersForModelList(items))
        adapter.setItems(items)
        dialogCard.show()
    }

    /**
     * Each option is marked selected by comparing its code with the view model's language, falling
     * back to the Bahasa code when that is null, since ?: binds tighter than ==. Example: with no
     * language known, English compares against Bahasa and is unselected, while Bahasa is selected.
     */
    private fun buildLanguageOptions(): List<DownloadItem> {
        val items = ArrayList<DownloadItem>()
        val language_option_en = LocaleUtils.englishCode()
        val language_option_in = LocaleUtils.bahasaCode()

        val englishItem = LanguageOptionModel(
            R.drawable.vc_flag_uk, getString(R.string.english_lang),
            language_option_en,
            (language_option_en == viewModel?.language()?.get() ?: language_option_in),
            {
                // Sets the app locale, records it in the view model, tracks the change when a
                // tracker exists, then restarts the host. The Bahasa option runs the same four
                // steps.
                LanguageManager.setLanguage(requireContext(), language_option_en)
                viewModel?.setLanguage(language_option_en)
                goPlayEventsTracker?.track(LanguageChangedEvent(language_option_en))
                restartHomeActivity()
            })

        val indonesianItem = LanguageOptionModel(
            R.drawable.vc_flag_indonesia, getString(R.string.bahasa_lang),
            language_option_in,
            (language_option_in == viewModel?.language()?.get() ?: language_option_in),
            {
                LanguageManager.setLanguage(requireContext(), language_option_in)
                viewModel?.setLanguage(language_option_in)
                goPlayEventsTracker?.track(LanguageChangedEvent(language_option_in))
                restartHomeActivity()
            })
        items.add(englishItem)
        items.add(indonesianItem)

        return items
    }

    /**
     * The container calls these injection setters; the nullable parameters let a null value
     * through without failing.
     */
    @Inject
    fun setViewModel(viewModel: HomeProfileViewModel?) {
        this.viewModel = viewModel
    }

    @Inject
    fun setHomeActivity(activity: HomeActivity?) {
        this.homeActivity = activity
    }

    /**
     * Repeats the full setup only while the fragment is actually visible, which refreshes data and
     * rebuilds the list.
     */
    override fun onFragmentVisible() {
        if (isVisible) setUpProfilePage()
    }

    override fun onFragmentHidden() {
    }

    fun getViewModel(): HomeProfileViewModel? {
        return viewModel
    }

    /**
     * The wrapper uses the application context so it does not hold on to the activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        sharedPrefsUtils = SharedPrefsUtils(context.applicationContext)
    }

    /**
     * Registers the status observer before starting logout. On SUCCESS or ERROR alike, it runs the
     * local ProfileRepo logout, clears the session and cancels notifications. Navigation to login
     * happens once the repo's LiveData emits. Other statuses do nothing, and outside HomeActivity
     * nothing at all happens.
     */
    fun logout() {
        if (activity is HomeActivity) {
            (activity as HomeActivity).authViewModel.logoutStatus()
                .observe(
                    viewLifecycleOwner,
                    Observer { status ->
                        LogHub.log(" Logout API status : " + status.status)
                        // An error from the logout call still ends the local session, just as
                        // success does.
                        when (status.status) {
                            Status.SUCCESS,
                            Status.ERROR -> {
                                LogHub.log("Logout done. Clear everything and move to Login Screen")
                                ProfileRepo.logout(activity as HomeActivity).observe(
                                    viewLifecycleOwner,
                                    Observer { finished: Boolean? ->
                                        LoginNavigator.navigateToLogin(activity as HomeActivity)
                                    }
                                )
                                (activity as HomeActivity).authViewModel.clearSession()
                                // Cancels pending notifications so nothing from the signed-out
                                // account stays on screen.
                                NotificationDispatcher(sharedPrefsUtils).cancelAllNotifications(
                                    requireContext()
                                )
                            }
                            else -> {
                            }
                        }
                    }
                )
            (activity as HomeActivity).authViewModel.startLogout()
        }
    }

    /**
     * Only request 911, launched by openPromoCodeScreen, is handled here. An OK result with an
     * unhandled Success switches the bottom bar to the home tab, and every other request goes to
     * the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            911 -> {
                val result = PromoCodeActivity.parseResult(requestCode, resultCode, data)
                if (resultCode == Activity.RESULT_OK && result is PromoCodeActivity.Result.Success && !result.isHandled) {
                    requireActivity().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.homeMainFragment
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A single shared observer that logs a line for each non-null status; the private constructor
     * forces every caller to use the instance.
     */
    private class ProfileUpdatedObserver private constructor() : Observer<Status> {
        override fun onChanged(status: Status?) {
            if (status != null) LogHub.log("Profile updated successfully.")
        }

        companion object {
            val instance = ProfileUpdatedObserver()
        }
    }

    /**
     * Texts depend on daysLeft: 0 means expires today, 1 means one day left, and above 1 formats
     * the count. A negative value uses the expired texts. Example: 3 gives the more-than-one-day
     * title with 3. The CTA opens in-app purchase and removes the dialog.
     */
    private fun showTrialDialog(context: Context, daysLeft: Long) {
        val title: String
        val body: String

        if (daysLeft == 0L) {
            title = context.getString(R.string.free_trial_expires_today)
            body = context.getString(R.string.free_trial_add_access_body)
        } else if (daysLeft == 1L) {
            title = context.getString(R.string.free_trial_1_day_left)
            body = context.getString(R.string.free_trial_add_access_body)
        } else if (daysLeft > 1L) {
            title = context.getString(R.string.free_trial_more_than_1_day_left, daysLeft)
            body = context.getString(R.string.free_trial_add_access_body)
        } else {
            title = context.getString(R.string.account_expired_title)
            body = context.getString(R.string.account_expired_body)
        }

        dialogComponent = DialogComponent(
            title = title,
            body = body,
            ctaTitle = getString(R.string.free_trial_add_access_cta_title),
            null,
            onCtaClick = {
                startActivity(Intent(context, InAppPurchaseActivity::class.java))
                dialogComponent.removeComponent()
            }
        )
        dialogComponent.showComponent(requireActivity())
    }

    /**
     * 0 gives the expiring-today texts, above 10 the long-range ones, 1 to 10 the short-range
     * ones, and a negative value the expired ones. Titles format the subscriptionDaysLeft field,
     * which is what the only caller passes. Example: 12 gives the more-than-10 title with 12.
     */
    private fun showRenewDialog(context: Context, daysLeft: Long) {
        val title: String
        val body: String

        if (daysLeft == 0L) {
            title = context.getString(R.string.account_expiring_today_title)
            body = context.getString(R.string.account_renew_card_body_1_9_days)
        } else if (daysLeft > 10) {
            title = context.getString(R.string.account_renew_card_title_more_than_10_days, subscriptionDaysLeft)
            body = context.getString(R.string.account_renew_card_body_more_than_10_days)
        } else if (daysLeft in 1..10) {
            title = context.getString(R.string.account_renew_card_title_1_9_days, subscriptionDaysLeft)
            body = context.getString(R.string.account_renew_card_body_1_9_days)
        } else {
            title = context.getString(R.string.account_expired_title)
            body = context.getString(R.string.account_expired_body)
        }

        dialogComponent = DialogComponent(
            title = title,
            body = body,
            ctaTitle = getString(R.string.account_add_access),
            null,
            onCtaClick = {
                startActivity(Intent(context, InAppPurchaseActivity::class.java))
                dialogComponent.removeComponent()
            }
        )
        dialogComponent.showComponent(requireActivity())
    }

    /**
     * Shown for any access level other than EXPIRED or ACTIVE. Like the expired dialog, it adds a
     * CTA icon, and its CTA opens in-app purchase.
     */
    private fun showAccountInactiveDialog() {
        dialogComponent = DialogComponent(
            title = getString(R.string.account_inactive_title),
            body = getString(R.string.account_inactive_body),
            ctaTitle = getString(R.string.account_renew_cta),
            ctaIconDrawableId = R.drawable.spot_gojek_new_account,
            onCtaClick = {
                startActivity(Intent(context, InAppPurchaseActivity::class.java))
                dialogComponent.removeComponent()
            }
        )
        dialogComponent.showComponent(requireActivity())
    }

    /**
     * Reached for EXPIRED, and for ACTIVE non-trial accounts with no days left.
     */
    private fun showAccountExpiredDialog() {
        dialogComponent = DialogComponent(
            title = getString(R.string.account_expired_title),
            body = getString(R.string.account_expired_body),
            ctaTitle = getString(R.string.account_add_access),
            ctaIconDrawableId = R.drawable.spot_gojek_new_account,
            onCtaClick = {
                startActivity(Intent(context, InAppPurchaseActivity::class.java))
                dialogComponent.removeComponent()
            }
        )
        dialogComponent.showComponent(requireActivity())
    }

    /**
     * Clears this owner's earlier observers first so repeated setup calls keep only one. For each
     * non-null subscription, it sets crash-report keys with empty text for nulls and updates the
     * validity display. A changed day count is stored and the list is rebuilt. Example: validity 7
     * with the field at 0 sets 7, and the manage row then appears.
     */
    private fun observeSubscription() {
        viewModel?.subscriptionLiveData()?.removeObservers(viewLifecycleOwner)
        viewModel?.subscriptionLiveData()?.observe(viewLifecycleOwner, Observer { subscription ->
            subscription?.apply {
                FirebaseCrashlytics.getInstance().also {
                    it.setCustomKey("AccessLevel", accessLevel ?: "")
                    it.setCustomKey("SubscriptionStatus", subscriptionStatus ?: "")
                    it.setCustomKey("SubscriptionValidityDisplay", subscriptionValidityDisplay ?: "")
                    it.setCustomKey("SubscriptionValidity", subscriptionValidity ?: "")
                }
                viewModel?.subscriptionValidityDisplay()?.set(subscriptionValidityDisplay)
                // Validity is parsed with toLong, which throws NumberFormatException on
                // non-numeric text; an unchanged count skips the rebuild.
                if (subscriptionValidity != null && subscriptionDaysLeft != subscriptionValidity!!.toLong()) {
                    subscriptionDaysLeft = subscriptionValidity!!.toLong()
                    setUpSettingsList()
                }
                // Only the TRIAL access level leads to further action, and it uses the day count
                // that was just updated.
                when (accessLevel) {
                    "TRIAL" -> {
                        showTrialScreenIfNotShown(subscriptionDaysLeft.toInt())
                    }
                }
            }
        })
    }

    /**
     * The first trial update on this install shows the host's get-started screen and records that
     * in preferences. Later updates only hide the bottom bar, and only when the host reports its
     * subscription view as visible.
     */
    private fun showTrialScreenIfNotShown(subscriptionDaysLeft: Int) {
        LogHub.log("showTrialScreenIfNotShown:${sharedPrefsUtils.getBoolean("trial_screen_shown", false)}")
        if (!sharedPrefsUtils.getBoolean("trial_screen_shown", false)) {
            homeActivity?.showGetStarted(subscriptionDaysLeft)
            sharedPrefsUtils.putBoolean("trial_screen_shown", true)
        } else if (homeActivity?.isSubscriptionVisible() == true) homeActivity?.hideBottomNavigation()
    }

    /**
     * Must run before any adapter is built, since both adapter sites assert bookshelfUtils is
     * non-null.
     */
    @Inject
    fun setBookshelfUtils(bookshelfUtils: BookshelfUtils?) {
        this.bookshelfUtils = bookshelfUtils
    }
}

/*
 * Builds and refreshes the account screen: it inflates a data-bound layout around the account view
 * model, assembles the settings list, observes subscription events and collects a token balance
 * flow. Each setUpProfilePage call rebuilds the list, whose optional rows depend on stored
 * preferences, billing purchases and subscriptionTimestamp. It starts the token balance flow only
 * while profileState is null. onPause clears profileState and cancels the view scope's running
 * coroutines, so the next visible onResume starts a fresh flow. onActivityResult refetches the
 * profile or switches bottom-navigation tabs for three request codes. The back-press callback
 * starts disabled and only dismisses alohaCard.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.AccountViewModel
import app.support.BaseFragment
import app.support.BookshelfAdapter2
import app.support.ChangeObserver2
import app.support.ClickHandler
import app.support.HomeProfileFragmentBinding
import app.support.DeviceUtils
import app.support.JoinCampaignResponse
import app.support.LogHub
import app.support.MenuConfig
import app.support.ProfileViewModel
import app.support.ListItem
import app.support.ListUtils
import app.support.Resource
import app.support.SettingsCardModel
import app.support.SharedPrefsUtils
import app.support.TokenInfoModel
import app.support.ViewClickDispatcher3
import com.telvazo.common.ext.observeField
import com.telvazo.common.utils.AppSessionUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.icon.IconData
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.toast.showToast
import com.obvaria.asphalt.aloha.toast.ToastDuration
import com.obvaria.asphalt.aloha.toast.ToastLocation
import com.obvaria.asphalt.aloha.utils.ActivityThemeWrapper
import com.obvaria.asphalt.dialog.DialogCard
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.auth.ui.DialogComponent
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.models.bookshelf.models.SettingsModel
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.android.presentation.home.viewmodel.SharedViewModel2
import com.telvazo.android.presentation.promoCode.activity.PromoCodeActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

class HomeProfileFragment2 : BaseFragment() {

    /**
     * Set in onCreateView; onViewCreated and setupSettingsList dereference it with !!, so they
     * must run only after the layout has been inflated.
     */
    var binding: HomeProfileFragmentBinding? = null

    /**
     * Scoped to the host activity through activityViewModels, so every fragment of that activity
     * gets the same instance; here it drives banner visibility and supplies billing purchases.
     */
    val sharedViewModel: SharedViewModel2 by activityViewModels()

    companion object {
        private const val SUBSCRIPTION_PLANS_WEBVIEW = "subscription_plans_webview"
        private const val defaultValue = "https://api.streaming.example/static-page/subscribe.html"
        // The companion initializes this once, when the class is first used, so later changes to
        // the stored preference are not seen; a missing key yields the default.
        private val subscriptionPlansWebView =
            GoPlay.getInstance().preferences.getString(SUBSCRIPTION_PLANS_WEBVIEW, defaultValue)
    }

    /**
     * Every use goes through ?., so while this is unassigned the profile fetch, the
     * view-model-backed row values and the token balance setup are all skipped without error.
     */
    @JvmField var profileViewModel: AccountViewModel? = null
    var bookshelfUtils: BookshelfUtils? = null
    @Inject
    lateinit var viewModelFactory: ProfileViewModel

    @Inject
    lateinit var injectedDependency: DeviceUtils

    @Inject
    lateinit var appSessionUtils: AppSessionUtils

    /**
     * Assigned in onAttach, which runs before onCreateView, so setupSettingsList can read it.
     */
    lateinit var sharedPrefsUtils: SharedPrefsUtils
    /**
     * Must be assigned before restartAfterLanguageChange runs; reading an unassigned lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dialogCard: DialogCard
    var alohaCard: AlohaCard? = null
    /**
     * Only a value above zero lets the manage-subscription row appear; at the default 0 it stays
     * hidden even when a purchase exists.
     */
    @JvmField var subscriptionTimestamp: Long = 0L
    @JvmField var dialogComponent: DialogComponent? = null
    /**
     * Null means no token balance flow is running for the current resume; setUpProfilePage creates
     * it once and onPause clears it.
     */
    var profileState: StateFlow<Resource<TokenInfoModel>>? = null
    // One observer for every setUpProfilePage call: observing again with it is a no-op, so each
    // subscription event is handled once.
    private val subscriptionObserver = ChangeObserver2(this, 5)

    /**
     * Constructed enabled but switched off in onViewCreated; while enabled it consumes every back
     * press, and it dismisses alohaCard only when the card is showing.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                alohaCard?.isShowing() == true -> {
                    alohaCard?.dismiss()
                }
            }
        }
    }

    /**
     * Dismisses the dialog, opens a new HomeActivity2 flagged with KEY_IS_FROM_CHANGE_LANGUAGE and
     * finishes the current activity; the fade pair is applied right after finish so it governs
     * this switch.
     */
    fun restartAfterLanguageChange() {
        dialogCard.dismiss { }
        val i = Intent(context, HomeActivity2::class.java)
        i.putExtra("KEY_IS_FROM_CHANGE_LANGUAGE", true)
        startActivity(i)
        activity?.finish()
        activity?.overridePendingTransition(
            R.anim.anim_fade_in,
            R.anim.anim_fade_out,
        )
    }

    /**
     * Each call builds a new component and overwrites the previous reference before showing it on
     * the host activity.
     */
    fun showAccountExpiredDialog() {
        dialogComponent = DialogComponent(
            title = getString(R.string.account_expired_title),
            message = getString(R.string.account_expired_body),
            actionTitle = getString(R.string.account_add_access),
            illustration = R.drawable.spot_gojek_new_account,
            onActionClickListener = ViewClickDispatcher3(this, 3),
        )
        dialogComponent?.showComponent(requireActivity())
    }

    /**
     * Runs after onViewCreated, so the binding and viewLifecycleOwner that setUpProfilePage needs
     * already exist; the profile fetch is requested before the page is wired up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        profileViewModel?.let { it.profileRepo.fetchProfile() }
        setUpProfilePage()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the three codes below are handled here; any other code goes to the superclass.
        when (requestCode) {
            912 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val bottomNav = requireActivity().findViewById<BottomNavigationView>(R.id.navigation)
                    // Setting selectedItemId makes the bottom navigation select that tab, as a tap
                    // would.
                    bottomNav.selectedItemId = R.id.homeExploreFragment
                }
            }
            913 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Refetches the profile so the edited values show, then shows a short success
                    // toast at the top using the dark pink theme wrapper.
                    profileViewModel?.let { it.profileRepo.fetchProfile() }
                    showToast(
                        activity = ActivityThemeWrapper(
                            requireActivity(),
                            R.style.AsphaltAloha_PinkThemeDark,
                        ),
                        duration = ToastDuration.SHORT,
                        message = getString(R.string.edit_profile_success_message),
                        iconData = IconData(
                            iconName = Icon.LABEL_24_CORRECT,
                            iconColorToken = AlohaAttributeManager.getColorFromAttribute(
                                requireContext(),
                                com.obvaria.asphalt.aloha.R.attr.icon_static_transport_logistics,
                            ),
                        ),
                        toastLocation = ToastLocation.TOP,
                    )
                }
            }
            911 -> {
                var result: PromoCodeActivity.PromoCodeResult? = null
                // A missing or unrecognised Type extra leaves result null, so no tab switch
                // happens; for example Type "TypeSuccess" with TypeSuccess.WithBackButtonPressed
                // true gives Success(true), which is also ignored.
                if (data != null && data.hasExtra("Type")) {
                    when (data.getStringExtra("Type")) {
                        "TypeSuccess" -> result = PromoCodeActivity.PromoCodeResult.Success(
                            data.getBooleanExtra("TypeSuccess.WithBackButtonPressed", false),
                        )
                        "TypeFailed" -> result = PromoCodeActivity.PromoCodeResult.Failure.INSTANCE
                    }
                }
                // The home tab is selected only for RESULT_OK with a Success that was not left
                // through the back button; Failure never switches tabs.
                if (resultCode == Activity.RESULT_OK &&
                    result is PromoCodeActivity.PromoCodeResult.Success &&
                    !result.withBackButtonPressed
                ) {
                    val bottomNav = requireActivity().findViewById<BottomNavigationView>(R.id.navigation)
                    bottomNav.selectedItemId = R.id.homeMainFragment
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built from the application context rather than from the attaching context.
        sharedPrefsUtils = SharedPrefsUtils(context.applicationContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: HomeProfileFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.home_profile_fragment, container, false)
        // The binding receives whatever profileViewModel holds at inflation time, which may be
        // null.
        binding.viewModel = profileViewModel
        this.binding = binding
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Clearing this lets the next setUpProfilePage build a new token balance flow instead of
        // skipping it.
        profileState = null
        // Cancels the view lifecycle scope's running children, which stops the stateIn sharing and
        // its collector; the scope itself stays open, so onResume can start them again.
        viewLifecycleOwner.lifecycleScope.coroutineContext[Job]?.cancelChildren()
    }

    override fun onResume() {
        super.onResume()
        // isVisible needs the fragment to be added, not hidden and its view attached and visible,
        // so a hidden fragment skips the rebuild and the screen-loaded log.
        if (isVisible) {
            setUpProfilePage()
            logAccountScreenLoadedEvent()
        }
    }

    private fun logAccountScreenLoadedEvent() {
        // Waits until the view lifecycle is at least STARTED; if it has not finished by onPause,
        // cancelChildren stops it.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            logAccountScreenLoadedEvent2()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tells the shared view model to show the banner each time the view is created.
        sharedViewModel.setBannerVisible(true)

        // Handle back press using OnBackPressedCallback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // Disabled by default
        backPressedCallback.isEnabled = false
        binding!!.actionButton.setOnClickListener(ClickHandler(this, 4))
    }

    /**
     * Toolbar titled with the profile string and shown without a back button.
     */
    override fun setupToolbar(): MenuConfig? =
        MenuConfig.Builder()
            .setTitle(R.string.fragment_profile)
            .setToolbarId(R.id.toolbar)
            .setShowBackButton(false)
            .build()

    /**
     * Called on every setUpProfilePage, so each call creates a new adapter and replaces the whole
     * item list; the order of the list.add calls below is the display order.
     */
    fun setupSettingsList() {
        // bookshelfUtils must be assigned before this runs, or the !! throws NullPointerException.
        val adapter = BookshelfAdapter2(bookshelfUtils!!)
        binding!!.settingsList.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            isNestedScrollingEnabled = false
            val divider = DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                ResourcesCompat.getDrawable(resources, R.drawable.divider, null)?.let { setDrawable(it) }
            }
            // The list is set up again on every visible resume, so the divider is added only once.
            if (itemDecorationCount == 0) addItemDecoration(divider)
        }
        binding!!.settingsList.adapter = adapter
        // A missing vod_sunset key counts as true, which hides the subscription,
        // manage-subscription and access-code rows and is passed as the seventh argument of the
        // token row.
        val isRemove = GoPlay.getInstance().preferences.getBoolean("vod_sunset", true)

        val list = mutableListOf<ListItem>()
        val headerSettings = getString(R.string.settings)
        val headerAccount = getString(R.string.account)

        val menuItemSubs = SettingsModel(
            R.drawable.ic_subscription,
            getString(R.string.account_subscription),
            profileViewModel?.renewal,
            SubscriptionModelAction(this),
            headerAccount,
            SettingsModel.SectionType.YOB,
            true,
            0x380,
        )

        val menuItemAccount = SettingsModel(
            R.drawable.ic_action_settings,
            getString(R.string.manage_account_menu),
            ObservableField(),
            ManageAccountAction(this),
            headerAccount,
            SettingsModel.SectionType.YOB,
            false,
            0x380,
        )

        val menuItemLanguage = SettingsModel(
            R.drawable.ic_language,
            getString(R.string.setting_change_language),
            profileViewModel?.planName,
            ChangeLanguageAction(this),
            headerSettings,
            SettingsModel.SectionType.LANG,
            true,
            0x380,
        )

        // Defaults to true when the preference has never been written; the value is stored as text
        // at the cellularDownload step below.
        val wifiDownload = sharedPrefsUtils.getPreference("is_wifi_only_download_enabled", true)
        val menuItemAccountCode = SettingsModel(
            R.drawable.ic_voucher,
            getString(R.string.access_code_cta),
            ObservableField(),
            EnterAccessCodeAction(this),
            headerAccount,
            SettingsModel.SectionType.YOB,
            false,
            0x380,
        )

        val menuManageSubscription = SettingsModel(
            R.drawable.ic_manage_subscription,
            getString(R.string.manage_subscription_menu),
            ObservableField(),
            ManageSubscriptionAction(this),
            headerAccount,
            SettingsModel.SectionType.YOB,
            false,
            0x380,
        )

        val menuItemTokenInfo = SettingsModel(
            R.drawable.ic_token,
            getString(R.string.token_balance),
            profileViewModel?.displayCode,
            TokenInfoAction(this),
            headerAccount,
            SettingsModel.SectionType.YOB,
            isRemove,
            0x380,
        )

        val menuItemStreamersYouFollow = SettingsModel(
            R.drawable.ic_add_contact,
            getString(R.string.follow_streamer_menu),
            ObservableField(),
            StreamersYouFollowAction(this),
            headerAccount,
            SettingsModel.SectionType.YOB,
            false,
            0x380,
        )

        val descBecomeCreator = getString(R.string.become_creator_desc)
        val menuBecomeCreator = SettingsCardModel(
            R.drawable.ic_gps_everywhere_logo,
            getString(R.string.become_creator),
            descBecomeCreator,
            { BecomeCreatorAction(this)(null) },
        )

        val descJoinCampaign = getString(R.string.join_campaign_desc)
        val menuJoinCampaign = SettingsCardModel(
            R.drawable.ic_mission_profile,
            getString(R.string.join_campaign),
            descJoinCampaign,
            { JoinCampaignAction(this)(null) },
        )

        // The Boolean becomes its string form, so a missing preference gives "true" in
        // cellularDownload, which the Wi-Fi row then shows.
        profileViewModel?.cellularDownload?.set("$wifiDownload")

        val menuItemCellularDownload = SettingsModel(
            R.drawable.ic_wifi,
            getString(R.string.download_on_wifi),
            profileViewModel?.cellularDownload,
            CellularDownloadAction(this),
            headerSettings,
            SettingsModel.SectionType.DOWNLOAD_CONTROL,
            false,
            0x380,
        )

        val menuItemFAQs = SettingsModel(
            R.drawable.ic_help,
            getString(R.string.faqs),
            ObservableField(),
            FrequentlyAskedQuestionsAction(this),
            getString(R.string.support),
            SettingsModel.SectionType.REPORT_ISSUE,
            false,
            0x380,
        )

        val menuItemTermsOfService = SettingsModel(
            R.drawable.ic_tos,
            getString(R.string.tos),
            ObservableField(),
            SupportTermsOfServiceAction(this),
            getString(R.string.support),
            SettingsModel.SectionType.REPORT_ISSUE,
            true,
            0x380,
        )

        val menuItemPrivacyPolicy = SettingsModel(
            R.drawable.ic_privacy_policy,
            getString(R.string.privacy_policy),
            ObservableField(),
            SupportPrivacyPolicyAction(this),
            getString(R.string.support),
            SettingsModel.SectionType.REPORT_ISSUE,
            false,
            0x380,
        )

        val menuItemGiveFeedback = SettingsModel(
            R.drawable.ic_actions_24_add_notes_white,
            getString(R.string.give_feedback),
            ObservableField(),
            GiveFeedbackAction(this),
            getString(R.string.support),
            SettingsModel.SectionType.REPORT_ISSUE,
            false,
            0x380,
        )

        val menuItemVersion = SettingsModel(
            R.drawable.ic_report,
            getString(R.string.report_issue),
            ObservableField("2.31.0"),
            SupportReportIssueAction(this, getString(R.string.feedback_goplay)),
            getString(R.string.support),
            SettingsModel.SectionType.REPORT_ISSUE,
            false,
            0x380,
        )

        // The creator card is always first; the campaign, subscription, manage-subscription and
        // access-code entries follow only when their conditions hold, and the remaining rows are
        // always added.
        list.add(menuBecomeCreator)

        // The default JSON has status false, so the campaign card appears only when the stored
        // value sets status to true.
        val campaignString = GoPlay.getInstance().preferences.getString(
            "campaigns_page",
            """{"status":false,"campaigns_url":"https://campaigns.streaming.example?f=webview"}""",
        )

        val isCampaignEnabled =
            Gson().fromJson(campaignString, JoinCampaignResponse::class.java).status

        if (isCampaignEnabled) {
            list.add(menuJoinCampaign)
        }
        if (!isRemove) {
            list.add(menuItemSubs)
        }

        // True only when the billing lifecycle, its purchases and their value are all non-null and
        // the list has at least one purchase; any null along the chain gives false.
        val isSubscribedG =
            sharedViewModel.billingClientLifecycle?.purchases?.value?.firstOrNull() != null

        LogHub.debug("does user have google play sub $isSubscribedG")

        // Needs all three, so for example a purchase with subscriptionTimestamp 0 still hides the
        // row.
        if (subscriptionTimestamp > 0L && isSubscribedG && !isRemove) {
            list.add(menuManageSubscription)
        }

        // A null preferences object or a missing key both give false through the == true
        // comparison.
        val isPromoCodeEnabled = GoPlay.getInstance().preferences?.getBoolean(
            "Feature_PromoCode",
            false,
        ) == true
        if (isPromoCodeEnabled && !isRemove) {
            list.add(menuItemAccountCode)
        }

        list.add(menuItemTokenInfo)

        list.add(menuItemStreamersYouFollow)

        list.add(menuItemAccount)

        list.add(menuItemLanguage)

        list.add(menuItemCellularDownload)

        list.add(menuItemTermsOfService)
        list.add(menuItemFAQs)

        list.add(menuItemPrivacyPolicy)
        list.add(menuItemGiveFeedback)

        list.add(menuItemVersion)

        // Renderers are created from this exact list and registered before the items are set.
        adapter.registerFactories(ListUtils.createRenderers(list))
        adapter.setItems(list)
    }

    fun setUpProfilePage() {
        // Called from onActivityCreated and from every visible onResume, so these observers are
        // attached to the view lifecycle owner more than once.
        profileViewModel?.subscriptionEvents?.observe(viewLifecycleOwner, subscriptionObserver)

        profileViewModel?.statusEvents?.observe(viewLifecycleOwner) { }
        setupSettingsList()

        profileViewModel?.endDate?.observeField { userId: String -> }

        profileViewModel?.let { vm ->
            vm.endDate.get()?.let {
                // Guards against a second flow: onActivityCreated creates it, the following
                // visible onResume sees it non-null and skips, and after onPause clears it the
                // next resume builds a new one.
                if (profileState == null) {
                    // Token balance starts as LOADING and is shared eagerly in the view lifecycle scope
                    val state = vm.tokenRepo.getTokenBalanceFlow(it, true).stateIn(
                        viewLifecycleOwner.lifecycleScope,
                        SharingStarted.Eagerly,
                        Resource<TokenInfoModel>(Status.LOADING, null, null),
                    )
                    // Collection waits until the view is STARTED and stops when onPause cancels
                    // the scope's children.
                    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        setUpProfileTokenBalance(state)
                    }
                    profileState = state
                }
            }
        }
    }
}

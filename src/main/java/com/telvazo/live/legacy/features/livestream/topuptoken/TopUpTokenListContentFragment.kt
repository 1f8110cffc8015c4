/*
 * Shows a paged list of token top-up plans, lets the user pick one, and starts the purchase prompt
 * for it. onCreate takes an activity-scoped TopUpTokenViewModel, gives it a new repo, and takes a
 * view model scoped to the parent fragment. onViewCreated sends a load beacon, requests token data
 * and wires the view's click delegates. It also feeds paged plans into groupieAdapter as PlanItems
 * bound to one shared selection listener. While resumed, it follows the token balance, WorkManager
 * job ids and billing results to drive the loader and alerts. The chosen plan lives in
 * selectedItem, which the listener writes and placeGiftOrderAndLaunchBillingFlow reads; mainView
 * is only usable after onCreateView has run.
 */
package com.telvazo.live.legacy.features.livestream.topuptoken

import com.telvazo.common.interfaces.ActivityDialogContainerRetriever
import app.support.AlohaCardLayoutListener
import app.support.AnalyticsEvent15
import app.support.ErrorViewBinding
import app.support.PagingGroupAdapter
import app.support.LogHub
import app.support.MoEngageHelper
import app.support.PlanItem
import app.support.PromptCallbacks
import app.support.TokenItemCommonData
import app.support.TopUpCardListener
import app.support.TopUpInsetsListener
import app.support.ShimmerItem
import app.support.UpdateListener
import app.support.NumberFormatter.formatCurrency
import app.support.formatTimestamp
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.cachedIn
import androidx.paging.map
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.google.gson.Gson
import com.telvazo.android.data.repo.topuptoken.repo.TopUpTokenListRepo
import com.telvazo.android.topuptoken.TopUpTokenViewModel
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist.VirtualGiftNavHostFragment
import com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist.VirtualGiftNavHostViewModel
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TopUpTokenListContentFragment : Fragment() {

    /**
     * Obtained from the parent fragment's ViewModelStore, so any owner that asks the same parent
     * for this class gets the same instance and its pending gift, loading flag and token info.
     */
    lateinit var virtualGiftNavHostViewModel: VirtualGiftNavHostViewModel

    /**
     * Scoped to the activity, yet its tokenListRepo is replaced with a fresh repo in every
     * onCreate of this fragment.
     */
    lateinit var tokenListViewModel: TopUpTokenViewModel

    /**
     * Assigned only in onCreateView; onConfigurationChanged or a selection callback arriving
     * before then would throw UninitializedPropertyAccessException.
     */
    lateinit var mainView: TopUpTokenListDialogView

    /**
     * Written by the selection listener and read when paying; while it is null,
     * placeGiftOrderAndLaunchBillingFlow does nothing.
     */
    var selectedItem: PlanItem? = null
    /**
     * Kept so the dialog's own buttons can dismiss it; each new payment-in-progress dialog
     * replaces it.
     */
    var dialogCard: AlohaCard? = null
    /**
     * Passed unchanged into the top-up analytics event and logged during view setup.
     */
    var source: String = "Gift"
    /**
     * Mirrors the latest effective token balance from tokenInfo, with 0 when that info is null, so
     * the analytics event can report it.
     */
    var tokenBalance: Long = 0L

    /**
     * The one adapter that receives paged plan data; it is handed to mainView after collection has
     * been launched.
     */
    internal val groupieAdapter = PagingGroupAdapter(ShimmerItem())

    /**
     * A single instance is passed to every PlanItem, so all rows share one selected index and the
     * fragment-level selectedItem.
     */
    val planSelectionListener =
        object : PlanItem.PlanSelectionListener {

            // -1 means no row has been selected yet.
            private var selectedIndex: Int = -1

            override fun setSelectedPosition(position: Int) {
                selectedIndex = position
                // Rebinds every row of mainView's adapter after the index changes, not only the
                // rows at the old and new positions.
                mainView.groupAdapter.notifyDataSetChanged()
            }

            override fun getSelectedItem() = selectedItem

            override fun onItemSelected(e: PlanItem?) {
                // e is force-unwrapped, so a null item throws before the pay button or selection
                // change. The amount is formatted with no prefix and the price with an "Rp"
                // prefix, both with '.' as the separator argument.
                mainView.setPayButton(
                    formatCurrency(e?.displayTokenAmount!!.toDouble(), "", '.'),
                    formatCurrency(e.displayTokenPrice.toDouble(), "Rp", '.')
                )
                // Runs before the assignment below, so it logs the previously selected SKU name.
                LogHub.debug("chosen item ${selectedItem?.skuName}")
                selectedItem = e
            }

            override fun getSelectedPosition() = selectedIndex
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Same layout-manager setup that onViewCreated runs once with the orientation at creation
        // time.
        mainView.configureLayoutManager(newConfig.orientation)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the application context for the authenticated client, so the repo does not hold
        // this fragment's context.
        tokenListViewModel = ViewModelProvider(requireActivity())[TopUpTokenViewModel::class.java].apply {
            tokenListRepo =
                TopUpTokenListRepo(OkHttpClientProvider.createAuthenticatedClient(requireContext().applicationContext))
        }
        // requireParentFragment throws if this fragment is not hosted inside another fragment.
        virtualGiftNavHostViewModel =
            ViewModelProvider(requireParentFragment())[VirtualGiftNavHostViewModel::class.java]
    }

    /**
     * The themed wrapper makes the view inflate with the pink dark Aloha style; the same instance
     * is kept in mainView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View =
        TopUpTokenListDialogView(
            ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark)
        ).also { mainView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loaded beacon is sent only when a pending gift exists at view creation. Its event id
        // is left empty, a null title becomes "", and the device id comes from currentTitle.
        virtualGiftNavHostViewModel.pendingGift.value?.let { event ->
            val deviceId = virtualGiftNavHostViewModel.currentTitle
            val timeStamp = System.currentTimeMillis().formatTimestamp()
            val metaData = mapOf(
                "live_event_uuid" to event.id,
                "live_event_id" to event.eventId,
                "live_event_title" to (event.title ?: ""),
                "device_id" to deviceId,
                "event_triggered_name" to "LV Token Top Up Page Loaded"
            )
            val componentEvent = "TOPUP_SCREEN"
            val beaconEvent = com.telvazo.beacon.model.Event(
                eventId = "",
                counter = componentEvent,
                category = "LOADED",
                action = "LIVE_EVENT_PLAYER_PAGE",
                timestamp = timeStamp,
                parameters = metaData
            )

            LogHub.debug("tracking beacon event $beaconEvent")

            MoEngageHelper.sharedState?.trackBeaconEvent(beaconEvent)
        }

        // Falls back to false both when there are no arguments and when the key is absent.
        val isFromCombo =
            arguments?.getBoolean("IS_FROM_COMBO", false) ?: false
        // Requests token data on the view model; the plan list below is loaded separately through
        // the repo's paging flow.
        tokenListViewModel.getTokenListData()
        mainView.setupFromCombo(isFromCombo)
        ViewCompat.setOnApplyWindowInsetsListener(view, TopUpInsetsListener(this))

        Gson()
        mainView.bindClickListeners()

        // This listener removes itself on the first layout pass. It then attaches an
        // AlohaCardLayoutListener to the parent's view, but only when the parent is a
        // VirtualGiftNavHostFragment.
        requireView().addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {

                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    (requireParentFragment() as? VirtualGiftNavHostFragment)?.let {
                        it.requireView().addOnLayoutChangeListener(AlohaCardLayoutListener(it))
                    }
                }
            }
        )

        mainView.onDismissClickDelegate = {
            NavHostFragment.findNavController(this).popBackStack()
        }

        // If a purchase is already marked as loading, a new order waits for confirmation in the
        // dialog. The navbar inset call runs right after the dialog is requested, not after the
        // user confirms.
        mainView.onTopUpClickDelegate = {
            if (virtualGiftNavHostViewModel.isLoading.value) {
                showPaymentInProgressDialog { placeGiftOrderAndLaunchBillingFlow() }

                (requireActivity() as? SwipeHostActivity)?.onNavbarInsetsChanged(true)
            } else {
                placeGiftOrderAndLaunchBillingFlow()
            }
        }

        // The paging flow is cached in the view lifecycle's scope, so it is released when this
        // view is destroyed and a recreated view loads its own pages.
        viewLifecycleOwner.lifecycleScope.launch {
            // The cached paging flow is recollected whenever this view is created, and each
            // PagingData it emits replaces what the adapter showed before.
            tokenListViewModel
                .tokenListRepo
                .fetchTokenListPagingData()
                .cachedIn(viewLifecycleOwner.lifecycleScope)
                .collect {
                    groupieAdapter.submitData(
                        it.map {
                            // Only the first plan of each token entry is used; an entry with an
                            // empty plan list throws IndexOutOfBoundsException.
                            val tokens = it.topUpTokenListItemPlansModel[0]
                            PlanItem(
                                skuCode = tokens.skuCode,
                                tokenItemId = it.id,
                                productSkuId = tokens.id,
                                imageUrl = it.imageUrl,
                                displayTokenAmount = tokens.metaData.displayTokenAmount,
                                displayTokenBonus = tokens.metaData.displayTokenAmountBonus,
                                displayTokenPrice = tokens.tokenPrice,
                                planSelectionListener
                            )
                        }
                    )
                }
        }

        mainView.setGroupieAdapter(groupieAdapter)

        // Uses the fragment's own lifecycle scope, not the view's, and applies the orientation
        // current at this moment.
        lifecycleScope.launch {
            mainView.configureLayoutManager(requireContext().resources.configuration.orientation)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection on pause and restarts it on resume, so the
            // balance is refreshed each time the screen resumes.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                virtualGiftNavHostViewModel.tokenInfo
                    .collectLatest {
                        LogHub.debug("update token info $it")
                        mainView.setTokenBalance(it?.effectiveToken ?: 0L)
                        tokenBalance = it?.effectiveToken ?: 0L
                    }
            }
        }

        // True only when the host activity's simple class name is exactly "LiveHostActivity"; the
        // !! throws if the fragment has no activity.
        val sourceActivity = activity?.javaClass?.simpleName?.equals("LiveHostActivity")!!
        mainView.setBackButtonVisible(sourceActivity)
        LogHub.debug("source activity beacon $source")

        // For each non-null foreground worker id, WorkManager's LiveData is observed until the
        // view is destroyed. RUNNING shows the loader and SUCCEEDED hides it and notifies an
        // UpdateListener parent. FAILED hides it and shows an alert whose callback does nothing;
        // other states are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                tokenListViewModel
                    .workerUUIDFlow
                    .collectLatest {
                        it?.let { id ->

                            val workInfoListener = Observer<WorkInfo?> { info ->
                                info?.let {
                                    LogHub.debug("work info state ${info.state}")
                                    when (info.state) {
                                        WorkInfo.State.RUNNING -> {
                                            mainView.setLoaderVisible(true)
                                        }

                                        WorkInfo.State.SUCCEEDED -> {
                                            mainView.setLoaderVisible(false)
                                            (requireParentFragment() as? UpdateListener)?.onUpdate()
                                        }

                                        WorkInfo.State.FAILED -> {
                                            mainView.setLoaderVisible(false)
                                            mainView.showTokenAlert(
                                                getString(R.string.pay_api_failure_message_go_to_worker)
                                            ) {

                                            }
                                        }

                                        else -> Unit
                                    }
                                }
                            }

                            WorkManager.getInstance(requireContext().applicationContext)
                                .getWorkInfoByIdLiveData(id)
                                .observe(viewLifecycleOwner, workInfoListener)
                        }
                    }
            }
        }


        // Handles background worker ids the same way, except that a failure shows no alert when
        // the worker reported a pending purchase.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                tokenListViewModel
                    .backgroundWorkerUUIDFlow
                    .collectLatest {
                        it?.let { id ->

                            val workInfoListener = Observer<WorkInfo?> { info ->
                                info?.let {
                                    LogHub.debug("work info state ${info.state}")

                                    when (info.state) {
                                        WorkInfo.State.RUNNING -> {
                                            mainView.setLoaderVisible(true)
                                        }

                                        WorkInfo.State.SUCCEEDED -> {
                                            mainView.setLoaderVisible(false)
                                            (requireParentFragment() as? UpdateListener)?.onUpdate()
                                        }

                                        WorkInfo.State.FAILED -> {

                                            mainView.setLoaderVisible(false)
                                            // Reads false when the worker's output data lacks the
                                            // key, so a failure without that flag still shows the
                                            // alert.
                                            val hasPendingOffer =
                                                info.outputData.getBoolean("HAS_A_PENDING_PURCHASE", false)

                                            if (!hasPendingOffer) {
                                                mainView.showTokenAlert(getString(R.string.pay_api_failure_message_go_to_worker)) {

                                                }
                                            }
                                        }

                                        else -> Unit
                                    }
                                }
                            }

                            WorkManager.getInstance(requireContext().applicationContext)
                                .getWorkInfoByIdLiveData(id)
                                .observe(viewLifecycleOwner, workInfoListener)
                        }
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                tokenListViewModel
                    .billingResultFlow
                    .collectLatest {
                        // Any emitted billing result hides the loader, whatever its value.
                        mainView.setLoaderVisible(false)
                    }
            }
        }
    }

    // Warns that a purchase is still running; the positive button proceeds anyway.
    private fun showPaymentInProgressDialog(onClickPositive: () -> Unit) {
        (requireActivity() as? ActivityDialogContainerRetriever)?.let { container ->
            val errorViewBinding = ErrorViewBinding.inflate(
                LayoutInflater.from(
                    ContextThemeWrapper(requireContext(), R.style.AsphaltAloha_PinkThemeDark)
                )
            ).apply {
                // Title, message and both button labels all come from string resources.
                tvTitle.setText(getString(R.string.token_purchase_in_progress_title))
                tvMessage.setText(getString(R.string.token_purchase_in_progress_message))
                btnNegative.setText(getString(R.string.btn_cancel))
                btnPositive.setText(getString(R.string.token_purchase_in_progress_buy_anyway_cta))
                btnNegative.setOnClickListener {
                    dialogCard?.dismiss()
                }
                btnPositive.setOnClickListener {
                    // The card is dismissed before the callback runs, so a follow-up order starts
                    // with the dialog already closed.
                    dialogCard?.dismiss()
                    onClickPositive()
                }
            }
            // This is reached only when the activity implements ActivityDialogContainerRetriever;
            // otherwise no dialog appears and onClickPositive never runs.
            val card = AlohaCardFactory.getDialogCard(
                container.getDialogContainer(false),
                errorViewBinding.root
            )
            // The card listener gets this fragment, and the new card replaces any earlier
            // reference in dialogCard.
            card.setCardEventListener(TopUpCardListener(this))
            dialogCard = card
            card.show()
        }
    }

    /**
     * Tracks an analytics event, then asks the activity to show its prompt for the selected plan.
     * The event's total is the amount plus the bonus, truncated to Int: 100 tokens with a 20 bonus
     * gives 120. Nothing is prompted unless the activity implements PromptCallbacks.
     */
    fun placeGiftOrderAndLaunchBillingFlow() {
        selectedItem?.let {
            MoEngageHelper.sharedState?.trackEvent(
                AnalyticsEvent15(
                    tokenBalance,
                    source,
                    it.imageUrl,
                    it.displayTokenAmount.toString(),
                    (it.displayTokenAmount + it.displayTokenBonus).toInt()
                )
            )

            (requireActivity() as? PromptCallbacks)?.showPrompt(
                TokenItemCommonData(
                    it.displayTokenAmount,
                    it.displayTokenBonus,
                    it.productSkuId,
                    it.tokenItemId,
                    it.skuCode
                ),
                { mainView.setLoaderVisible(true) },
                {
                    // The second callback hides the loader and shows the no-more-retries alert,
                    // whose callback does nothing.
                    mainView.setLoaderVisible(false)
                    mainView.showTokenAlert(getString(R.string.pay_api_failure_message_no_more_retries)) {

                    }
                }
            )
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}

package com.telvazo.live.legacy.features.livestream.giftlist3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.map
import app.support.GiftListItemSourceImpl
import app.support.GiftPurchaseOption
import app.support.NumberFormatter.formatCurrency
import app.support.PagingGroupAdapter
import app.support.PlanItem
import app.support.PromptCallbacks
import app.support.ShimmerItem
import app.support.TokenItemCommonData
import app.support.VgTokenSheetBinding
import com.telvazo.android.data.repo.topuptoken.repo.TopUpTokenListRepo
import com.telvazo.android.topuptoken.TopUpTokenViewModel
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The gift and token sheet shown in a card over live, explore and home: the virtual-gift list
 * and the token top-up list, switched by VGTokenBottomSheetViewModel.state. Hosts put it in the
 * container vg_token_fragment of their token sheet layout.
 */
class VGTokenBottomSheetFragment : Fragment() {

    lateinit var binding: VgTokenSheetBinding

    lateinit var bottomSheetViewModel: VGTokenBottomSheetViewModel

    /** The activity's token list, whose billing results and payment workers the sheet follows. */
    val tokenListViewModel: TopUpTokenViewModel by lazy { ViewModelProvider(requireActivity())[TopUpTokenViewModel::class.java] }

    /** Card of the "purchase in progress" question. */
    var alohaCard: AlohaCard? = null

    /** Called when the sheet is closed. */
    var onDismissCallback: (() -> Unit)? = null

    /** Called with the gift the user chose to pay for. */
    var onItemSelected: ((GiftPurchaseOption) -> Unit)? = null

    /** The event whose gifts the list shows (handed to its pages). */
    var eventId: String? = null
    var isLaunched = false
    var isTopupOpened = false

    /** The token plans of the top-up list, as TopUpTokenListContentFragment lists them; the pay button orders the chosen one. */
    internal val groupieAdapter = PagingGroupAdapter(ShimmerItem())
    var selectedPlan: PlanItem? = null

    private val planSelectionListener = object : PlanItem.PlanSelectionListener {
        private var selectedIndex = -1

        override fun setSelectedPosition(position: Int) {
            selectedIndex = position
            binding.tokenListView.groupAdapter.notifyDataSetChanged()
        }

        override fun getSelectedItem() = selectedPlan

        override fun onItemSelected(e: PlanItem?) {
            selectedPlan = e ?: return
            binding.tokenListView.setPayButton(formatCurrency(e.displayTokenAmount.toDouble(), "", '.'), formatCurrency(e.displayTokenPrice.toDouble(), "Rp", '.'))
        }

        override fun getSelectedPosition() = selectedIndex
    }

    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            openVirtualGiftSection()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this sheet: its gift pages (GiftListCategoryVPFragment2) take it from their parent fragment.
        bottomSheetViewModel = ViewModelProvider(this)[VGTokenBottomSheetViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VgTokenSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.giftListView.onPayClicked = GiftItemSelectionForwarder(this)
        initGiftList()
        binding.tokenListView.onDismissClickDelegate = { openVirtualGiftSection() }
        binding.tokenListView.onTopUpClickDelegate = TokenTopupClickAction(this)
        binding.tokenListView.bindClickListeners()
        binding.tokenListView.setGroupieAdapter(groupieAdapter)
        binding.tokenListView.configureLayoutManager(resources.configuration.orientation)
        bottomSheetViewModel.state.observe(viewLifecycleOwner, ObserveVisibility(this))
        bottomSheetViewModel.state.observe(viewLifecycleOwner) { if (it == VGTokenBottomSheetState.TOKEN_TOPUP) loadPlans() }
        bottomSheetViewModel.categories.observe(viewLifecycleOwner, ObserveTabs(this))
        bottomSheetViewModel.tokenInfo.observe(viewLifecycleOwner, ObserveTokenBalance(this))
        bottomSheetViewModel.selectedGift.observe(viewLifecycleOwner, ObserveGiftConfirmation(this))
        viewLifecycleOwner.lifecycleScope.launch { observeBackgroundWorker() }
        viewLifecycleOwner.lifecycleScope.launch { observeOrderResult() }
    }

    private var plansJob: Job? = null

    /** Loads the plans when the token list first opens, on the activity's token list (its client reads the device's id). */
    private fun loadPlans() {
        if (plansJob != null) return
        tokenListViewModel.tokenListRepo = TopUpTokenListRepo(OkHttpClientProvider.createAuthenticatedClient(requireContext().applicationContext))
        plansJob = viewLifecycleOwner.lifecycleScope.launch {
            tokenListViewModel.tokenListRepo.fetchTokenListPagingData().collect { page ->
                groupieAdapter.submitData(page.map {
                    val plan = it.topUpTokenListItemPlansModel[0]
                    PlanItem(plan.skuCode, it.id, plan.id, it.imageUrl, plan.metaData.displayTokenAmount,
                        plan.metaData.displayTokenAmountBonus, plan.tokenPrice, planSelectionListener)
                })
            }
        }
    }

    /** Sets up the gift list's pages for the current event; the pay button pays for the gift the pages selected. */
    private fun initGiftList() {
        binding.giftListView.commonInit(this, GiftListItemSourceImpl(this), ShowTopupTokenSectionAction(this), eventId, "Main Menu")
    }

    fun setCurrentEventId(eventId: String) {
        // The pages pass their event on to the view model, so a new event sets them up again.
        if (eventId != this.eventId) {
            this.eventId = eventId
            initGiftList()
        }
        bottomSheetViewModel.setCurrentEventId(eventId)
        bottomSheetViewModel.getGiftListCategoriesForEvent(eventId)
    }

    /** Shows the sheet with the gift list in front. */
    fun attachAndShow() {
        view?.visibility = View.VISIBLE
        openVirtualGiftSection()
    }

    fun closeSheet() {
        alohaCard?.dismiss()
        isTopupOpened = false
        bottomSheetViewModel.state.value = VGTokenBottomSheetState.VIRTUAL_GIFT
        onDismissCallback?.invoke()
    }

    fun openVirtualGiftSection() {
        isTopupOpened = false
        bottomSheetViewModel.state.value = VGTokenBottomSheetState.VIRTUAL_GIFT
    }

    /** Opens the token list; fromCombo keeps the combo wording on the list. */
    fun openTopupTokenSection(fromCombo: Boolean) {
        binding.tokenListView.setupFromCombo(fromCombo)
        isTopupOpened = true
        bottomSheetViewModel.state.value = VGTokenBottomSheetState.TOKEN_TOPUP
    }

    /** Moves the pay button with the card while it is dragged. */
    fun setTopupProgress(progress: Float, height: Int) {
        binding.tokenListView.updateButtonBottomMargin(progress, height)
    }

    /** The chosen gift costs more tokens than the balance; the alert's action opens the token list. */
    fun showNotEnoughTokensAlert() {
        binding.giftListView.showAlert(
            { openTopupTokenSection(false) },
            getString(R.string.insufficient_tokens),
            getString(R.string.top_up_action),
        )
    }

    /** Orders the chosen token plan through the host's prompt (HomeActivity2.showPrompt), which then starts the store's billing flow. */
    fun placeGiftOrder() {
        val plan = selectedPlan ?: return
        binding.tokenListView.setLoaderVisible(true)
        bottomSheetViewModel.isLoading.value = true
        (activity as? PromptCallbacks)?.showPrompt(
            TokenItemCommonData(plan.displayTokenAmount, plan.displayTokenBonus, plan.productSkuId, plan.tokenItemId, plan.skuCode),
            { binding.tokenListView.setLoaderVisible(true) },
            {
                binding.tokenListView.setLoaderVisible(false)
                bottomSheetViewModel.isLoading.value = false
                binding.tokenListView.showTokenAlert(getString(R.string.pay_api_failure_message_no_more_retries)) {}
            },
        )
    }

    fun refreshTokens() {
        bottomSheetViewModel.setCurrentEventId(bottomSheetViewModel.eventUuid)
    }

    fun onTokensPurchased() {
        binding.tokenListView.setLoaderVisible(false)
        refreshTokens()
        openVirtualGiftSection()
    }

    fun resetViewModel() {
        isLaunched = false
        bottomSheetViewModel.isLoading.value = false
        bottomSheetViewModel.purchaseResult.value = null
        bottomSheetViewModel.selectedIndex.value = null
        openVirtualGiftSection()
    }

    companion object {
        const val placeholderCode = 0

        @JvmStatic
        fun dismissAndReset(fragment: VGTokenBottomSheetFragment) {
            fragment.resetViewModel()
            fragment.closeSheet()
        }
    }
}

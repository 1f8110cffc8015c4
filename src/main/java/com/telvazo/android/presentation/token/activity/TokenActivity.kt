/*
 * Shows the user's token balance and its paged history in one RecyclerView screen, with a billing
 * client bound to the activity lifecycle. onCreate sets up the layout, the view model and the
 * billing observer, then calls refreshTokenBalance, which collects the balance flow for the
 * current profile. Each balance value that carries data updates the header adapter. The first
 * successful value sets historyLoaded and starts loadHistory for that chest, which feeds paging
 * data into tokenHistoryAdapter. historyLoadStateListener turns on the empty row only once a
 * refresh has finished with no history items.
 */
package com.telvazo.android.presentation.token.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.work.WorkManager
import app.support.LiveDataObserver2
import app.support.LogHub
import app.support.TokenBottomSheetBinding
import app.support.TokenHistoryAdapter
import app.support.ViewClickDispatcher
import com.google.gson.Gson
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.telvazo.android.R
import com.telvazo.android.common.base.GoPlayBaseActivity
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.android.data.repo.token.TokenRepository
import com.telvazo.android.topuptoken.TopUpTokenViewModel
import com.telvazo.common.tokentopup.TokenBillingClientLifecycle
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import support.TokenActivityBinding

/**
 * "My tokens": the balance, a link to how tokens are earned and the paged balance history.
 * Reached from the explore toolbar, the profile and the goplay://my-token deep link.
 */
class TokenActivity : GoPlayBaseActivity() {

    @Inject
    lateinit var tokenRepository: TokenRepository

    @JvmField
    val gson = Gson()

    /** Where the screen was opened from, for the top-up analytics. */
    @JvmField
    var source: String = ""

    lateinit var binding: TokenActivityBinding
    lateinit var tokenListViewModel: TopUpTokenViewModel
    /**
     * Created in onCreate and handed out through getBillingClientLifecycle.
     */
    private lateinit var billingClientLifecycle: TokenBillingClientLifecycle

    @JvmField
    var headerAdapter: HeaderAdapter? = null
    @JvmField
    val concatAdapter = ConcatAdapter()
    @JvmField
    val tokenHistoryAdapter = TokenHistoryAdapter()
    @JvmField
    val emptyStateAdapter = EmptyStateAdapter()

    /** Shows the empty row once the history has loaded with no entries. */
    val historyLoadStateListener: (CombinedLoadStates) -> Unit = { states ->
        emptyStateAdapter.isVisible =
            states.refresh is LoadState.NotLoading && tokenHistoryAdapter.itemCount == 0
    }

    /**
     * Set once per activity instance, on the first successful balance.
     */
    private var historyLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_token)
        // Binds to the content root, so setContentView must run first.
        binding = TokenActivityBinding.bind(findViewById(android.R.id.content))
        // A missing extra becomes an empty source rather than null.
        source = intent.getStringExtra("source") ?: ""
        findViewById<View>(R.id.btn_close).setOnClickListener(ViewClickDispatcher(this, 8))

        tokenListViewModel = ViewModelProvider(this)[TopUpTokenViewModel::class.java]
        billingClientLifecycle = TokenBillingClientLifecycle(applicationContext)
        // Added as an observer, the billing client follows this activity's lifecycle events.
        lifecycle.addObserver(billingClientLifecycle)
        // Each worker id the view model emits gets its own WorkInfo observation, tied to this
        // activity's lifecycle.
        lifecycleScope.launch {
            tokenListViewModel.backgroundWorkerUUIDFlow.collect { uuid ->
                WorkManager.getInstance(applicationContext).getWorkInfoByIdLiveData(uuid)
                    .observe(this@TokenActivity, LiveDataObserver2(this@TokenActivity, 4))
            }
        }

        binding.recyclerView.addOnLayoutChangeListener(TokenLayoutChangeListener(this))
        refreshTokenBalance()
    }

    fun getBillingClientLifecycle(): TokenBillingClientLifecycle = billingClientLifecycle

    /** The token sheet shown over this screen, if any. */
    fun getBottomSheetFragment(): VGTokenBottomSheetFragment? =
        supportFragmentManager.fragments.filterIsInstance<VGTokenBottomSheetFragment>().firstOrNull()

    /** Loads the balance again; the first answer also starts the history of its token chest. */
    fun refreshTokenBalance() {
        lifecycleScope.launch {
            // Collected in lifecycleScope, so the collection ends with the activity; a null
            // customer id is sent as an empty string.
            tokenRepository.getTokenBalanceFlow(ProfileRepo.customerId ?: "", true).collect { resource ->
                val info = resource.data ?: return@collect
                // While headerAdapter is null, the safe call drops this balance; values without
                // data were already skipped above.
                headerAdapter?.balance = info.effectiveToken
                // historyLoaded keeps later success values, including those from another
                // refreshTokenBalance call, from starting a second history collection.
                if (resource.status == Status.SUCCESS && !historyLoaded) {
                    historyLoaded = true
                    loadHistory(info.chestId)
                }
                // Errors are only logged; any data they carry has already updated the header
                // above.
                if (resource.status == Status.ERROR) LogHub.info("token balance failed: ${resource.error?.code}")
            }
        }
    }

    /**
     * Each new PagingData replaces the adapter's previous one; submitting with the activity
     * lifecycle ties its loading to this activity.
     */
    private fun loadHistory(chestId: String) {
        lifecycleScope.launch {
            tokenRepository.getTokenHistories(chestId).collect { page ->
                tokenHistoryAdapter.submitData(lifecycle, page)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** Shows the token sheet in a dismissible notch card over [activity], at the explore toolbar card's heights. */
        @JvmStatic
        fun showNotchCard(activity: TokenActivity) = AlohaCardFactory.getDismissibleNotchCard(
            activity, TokenBottomSheetBinding.inflate(activity.layoutInflater).root, listOf(0.68f, 1.0f), 0
        ).show()
    }
}

/*
 * Runs the search screen: a custom search view sits above a navigation host with start, history,
 * result and see-all destinations. onCreate wires everything in order: view model, binding,
 * listeners, two flow collectors, the nav controller and the back callback. The destination
 * listener shows either the search view or the see-all toolbar, and it enables back handling
 * everywhere except the start destination. searchAfterDelay waits, moves the graph to results and
 * then publishes the keyword through the shared view model's query flow. Back presses and the
 * toolbar back button both go through handleBackPress, which acts on the current destination.
 */
package com.telvazo.android.presentation.search.activity

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import app.support.ActivitySearchBinding
import app.support.AnalyticsEvent9
import app.support.LogHub
import app.support.SearchCloseListener
import app.support.SearchHistoryViewModel
import app.support.SearchViewListener
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.base.GoPlayBaseActivity
import com.telvazo.android.common.utils.CustomSingleActionDialogCard
import com.obvaria.asphalt.keyboard.hideKeyboard
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SearchActivity: GoPlayBaseActivity() {

    private lateinit var binding: ActivitySearchBinding
    lateinit var navController: NavController


    // Set in onCreate; the search fragments take the same instance from this activity
    lateinit var searchQueryRelayViewModel: SearchHistoryViewModel
    private lateinit var clearSearchHistoryDialogCard: CustomSingleActionDialogCard

    /**
     * searchAfterDelay reads this only after its delay ends, so the keyword it publishes is the
     * value held at that moment, not the value held when the job started.
     */
    @JvmField var searchKeyword: String = ""
    @JvmField var pendingSearchJob: Job? = null
    /**
     * Set to true when a keyword arrives on the view model's events flow; nothing in this class
     * resets it.
     */
    @JvmField var fromMostSearched = false
    /**
     * True only when the launch intent's data host matches; it gates reading the title parameter
     * on first creation.
     */
    private var fromDeepLink = false



    /** The see-all toolbar's back button: the same as a back press. */
    fun handleToolbarBack() = handleBackPress()

    /**
     * A null or unlisted destination does nothing. On the start destination the activity finishes,
     * and the see-all and history branches also finish when navigateUp or popBackStack report
     * nothing to go back to.
     */
    fun handleBackPress() {

        //find the current destination:
        val destinationId = navController.currentDestination?.id

        when(destinationId) {
            R.id.searchInitMainStartFragment -> {
                finish()
            }
            R.id.seeAllFragment2 -> {
                if(!navController.navigateUp()) {
                    finish()
                }

            }
            R.id.searchResultFragment -> {
               // On results, back only empties the query and does not navigate.
               binding.customSearchView.clearQuery()
            }

            R.id.searchHistoryFragment -> {
                binding.customSearchView.apply {
                    hideKeyboard(this)
                    searchInput.clearFocus()
                }
                if(!navController.popBackStack()) {
                    finish()
                }

            }
        }
    }

    /**
     * Created enabled. logAndUpdateUiOnDestinationChanged disables it on the start destination, so
     * a back press there falls through to the dispatcher's default handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    private val destinationChangedListener = object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) = logAndUpdateUiOnDestinationChanged(destination)
    }

    private fun logAndUpdateUiOnDestinationChanged(destination: NavDestination) {
        LogHub.debug("current destination " + destination + " " + R.id.searchResultFragment + " " + R.id.searchHistoryFragment + " " + R.id.seeAllFragment2)

        backPressedCallback.isEnabled = destination.id != R.id.searchInitMainStartFragment

        // The two visibility assignments use the same test, so exactly one of the search view and
        // the see-all toolbar is shown.
        binding.customSearchView.visibility =
            if (destination.id == R.id.seeAllFragment2) View.GONE else
                View.VISIBLE

        binding.seeAllToolbar.root.visibility =
            if (destination.id == R.id.seeAllFragment2) View.VISIBLE else
                View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the provider returns the same instance after a configuration
        // change.
        searchQueryRelayViewModel = ViewModelProvider(this, SearchHistoryViewModel.SearchViewModelFactory(GoPlay.instance.sharedPrefsUtils))[SearchHistoryViewModel::class.java]

        // With no intent data the safe call yields null and the flag stays false.
        fromDeepLink = (intent.data?.host == "infiniteview_v2")

        shouldShowDialogsFromNetworkInterceptors = false
        binding = ActivitySearchBinding.inflate(layoutInflater, null)
        setContentView(binding.root)

        clearSearchHistoryDialogCard = CustomSingleActionDialogCard(
            context = this,
            title = getString(R.string.search_history_erase_popup_title),
            description = getString(R.string.search_history_erase_popup_message),
            imageResource = R.drawable.spot_delete_confirmation,
            buttonText = getString(R.string.search_history_erase_popup_btn_text),
            onClick = {
                CustomSingleActionDialogCard.dismiss(clearSearchHistoryDialogCard)
            }
        )


        binding.customSearchView.apply {
            this.setVisibility(View.VISIBLE)
            setSearchHint(getString(R.string.search_hint_new))
            setQuery(searchKeyword, false)
            setBackButtonListener(SearchCloseListener(this@SearchActivity))
        }

        binding.seeAllToolbar.backButton.setOnClickListener(
            { handleToolbarBack() }
        )

        binding.customSearchView.apply {
            setSearchViewListener(SearchViewListener(this@SearchActivity))
            setOnQueryChangeListener(SearchQueryListener(this@SearchActivity))
        }


        // Collects only while STARTED. setQuery is passed false, so the keyword fills the input
        // without submitting it.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchQueryRelayViewModel.eventsFlow.asSharedFlow().collect { keyword ->
                    fromMostSearched = true
                    LogHub.debug("keyword from most searched " + keyword)
                    binding.customSearchView?.setQuery(keyword, false)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each value on this flow becomes the see-all toolbar's title.
                searchQueryRelayViewModel.errorsFlow.asSharedFlow().collect { keyword ->
                    binding.seeAllToolbar.title?.text = keyword
                }
            }
        }

        navController = Navigation.findNavController(this, R.id.search_nav_host_fragment)

        // NavController calls a newly added listener at once with the current destination, so
        // binding must already be set here, which it is.
        navController.addOnDestinationChangedListener(destinationChangedListener)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // A null savedInstanceState limits this to first creation, so a recreated activity does
        // not emit the title again. emit suspends, which is why it runs in a coroutine.
        if (savedInstanceState == null && fromDeepLink) {
            val searchTerm = intent.data?.getQueryParameter("title")
            if (searchTerm != null) {
                lifecycleScope.launch {
                    searchQueryRelayViewModel.errorsFlow.emit(searchTerm)
                }

            }
        }

        val sharedPreferences = GoPlay.instance.preferences

        // The default is true, so a missing key shows the recent-history layout: back button
        // hidden, start padding set and a different hint.
        val showRecentSearchHistory = sharedPreferences.getBoolean("vod_sunset", true)

        if (showRecentSearchHistory) {
            // At 480 dpi the padding is 480 / 160 * 16 = 48 px; toInt drops any fraction.
            binding.customSearchView.apply {
                backButton.visibility = View.GONE
                // 16dp converted to pixels
                setSearchStartPadding(
                    (context.resources.displayMetrics.densityDpi.toFloat() / 160 * 16).toInt()
                )
            }

            binding.customSearchView.setSearchHint(getString(R.string.search_hint))
        }




    }

    /**
     * Returns the Job so the caller can cancel a search that has not fired yet. Only the history
     * and start destinations navigate to results; other destinations stay where they are, but the
     * event is still logged and the keyword still published.
     */
    fun searchAfterDelay(delayInMillis: Long): Job = lifecycleScope.launch {
        delay(delayInMillis)
        // Captured once, so navigation, logging and publishing all use the same keyword.
        val keyword = searchKeyword
        navController.currentDestination?.let { destination ->
            if(destination.id == R.id.searchHistoryFragment) {
                navController.navigate(R.id.action_searchHistoryFragment_to_searchResultFragment,null)
            } else if(destination.id == R.id.searchInitMainStartFragment){
                navController.navigate(R.id.action_searchInitFragment_to_searchResultsFragment,null)
            }
        }

        logEvent(
            AnalyticsEvent9(
                keyword, 6
            )
        )

        // Only publish the keyword when it differs from the last one
        if (searchQueryRelayViewModel.currentQuery != keyword) {
            // If "cat" is searched twice, the second call sees currentQuery equal to "cat" and
            // publishes nothing.
            searchQueryRelayViewModel.currentQuery = keyword
            searchQueryRelayViewModel.queryFlow.value = keyword
        }
    }

    /**
     * Each pause resets the empty-state image, title and subtitle to the start-search content.
     */
    override fun onPause() {

        super.onPause()


        val searchPlay =
            getString(R.string.ready_search_play)
        val startTypingSearch =
            getString(R.string.start_typing_search)

        binding.emptyState.image.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.spot_hero_start_search,
                null
            )
        )
        binding.emptyState.title.text = searchPlay
        binding.emptyState.subtitle.text = startTypingSearch
    }
}

/*
 * Hosts the search screen: a custom search bar above a nested navigation graph, where the current
 * destination decides whether the bar is collapsed, expanded or replaced by a see-all toolbar. A
 * view model shared with the nested fragments carries keywords, toolbar titles and expand requests
 * into the bar through three collectors started in onViewCreated. searchAfterDelay moves to the
 * results destination after a pause and then publishes the query. binding is set in onCreateView,
 * and the listener and collectors that use it are installed only after that.
 */
package com.telvazo.android.presentation.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.support.AnalyticsEvent9
import app.support.BaseFragment
import app.support.LogHub
import app.support.HomeSearchHostBinding
import app.support.MenuConfig
import app.support.SearchBarListener2
import app.support.SearchHistoryViewModel
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.utils.CustomSingleActionDialogCard
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeSearchHostFragment : BaseFragment() {

    /**
     * Assigned at the start of onViewCreated, before the collectors there read it.
     */
    lateinit var searchQueryRelayViewModel: SearchHistoryViewModel
    /**
     * Restored into the bar when the view is created and read again when a delayed search fires,
     * so the value at firing time is the one searched and logged.
     */
    var searchQuery: String = ""
    private lateinit var clearSearchHistoryDialogCard: CustomSingleActionDialogCard
    @JvmField var searchTracker: Job? = null
    lateinit var navController: NavController
    /**
     * Set to true each time a keyword arrives through eventsFlow, just before that keyword
     * replaces the bar's text.
     */
    var fromMostSearched = false

    private lateinit var binding: HomeSearchHostBinding
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Runs on every destination change of the nested graph. The see-all destination swaps the
     * search bar for the toolbar, the start destination collapses the bar, and the history
     * destination expands it.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        LogHub.debug("current destination $destination ${R.id.searchInitFragment} ${R.id.searchResultsFragment} ${R.id.seeMoreList}")

        // Show/hide search view
        binding.customSearchView.visibility = if (destination.id == R.id.seeAllFragment2) View.GONE else View.VISIBLE
        binding.seeAllToolbar.root.visibility = if (destination.id == R.id.seeAllFragment2) View.VISIBLE else View.GONE

        // Collapse the search when navigating back to the search view
        if (destination.id == R.id.searchInitMainStartFragment) {
            binding.customSearchView.collapseSearch()
            binding.customSearchView.editText.clearFocus()
        }
        // Expand the search when navigating to the search view
        if (destination.id == R.id.searchHistoryFragment) {
            binding.customSearchView.expandSearch()
        }

        // Show the results view and widen the inset only on the search results
        val isNeededInflate = destination.id == R.id.searchResultFragment
        binding.customSearchView.resultsView.isVisible = isNeededInflate
        // densityDpi / 160 gives pixels per dp. At 480 dpi that is 3.0, so the inset is 144 px on
        // the results destination and 48 px elsewhere.
        val density = binding.customSearchView.context.resources.displayMetrics.densityDpi.toFloat() / 160
        binding.customSearchView.setContentInset(if (isNeededInflate) (density * 48).toInt() else (density * 16).toInt())

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HomeSearchHostBinding.inflate(layoutInflater, container)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Restores the start view's default image and texts whenever the fragment pauses, so they
        // are shown again when the user comes back.
        setupInitSearchView()
    }

    private fun setupInitSearchView() {
        // Reset the start view image and texts
        val title = getString(R.string.ready_search_play)
        val subtitle = getString(R.string.start_typing_search)
        binding.setUpStart.imageView.setImageDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.spot_hero_start_search, null)
        )
        binding.setUpStart.title.text = title
        binding.setUpStart.subtitle.text = subtitle
    }

    @SuppressLint("NonConstantResourceId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The search fragments nested in this host take the same instance from this fragment.
        searchQueryRelayViewModel = ViewModelProvider(this, SearchHistoryViewModel.SearchViewModelFactory(GoPlay.instance.sharedPrefsUtils))[SearchHistoryViewModel::class.java]

        // The click lambda refers to the lateinit field itself. This works because a click can
        // only happen after the assignment has finished.
        clearSearchHistoryDialogCard = CustomSingleActionDialogCard(
            requireContext(),
            title = getString(R.string.search_history_erase_popup_title),
            description = getString(R.string.search_history_erase_popup_message),
            imageResource = R.drawable.spot_delete_confirmation,
            buttonText = getString(R.string.search_history_erase_popup_btn_text),
            onClick = {
                CustomSingleActionDialogCard.dismiss(clearSearchHistoryDialogCard)
            }
        )

        // Set initial query if any
        binding.customSearchView.setQuery(searchQuery, false)

        binding.customSearchView?.setBackButtonListener { handleBackNavigation() }
        binding.seeAllToolbar.toolbar.setOnClickListener { handleBackNavigation() }
        binding.customSearchView?.setSearchViewListener(SearchBarListener2(this))

        binding.customSearchView?.setOnQueryChangeListener(HomeSearchQueryListener(this))

        // Collect relay flow to change search term when a most searched keyword is selected
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED. It is cancelled on stop
            // and restarted on start, and the outer launch ends when the view is destroyed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchQueryRelayViewModel.eventsFlow.collect {
                    fromMostSearched = true
                    LogHub.debug("keyword from most searched $it")
                    binding.customSearchView?.setQuery(it, false)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchQueryRelayViewModel.errorsFlow.collect {
                    // Each value from errorsFlow becomes the see-all toolbar title.
                    binding.seeAllToolbar.title.text = it
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchQueryRelayViewModel.uiFlow.collect {
                    // Any emission on uiFlow expands the bar, whatever its value.
                    binding.customSearchView.expandSearch()
                }
            }
        }

        // Looks up the nested host through the activity, so its view must already be in the
        // activity's hierarchy when this runs.
        navController = Navigation.findNavController(requireActivity(), R.id.search_nav_host_fragment)
        navController.addOnDestinationChangedListener(destinationChangedListener)

        binding.customSearchView.setSearchHint(getString(R.string.search_hint))
    }

    private fun handleBackNavigation() {
        // Back from results expands the bar, back from history collapses it and drops focus, and
        // back from see-all pops the stack. A null or other destination does nothing.
        when (navController.currentDestination?.id) {
            R.id.searchResultFragment -> binding.customSearchView.expandSearch()
            R.id.searchHistoryFragment -> {
                binding.customSearchView.collapseSearch()
                binding.customSearchView.editText.clearFocus()
            }
            R.id.seeAllFragment2 -> navController.popBackStack()
        }
    }

    override fun setupToolbar(): MenuConfig {
        val builder = MenuConfig.Builder()
        builder.menuResId = -1
        return builder.build()
    }

    /**
     * Launched in the fragment's scope rather than the view's. The delay is cancellable, and the
     * returned Job lets a caller cancel a pending search before it fires.
     */
    fun searchAfterDelay(delayInMillis: Long): Job {
        return lifecycleScope.launch {
            delay(delayInMillis)
            // Read after the delay, so text typed during the wait is what gets searched.
            val query = searchQuery
            // Navigation happens only from the history or start destination. On any other
            // destination, such as results, the query is only published.
            if (navController.currentDestination?.id == R.id.searchHistoryFragment) {
                navController.navigate(R.id.action_searchHistoryFragment_to_searchResultFragment, null)
            } else if (navController.currentDestination?.id == R.id.searchInitMainStartFragment) {
                navController.navigate(R.id.action_searchInitFragment_to_searchResultsFragment, null)
            }
            // Logged on every firing, even when the query repeats the last one.
            logEvent(AnalyticsEvent9(query, 6))

            // Publish the query only when it changed
            if (searchQueryRelayViewModel.currentQuery != query) {
                searchQueryRelayViewModel.currentQuery = query
                searchQueryRelayViewModel.queryFlow.value = query
            }
        }
    }
}

/*
 * Shows one tab of paged catalogue search results, rerunning the search when a shared query flow
 * emits a new query and turning Paging load states into list, empty, error or loading views. The
 * query comes from a SearchHistoryViewModel owned by either the hosting SearchActivity or a
 * fragment three levels up. search() starts a catalogue search for this tab's type and feeds each
 * PagingData into a PagingGroupAdapter. That adapter sits in a Section that shows placeholder rows
 * until it has items, while a load-state collector started in onViewCreated switches the visible
 * view and the loading header and footer.
 */
package com.telvazo.android.presentation.search.fragment

import app.support.BaseFragment
import app.support.FragmentHomeSearchResultBinding
import app.support.ListItemViewHolder
import app.support.MenuConfig
import app.support.PagingGroupAdapter
import app.support.SearchHistoryViewModel
import app.support.SearchResultPlaceholderDelegate
import app.support.PlaceholderGridModel
import app.support.SearchResultsTabViewModel
import app.support.SpacingItemDecoration
import app.support.ViewBindingItem2
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.presentation.search.activity.SearchActivity
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchResultTabFragment : BaseFragment() {
    /**
     * Stays false until the first load-state snapshot is handled, so the empty view stays hidden
     * before any result has arrived.
     */
    private var hasLoaded = false

    @Inject
    lateinit var searchResultTabViewModel: SearchResultsTabViewModel
    private lateinit var searchQueryRelayViewModel: SearchHistoryViewModel

    private lateinit var binding: FragmentHomeSearchResultBinding
    private lateinit var pagingGroup: PagingGroupAdapter

    private val adapter = GroupAdapter<ListItemViewHolder>()

    private lateinit var fragmentSearchType: String
    /**
     * The last query sent to search(); an equal query is skipped unless forced, and the retry
     * button reuses it.
     */
    private var lastQuery = ""
    /**
     * Holds the running search so that a newer query can cancel it before its pages are submitted.
     */
    private var searchJob: Job? = null
    /**
     * Holds the query collector started in onResume, so that each resume replaces it instead of
     * adding another.
     */
    private var queryJob: Job? = null

    /**
     * Runs only when forced or when the query differs from lastQuery. For example, the StateFlow
     * re-emitting "shoes" after a restart does nothing. The previous job is cancelled so that only
     * the newest query's pages reach pagingGroup, and the "vod_sunset" flag defaults to true when
     * unset.
     */
    private fun search(query: String, force: Boolean) {
        val isHideVod = GoPlay.instance.preferences.getBoolean("vod_sunset", true)
        if (force || query != lastQuery) {
            lastQuery = query
            searchJob?.cancel()
            searchJob = lifecycleScope.launch {
                // The callback adds the query to history, and searchCatalogue decides when it
                // runs.
                searchResultTabViewModel.searchCatalogue(query, fragmentSearchType, isHideVod) {
                    searchQueryRelayViewModel.addToHistory()
                }.collect { result ->
                    pagingGroup.submitData(result)
                }
            }
        }
    }

    /**
     * LOADING and SUCCESS both show the list, so placeholder and loading rows stay visible while
     * loading. EMPTY before hasLoaded shows none of the three views.
     */
    private fun updateTabState(state: TabState) {
        binding.listSearchEmptyState.isVisible = state == TabState.EMPTY && hasLoaded
        binding.listSearchErrorState.isVisible = state == TabState.ERROR
        binding.listSearchInfo.isVisible = state == TabState.LOADING || state == TabState.SUCCESS
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears lastQuery so that a query kept from before is searched again, not skipped as a
        // repeat.
        lastQuery = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sharing the view model through its owner lets this tab see the queries the search screen
        // publishes.
        searchQueryRelayViewModel = if (requireActivity() is SearchActivity) {
            ViewModelProvider(requireActivity(), SearchHistoryViewModel.SearchViewModelFactory(GoPlay.instance.sharedPrefsUtils)).get(SearchHistoryViewModel::class.java)
        } else {
            // Outside SearchActivity, this fragment must be nested three fragments deep, or
            // requireParentFragment throws IllegalStateException.
            val homeSearchFragment = requireParentFragment().requireParentFragment().requireParentFragment()
            ViewModelProvider(homeSearchFragment, SearchHistoryViewModel.SearchViewModelFactory(GoPlay.instance.sharedPrefsUtils)).get(SearchHistoryViewModel::class.java)
        }
        // If the argument has no search type, "all" is used.
        fragmentSearchType = requireArguments().getString("KEY_SEARCH_TYPE", "all")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val retval = inflater.inflate(
            R.layout.fragment_home_search_result,
            container,
            false
        )
        binding = FragmentHomeSearchResultBinding.bind(retval)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        queryJob?.cancel()
        queryJob = lifecycleScope.launch {
            // Collection pauses while the fragment is stopped. On restart, the StateFlow's current
            // value is delivered again and search() ignores it as a repeat.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchQueryRelayViewModel.queryFlow.asStateFlow().collect { query ->
                    search(query, false)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listSearchInfo.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@SearchResultTabFragment.adapter
            addItemDecoration(
                SpacingItemDecoration(this@SearchResultTabFragment.resources.getDimensionPixelSize(R.dimen.dimen_12dp))
            )
        }

        // The adapter is a field that outlives the view, so clearing it prevents a recreated view
        // from stacking a second group.
        adapter.clear()

        pagingGroup = PagingGroupAdapter(SearchResultPlaceholderDelegate())
        // These placeholder rows stand in for results while pagingGroup has no items.
        val sbtInfo = Section().apply {
            add(PlaceholderGridModel())
            add(SearchResultPlaceholderDelegate())
            add(SearchResultPlaceholderDelegate())
            add(PlaceholderGridModel())
            add(SearchResultPlaceholderDelegate())
            add(PlaceholderGridModel())
            add(SearchResultPlaceholderDelegate())
            add(SearchResultPlaceholderDelegate())
        }

        val group = Section().apply {
            add(pagingGroup)
            setPlaceholder(sbtInfo)
        }
        adapter.add(group)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops the handling of an older snapshot when a newer one arrives.
                pagingGroup.snapshotFlow.collectLatest { loadStates ->
                    val prependState = loadStates.prepend
                    val appendState = loadStates.append
                    val refreshState = loadStates.refresh

                    val prependLoading = prependState is LoadState.Loading
                    val appendLoading = appendState is LoadState.Loading
                    val refreshLoading = refreshState is LoadState.Loading
                    val refreshError = refreshState is LoadState.Error
                    val appendError = appendState is LoadState.Error

                    // A refresh error takes precedence over an append error, and both replace the
                    // list with the error view.
                    if (refreshError) {
                        binding.listSearchErrorState.showErrorState((refreshState as LoadState.Error).error)
                        updateTabState(TabState.ERROR)
                    } else if (appendError) {
                        binding.listSearchErrorState.showErrorState((appendState as LoadState.Error).error)
                        updateTabState(TabState.ERROR)
                    } else {
                        // Once refresh has settled, the item count decides the state. For example,
                        // a NotLoading refresh with 0 items gives EMPTY and sets loaded to false.
                        if (!refreshLoading) {
                            val hasItems = pagingGroup.size() > 0
                            updateTabState(if (hasItems) TabState.SUCCESS else TabState.EMPTY)

                            searchQueryRelayViewModel.loaded = hasItems
                        }

                        // While an earlier or later page is loading, a loading row is shown as the
                        // group's header or footer.
                        if (prependLoading) {
                            group.setHeader(ViewBindingItem2(1))
                        } else {
                            group.removeHeader()
                        }

                        if (appendLoading) {
                            group.setFooter(ViewBindingItem2(1))
                        } else {
                            group.removeFooter()
                        }

                        // This branch is only reached when the block above was skipped, so LOADING
                        // never overwrites a settled state.
                        if (refreshLoading) {
                            updateTabState(TabState.LOADING)
                        }
                    }

                    // Set after the first snapshot, so a later EMPTY state can show the empty
                    // view.
                    hasLoaded = true
                }
            }
        }

        binding.listSearchEmptyState.setupButton(
            requireContext().getString(R.string.search_empty_state_no_result_cta)
        ) {
            // Emits true on uiFlow, and whatever collects that flow handles the no-result action.
            lifecycleScope.launch {
                searchQueryRelayViewModel.uiFlow.emit(true)
            }
        }

        // Forces a search with the same query, which search() would otherwise skip, then shows
        // LOADING before any new load state arrives.
        binding.listSearchErrorState.setupButton(requireContext().getString(R.string.retry)) {
            lifecycleScope.launch {
                search(lastQuery, true)
                updateTabState(TabState.LOADING)
            }
        }
    }

    override fun setupToolbar() = MenuConfig.Builder().apply { menuResId = -1 }.build()

    /**
     * Each state selects which of the list, empty and error views updateTabState makes visible.
     */
    enum class TabState {
        LOADING, SUCCESS, EMPTY, ERROR
    }
}

/*
 * Runs a search screen that shares one RecyclerView, listSearchInfo, between a linear list of
 * hotlinks loaded from bundled JSON and a three-column paged grid of search results. The search
 * bar is found in the host activity. Submitting a query stores it in query, switches the list to
 * the grid with load-state header and footer rows, and collects paging data from the view model
 * into infoAdapter. A load-state listener then decides whether the list, the not-found view or the
 * loader is visible. Adapters and the binding are built once in onCreateView; the search bar is
 * wired later in onViewCreated, so that order is needed.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.BaseFragment
import adb.ClearSearchHistoryDialogCard
import adb.ClearSearchHistoryEvent
import adb.GridSpacingItemDecoration
import adb.GsonProvider
import adb.HomeSearchFragmentBinding
import adb.HotlinksProvider
import adb.ItemAdapter
import app.support.LoadStateItemAdapter
import app.support.LogHub
import app.support.ProfileViewModel
import app.support.ListUtils
import adb.SearchEmptyEvent
import adb.SearchErrorEvent
import adb.SearchInfoAdapter
import adb.SearchOpenEvent
import adb.SearchSubmitEvent
import adb.SearchViewModel
import app.support.MenuConfig

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvaria.app.util.SearchBarView
import com.obvaria.asphalt.keyboard.hideKeyboard
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.models.main.container.ContainerSuperModel
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils
import com.telvazo.android.presentation.home.adapter.adaptermodel.SearchHistoryAdapter
import com.newrelic.agent.android.instrumentation.Instrumented

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@ExperimentalPagingApi
@Instrumented
class HomeSearchFragment : BaseFragment() {
    /**
     * Supplies the paged results, the search history LiveData and history clearing; it is set by
     * the injector before the fragment's views are built.
     */
    @set:Inject
    lateinit var mViewModel: SearchViewModel
    @set:Inject
    lateinit var bookshelfUtils: BookshelfUtils
    /**
     * These lateinit fields are assigned only in the first onCreateView call; touching them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var searchFragmentBinding: HomeSearchFragmentBinding
    private lateinit var infoAdapter: SearchInfoAdapter
    private lateinit var hotlinksAdapter: ItemAdapter
    private lateinit var gridSpacingItemDecoration: GridSpacingItemDecoration
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter
    private lateinit var clearSearchHistoryDialogCard: ClearSearchHistoryDialogCard

    /**
     * Number of grid columns, and also the span given to load-state rows so they fill a whole row.
     */
    private val spanCount = 3

    /**
     * Caches the inflated view, so later onCreateView calls return it instead of rebuilding the
     * adapters; onDestroyView does not clear it.
     */
    private var rootView: View? = null
    /**
     * Stays null until onViewCreated looks it up in the activity, so every use goes through ?.
     */
    private var searchBarView: SearchBarView? = null


    /**
     * Padding in pixels from the 16dp dimension; it is applied to the result grid and reset to 0
     * by setupHotlinks.
     */
    private var listPadding = 0
    /**
     * Holds the coroutine that is collecting results; search cancels it first, so only the newest
     * query feeds infoAdapter.
     */
    private var searchJob: Job? = null
    /**
     * Set by a history tap and read as the "history"/"keyword" source by search and
     * SearchSubmitEvent; onQueryTextSubmit clears it only after both have read it.
     */
    private var fromHistory = false

    /**
     * The three flags are independent; every caller in this class passes exactly one true, so only
     * one of list, empty view and loader shows.
     */
    private fun updateStateVisibility(showList: Boolean, showEmpty: Boolean, showLoader: Boolean) {
        searchFragmentBinding.listSearchInfo.visibility =
            if (showList) View.VISIBLE else View.GONE
        searchFragmentBinding.homeSearchEmpty.root.visibility =
            if (showEmpty) View.VISIBLE else View.GONE
        searchFragmentBinding.layoutLoader.root.visibility =
            if (showLoader) View.VISIBLE else View.GONE
    }

    /**
     * Changes only the image and texts; the caller must still make the empty view visible with
     * updateStateVisibility.
     */
    private fun showEmptyStateView(title: String, subtitle: String, icon: Int) {
        searchFragmentBinding.homeSearchEmpty.emptyImage.setImageDrawable(
            ResourcesCompat.getDrawable(resources, icon, null)
        )
        searchFragmentBinding.homeSearchEmpty.textViewNoSearchMain.text = title
        searchFragmentBinding.homeSearchEmpty.textViewNoSearchSub.text = subtitle
    }

    /**
     * Puts the start-typing prompt back into the empty view's content; it does not change
     * visibility.
     */
    private fun showReadySearchState() = showEmptyStateView(
        title = getString(R.string.ready_search_play),
        subtitle = getString(R.string.start_typing_search),
        icon = R.drawable.spot_hero_start_search
    )

    /**
     * Last submitted text. onResume uses it to refill the bar, and the load-state listener uses it
     * to choose between not-found and hotlinks.
     */
    private var query: String = ""
    /**
     * A blank or whitespace-only query starts no job, so the previous results stay.
     */
    private fun searchCurrentText() {
        this.query.trim().let {
            if (it.isNotEmpty()) {
                search(it)
            }
        }
    }

    private fun search(query: String) {
        LogHub.debug("search: $query")
        // Cancelling first stops the older flow from calling submitData after the new one starts.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            mViewModel.searchPagingData(
                query,
                if (fromHistory) {
                    "history"
                } else {
                    "keyword"
                }
            ).collectLatest {
                // submitData suspends while this PagingData is in use; collectLatest cancels it
                // when the flow emits a newer one.
                infoAdapter.submitData(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call builds the view and adapters; later calls reuse the cached tree.
        if (rootView == null) {
            setHasOptionsMenu(true)
            searchFragmentBinding = HomeSearchFragmentBinding.inflate(inflater)
            rootView = searchFragmentBinding.root
            infoAdapter = SearchInfoAdapter(bookshelfUtils)
            hotlinksAdapter = ItemAdapter(bookshelfUtils)

            // History rows call searchFromHistoryQuery when tapped.
            searchHistoryAdapter = SearchHistoryAdapter(requireContext(), ::searchFromHistoryQuery)
            val itemDecorationHeight =
                requireContext().resources.getDimensionPixelSize(R.dimen.auth_dimen_2dp)
            gridSpacingItemDecoration =
                GridSpacingItemDecoration(itemDecorationHeight)
            // Built here but attached to the list only on the first submit.
            gridLayoutManager = GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false)
            listPadding = requireContext().resources.getDimensionPixelSize(R.dimen.auth_dimen_16dp)

            // initHistoryList installs a click handler that uses clearSearchHistoryDialogCard;
            // this works because the card is assigned next and the handler runs only on a click.
            initHistoryList()
            initAdapter()
            initClearSearchPopup()

            // The bundled JSON is parsed with Gson into ContainerSuperModel. Its data becomes the
            // item list, and the renderers are built from that same list.
            val data = HotlinksProvider.loadJson()
            val gson = GsonProvider.gson()
            val containerSuperData =
                gson.fromJson(data, ContainerSuperModel::class.java)
            val dataModelList = DataModelUtils().from(containerSuperData.data)
            val rendererList = ListUtils.createRenderers(dataModelList)
            hotlinksAdapter.setRenderers(rendererList)
            hotlinksAdapter.setItems(dataModelList)
            // The screen starts on hotlinks until a query is submitted.
            setupHotlinks()
        }
        return rootView
    }

    private fun initClearSearchPopup() {
        clearSearchHistoryDialogCard = ClearSearchHistoryDialogCard(
            requireContext(),
            title = getString(R.string.search_history_erase_popup_title),
            message = getString(R.string.search_history_erase_popup_message),
            image = R.drawable.spot_delete_confirmation,
            buttonText = getString(R.string.search_history_erase_popup_btn_text),
        ) {
            // The count is read before clearing, so the event reports how many entries are being
            // removed.
            logEvent(ClearSearchHistoryEvent(searchHistoryAdapter.searchHistoryCount))
            mViewModel.clearSearchHistory()
            clearSearchHistoryDialogCard.hide()
        }
    }

    private fun initSearchBar(query: String) {
        // Passing false only sets the text and does not submit a search.
        searchFragmentBinding.searchBar.setQuery(query, false)
        // Bound to the view lifecycle; each emission replaces the rows and shows either the
        // listing layout or the empty-history layout.
        mViewModel.searchHistory.observe(viewLifecycleOwner) {
            searchHistoryAdapter.swapHistoryList(it)
            searchFragmentBinding.layoutRecentSearchHistory.listingSearchHistoryLayout.visibility =
                if (it.isNotEmpty()) View.VISIBLE else View.GONE
            searchFragmentBinding.layoutRecentSearchHistory.emptySearchHistoryLayout.visibility =
                if (it.isNotEmpty()) View.GONE else View.VISIBLE
        }
        searchBarView?.setBackButtonListener(
            object : SearchBarView.OnBackButtonListener {
                override fun onBackClicked() {
                    // Goes back to the hotlinks list; infoAdapter keeps its data, and the grid is
                    // set up again on the next submit.
                    updateStateVisibility(true, false, false)
                    setupHotlinks()
                }
            }
        )
        searchBarView?.setSearchViewListener(object : SearchBarView.SearchViewListener {
            override fun onSearchViewOpened() {
                logEvent(SearchOpenEvent())
                searchFragmentBinding.layoutRecentSearchHistory.root.visibility =
                    View.VISIBLE
            }

            override fun onSearchViewClosed() {
                searchFragmentBinding.layoutRecentSearchHistory.root.visibility = View.GONE
            }
        })

        searchBarView?.setOnQueryChangeListener(object : SearchBarView.OnQueryChangeListener {
            // Typing and clearing only log; a search runs only on submit.
            override fun onQueryTextCleared(): Boolean {
                LogHub.debug("onQueryTextCleared")
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                LogHub.debug("onQueryTextChange $newText")
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                hideKeyboard(requireActivity())
                searchFragmentBinding.apply {
                    // withLoadStateHeaderAndFooter returns a ConcatAdapter, so this setup runs
                    // only when the list currently holds hotlinks, i.e. on the first submit or
                    // after back, error or a blank result.
                    if (listSearchInfo.adapter !is ConcatAdapter) {
                        LogHub.debug("switching to paging adapter for search list")
                        listSearchInfo.setPadding(listPadding, listPadding, listPadding, 0)
                        listSearchInfo.isNestedScrollingEnabled = false
                        // Load state header and footer rows take the full row width
                        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                            override fun getSpanSize(position: Int): Int {
                                // For example, with 9 results and an empty header, positions 0–8
                                // take one column each and the footer at 9 takes all 3.
                                return if(position >= infoAdapter.itemCount){
                                    spanCount
                                }
                                else{
                                    1
                                }
                            }

                        }
                        listSearchInfo.layoutManager = gridLayoutManager
                        // Removing before adding keeps repeated switches from stacking the same
                        // spacing twice.
                        listSearchInfo.removeItemDecoration(gridSpacingItemDecoration)
                        listSearchInfo.addItemDecoration(gridSpacingItemDecoration)
                        listSearchInfo.adapter =
                            infoAdapter.withLoadStateHeaderAndFooter(
                                LoadStateItemAdapter(),
                                LoadStateItemAdapter()
                            )
                    }
                }
                // Must be stored before searchCurrentText, which reads this field rather than the
                // argument.
                this@HomeSearchFragment.query = query
                searchCurrentText()
                searchFragmentBinding.listSearchInfo.scrollToPosition(0)
                logEvent(
                    SearchSubmitEvent(
                        query_length = query.length.toString(),
                        query_token = query.split("[\\s,]+".toRegex()).size.toString(),
                        keyword = query,
                        sourceOfFinding = if (fromHistory) {
                            "history"
                        } else {
                            "keyword"
                        }
                    )
                )
                // Resets the flag so the next typed submission counts as "keyword".
                fromHistory = false
                // Drops focus from the search bar once the search has started.
                searchBarView?.clearFocus()
                return true
            }

        })
    }

    private fun initAdapter() {
        infoAdapter.addLoadStateListener { loadState ->
            LogHub.debug("load state: ${loadState.source}")
            // Only the refresh state of the source is checked, so append loads at the end of the
            // list do not change the views.
            when (val refresh = loadState.source.refresh) {
                is LoadState.Loading -> {
                    updateStateVisibility(false, false, true)
                }
                is LoadState.NotLoading -> {
                    if (infoAdapter.itemCount > 0) {
                        updateStateVisibility(true, false, false)
                        mViewModel.onResultsShown()
                    } else if (query.isNotBlank()) {
                        showEmptyStateView(
                            title = getString(R.string.search_not_found),
                            subtitle = getString(R.string.search_not_found_sub),
                            icon = R.drawable.ic_search_not_found
                        )
                        updateStateVisibility(false, true, false)
                        logEvent(
                            SearchEmptyEvent(
                                query_length = query.length.toString(),
                                query_token = query.split("[\\s,]+".toRegex()).size.toString(),
                                keyword = query
                            )
                        )
                    } else {
                        setupHotlinks()
                    }
                }
                is LoadState.Error -> {
                    // On failure the hotlinks list is shown and the event carries the fixed code
                    // "99" and the error message, or "" when it has none. refresh is already known
                    // to be Error in this branch.
                    setupHotlinks()
                    updateStateVisibility(true, false, false)
                    logEvent(
                        SearchErrorEvent(
                            query_length = query.length.toString(),
                            query_token = query.split("[\\s,]+".toRegex()).size.toString(),
                            keyword = query,
                            error_code = "99",
                            error_message = loadState.source.refresh.let {
                                (it as LoadState.Error).error.message ?: ""
                            }
                        )
                    )
                }
            }
        }
    }

    override fun setupToolbar(): MenuConfig = MenuConfig.Builder().apply {
        setToolbarColor(Color.WHITE)
    }.build()

    private fun initHistoryList() {
        searchFragmentBinding.layoutRecentSearchHistory.searchHistoryList.adapter =
            searchHistoryAdapter
        // The button only opens the confirmation; clearing happens in the card's callback.
        searchFragmentBinding.layoutRecentSearchHistory.clearHistoryButton.setOnClickListener {
            clearSearchHistoryDialogCard.show()
        }
    }

    /**
     * Submitting through the bar runs onQueryTextSubmit, which records this search as coming from
     * history.
     */
    private fun searchFromHistoryQuery(query: String) {
        fromHistory = true
        searchBarView?.setQuery(query, true)
    }

    /**
     * Puts the hotlinks adapter back with a linear layout and no padding. Since the adapter is
     * then no longer a ConcatAdapter, the next submit sets up the grid again.
     */
    fun setupHotlinks() {
        searchFragmentBinding.listSearchInfo.apply {
            isNestedScrollingEnabled = false
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            adapter = hotlinksAdapter
            setPadding(0,0,0,0)
        }
    }

    override fun onPause() {
        super.onPause()
        // The bar's text is cleared after a post, while query keeps its value so onResume can put
        // it back.
        showReadySearchState()
        searchBarView?.post {
            searchBarView?.setQuery(null, false)
        }
    }

    override fun onResume() {
        super.onResume()
        searchBarView?.post {
            searchBarView?.setQuery(query, false)
        }
    }

    @Inject
    internal fun setDependency(profileViewModel: ProfileViewModel) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar belongs to the activity layout, so each new view makes it visible, sets its hint
        // and registers this fragment's listeners again.
        searchBarView = activity?.findViewById(R.id.customSearchView)
        searchBarView?.visibility = View.VISIBLE
        searchBarView?.setSearchHint(getString(R.string.search_hint))
        initSearchBar(query)

    }

}

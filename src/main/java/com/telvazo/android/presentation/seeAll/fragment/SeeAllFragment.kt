/*
 * Shows paged search results in a horizontally scrolling grid with three rows, taking the query
 * and the title from the fragment arguments: either direct keys, or query parameters of a CTA URI.
 * onViewCreated wires the views, adapter and layout manager, then collects the cached paging flow
 * into the adapter while the view exists. A load-state listener switches between the list and the
 * loader, and an observer of the view model's searchResult count logs a page-view event. viewModel
 * must be assigned before searchResultFlow is first read, because the lazy initializer
 * dereferences it.
 */
package com.telvazo.android.presentation.seeAll.fragment

import app.support.BaseFragment
import app.support.BookshelfAdapter
import app.support.LogHub
import app.support.LoadStateItemAdapter
import app.support.MenuConfig
import app.support.SeeAllPageViewEvent
import app.support.SearchRepoHolder
import app.support.SeeAllSpanSizeLookup
import app.support.SpacingItemDecoration5
import app.support.ViewModelFactory2
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SeeAllFragment : BaseFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    @Inject
    lateinit var viewModelProvider: ViewModelFactory2<SearchRepoHolder>

    @Inject
    lateinit var bookshelfUtils: BookshelfUtils

    private lateinit var viewModel: SearchRepoHolder
    private lateinit var backButton: ImageView
    private lateinit var searchResultList: RecyclerView
    private lateinit var loadingView: View
    lateinit var listAdapter: BookshelfAdapter
    private lateinit var gridSpacingItemDecoration: SpacingItemDecoration5
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Span count of the grid; with HORIZONTAL orientation the spans are rows, not columns.
     */
    val columnCount = 3
    private var searchJob: Job? = null
    /**
     * Built once per fragment instance, reading the query only at first access; cachedIn uses the
     * fragment's lifecycleScope rather than the view's, so the cached paging data outlives a
     * recreated view.
     */
    private val searchResultFlow by lazy {
        viewModel.searchRepository.getSearchResultStream(swagSearchQuery).cachedIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before anything touches searchResultFlow, whose lazy initializer reads
        // viewModel.
        viewModel = ViewModelProvider(this, viewModelProvider).get(SearchRepoHolder::class.java)

        backButton = view.findViewById(R.id.toolbar_back)
        searchResultList = view.findViewById(R.id.list_see_all)
        loadingView = view.findViewById(R.id.layout_loader)

        backButton.setOnClickListener { activity?.onBackPressed() }

        // Assigned before the adapter is built from bookshelfUtils, so the adapter receives a
        // utils object whose controller is already set.
        bookshelfUtils.navController = findNavController()
        listAdapter = BookshelfAdapter(bookshelfUtils)

        val spacing = requireContext().resources.getDimensionPixelSize(R.dimen.auth_dimen_2dp)
        gridSpacingItemDecoration = SpacingItemDecoration5(spacing)

        gridLayoutManager = GridLayoutManager(
            requireContext(), columnCount, RecyclerView.HORIZONTAL, false
        )

        searchResultList.isNestedScrollingEnabled = false

        gridLayoutManager.spanSizeLookup = SeeAllSpanSizeLookup(this)

        searchResultList.layoutManager = gridLayoutManager
        searchResultList.removeItemDecoration(gridSpacingItemDecoration)
        searchResultList.addItemDecoration(gridSpacingItemDecoration)
        // The list gets a concatenated adapter with load-state rows before and after the data,
        // while listAdapter.itemCount below still counts data items only.
        searchResultList.adapter = listAdapter.withLoadStateHeaderAndFooter(header = LoadStateItemAdapter(), footer = LoadStateItemAdapter())
        listAdapter.addLoadStateListener { loadState: CombinedLoadStates ->
            val query = swagSearchQuery
            // Only the refresh state of the paging source drives visibility; append and prepend
            // progress is left to the header and footer adapters.
            when (loadState.source.refresh) {
                is LoadState.Loading -> {
                    updateListVisibility(false, true)
                }
                is LoadState.NotLoading -> {
                    // When the data is empty and the query is blank, neither branch runs and both
                    // views keep their previous visibility.
                    if (listAdapter.itemCount > 0) {
                        updateListVisibility(true, false)
                    } else if (query.isNotBlank()) {
                        updateListVisibility(false, false)
                    }
                }
                is LoadState.Error -> {
                    updateListVisibility(false, false)
                }
            }
        }

        val query = swagSearchQuery
        // Cancels any earlier collector before a new one starts, so two collectors never submit
        // data to the same adapter.
        searchJob?.cancel(null)
        // Runs on the view lifecycle scope, so collection stops when the view is destroyed;
        // collectLatest drops an unfinished submitData when newer PagingData arrives.
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            LogHub.verbose("searching for: $query")

            searchResultFlow.collectLatest {
                listAdapter.submitData(it)
            }
        }

        viewModel.searchResult.observe(viewLifecycleOwner, Observer<Int?> { value ->
            val count = value
            // -1 means no search result has been published yet
            if (count != null && count == -1) return@Observer
            // A count of 0 gives "not found" and 12 gives "found"; a null count also reaches this
            // line, yielding "found" and the string "null" below.
            val result = if (count == 0) "not found" else "found"
            // The presence of the title extra selects "Home"; every other way in, including a CTA
            // argument, is reported as "Deeplink".
            val pageFrame = if (arguments?.containsKey("ExtraInfiniteViewTitle") == true) "Home" else "Deeplink"
            logEvent(
                SeeAllPageViewEvent(
                    screenTitle,
                    count.toString(),
                    swagSearchQuery,
                    result,
                    pageFrame,
                    3
                )
            )
        })
    }

    /**
     * Recomputed on each read with this precedence: the tags extra, then the "query" parameter of
     * the CTA URI, then a plain "query" key, otherwise an empty string.
     */
    private val swagSearchQuery: String
        get() {
            return arguments?.run {
                when {
                    containsKey("ExtraInfiniteViewTags") -> getString(
                        "ExtraInfiniteViewTags", ""
                    )
                    containsKey("ExtraInfiniteViewCTA") -> Uri.parse(getString(
                        "ExtraInfiniteViewCTA")).getQueryParameter("query").orEmpty()
                    containsKey("query") -> getString("query").orEmpty()
                    else -> ""
                }
            }.orEmpty()
        }

    /**
     * The toolbar title comes from the same arguments as the search, through screenTitle.
     */
    override fun setupToolbar(): MenuConfig {
        return MenuConfig.Builder().apply {
            menuResId = R.id.toolbar
            title = screenTitle
            enabled = true
        }.build()
    }

    /**
     * Mirrors swagSearchQuery: the title extra first, then the CTA URI's "title" parameter, then a
     * plain "title" key, else an empty string.
     */
    private val screenTitle: String
        get() {
            return arguments?.run {
                when {
                    containsKey("ExtraInfiniteViewTitle") -> getString(
                        "ExtraInfiniteViewTitle", ""
                    )
                    containsKey("ExtraInfiniteViewCTA") -> Uri.parse(
                        getString("ExtraInfiniteViewCTA")).getQueryParameter("title").orEmpty()
                    containsKey("title") -> getString("title").orEmpty()
                    else -> ""
                }
            }.orEmpty()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, since the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.see_all_fragment, container, false)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view takes no layout space; passing false for both
     * hides the list and the loader together.
     */
    private fun updateListVisibility(listShouldVisible: Boolean, loaderShouldVisible: Boolean) {
        searchResultList.visibility = if (listShouldVisible) View.VISIBLE else View.GONE
        loadingView.visibility = if (loaderShouldVisible) View.VISIBLE else View.GONE
    }
}

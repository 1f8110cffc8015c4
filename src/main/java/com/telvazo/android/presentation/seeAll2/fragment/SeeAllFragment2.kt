/*
 * Shows paged catalogue search results in a three-column grid. The query comes from the fragment
 * arguments and the data from the injected view model. onCreateView builds the binding by hand,
 * and onViewCreated sets up the list. The list holds a Section that shows eight placeholder cells
 * until pagingGroup has items. A collector of pagingGroup's load-state snapshots switches between
 * the list, the empty state and the error state. search() then feeds each PagingData from the view
 * model into pagingGroup. So onCreate must run before onCreateView, and onViewCreated must set
 * pagingGroup before search() collects.
 */
package com.telvazo.android.presentation.seeAll2.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.support.BaseFragment
import app.support.FragmentSeeAll2Binding
import app.support.GridSpacingDecoration2
import app.support.MenuConfig
import app.support.PagingGroupAdapter
import app.support.PlaceholderGridModel
import app.support.SearchResultPlaceholderDelegate
import app.support.ViewBindingItem2
import androidx.paging.PagingData
import androidx.viewbinding.ViewBinding
import app.support.BaseListItem
import app.support.SeeAllViewModel2
import com.telvazo.android.R
import com.telvazo.common.views.AlohaBasedEmptyStateWithButton
import com.xwray.groupie.GroupAdapter
import app.support.ListItemViewHolder
import com.xwray.groupie.Section
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SeeAllFragment2 : BaseFragment() {

    @Inject
    lateinit var seeAllViewModel2: SeeAllViewModel2

    lateinit var binding: FragmentSeeAll2Binding
    /**
     * Built in onCreate with a span count of 3, so each grid row holds three cells; onViewCreated
     * attaches it to the list.
     */
    lateinit var searchResultsLayoutManager: GridLayoutManager
    /**
     * Assigned in onViewCreated; the snapshot collector, the retry button and the search collector
     * all read it, so none of them may run before that assignment.
     */
    internal lateinit var pagingGroup: PagingGroupAdapter
    /**
     * Created with the fragment rather than with its view, so the same adapter outlives a
     * destroyed view and is reused when the view is rebuilt.
     */
    val adapter = GroupAdapter<ListItemViewHolder>()
    /**
     * Keeps the running search so that each call to search() cancels the previous collection
     * before starting a new one.
     */
    private var searchJob: Job? = null

    lateinit var fragmentSearchType: String
    var catalogueType: String? = null
    var tags: String? = null
    var genres: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchResultsLayoutManager = GridLayoutManager(
            requireContext(),
            3,
        )
        // requireArguments throws if the fragment was given no arguments. A missing "searchType"
        // falls back to "all", while the other three values stay null and are passed on as they
        // are.
        fragmentSearchType = requireArguments().getString("searchType") ?: "all"
        catalogueType = requireArguments().getString("catalogueType")
        tags = requireArguments().getString("tags")
        genres = requireArguments().getString("genres")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_see_all_2, container, false)
        // Look up each required child view and report the first one that is missing
        var id = R.id.list_search_empty_state
        val listSearchEmptyState = ViewBindings.findChildViewById<AlohaBasedEmptyStateWithButton>(view, id)
        // id is reassigned before each lookup, so when any lookup returns null the throw below
        // names exactly the view that was not found.
        if (listSearchEmptyState != null) {
            id = R.id.list_search_error_state
            val listSearchErrorState = ViewBindings.findChildViewById<AlohaBasedEmptyStateWithButton>(view, id)
            if (listSearchErrorState != null) {
                id = R.id.list_search_info
                val listSearchInfo = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (listSearchInfo != null) {
                    // The root view is cast to FrameLayout, so the layout's root must be one or
                    // this cast throws.
                    binding = FragmentSeeAll2Binding(
                        view as FrameLayout,
                        listSearchEmptyState,
                        listSearchErrorState,
                        listSearchInfo,
                    )
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.listSearchInfo.layoutManager = searchResultsLayoutManager
        binding.listSearchInfo.adapter = adapter

        binding.listSearchInfo.addItemDecoration(
            GridSpacingDecoration2(
                resources.getDimensionPixelSize(R.dimen.dimen_12dp),
            ),
        )

        // Clearing first keeps a rebuilt view from holding a second copy of the section alongside
        // the old one.
        adapter.clear()

        pagingGroup = PagingGroupAdapter(
            SearchResultPlaceholderDelegate(),
        )

        // Eight placeholder cells fill two full rows of three plus two cells of a third row.
        val catalogue = Section()
        catalogue.add(PlaceholderGridModel())
        catalogue.add(PlaceholderGridModel())
        catalogue.add(PlaceholderGridModel())
        catalogue.add(PlaceholderGridModel())
        catalogue.add(PlaceholderGridModel())
        catalogue.add(PlaceholderGridModel())
        catalogue.add(PlaceholderGridModel())
        catalogue.add(PlaceholderGridModel())

        val section = Section()
        section.add(pagingGroup)
        // Placeholder items shown while the section has no content
        section.setPlaceholder(catalogue)

        adapter.add(section)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle stops collecting when the view drops below STARTED and
                // restarts it on return. collectLatest cancels handling of an older snapshot once
                // a newer one arrives.
                pagingGroup.snapshotFlow.collectLatest { snapshot ->

                    val refreshState = snapshot.refresh
                    val prependState = snapshot.prepend
                    val appendState = snapshot.append

                    // Branch order sets priority: a refresh error wins over an append error, and a
                    // prepend error falls through to the else branch. For example, with refresh
                    // NotLoading and append Error, the error view replaces the list even though
                    // earlier pages loaded.
                    when {
                        refreshState is LoadState.Error -> {
                            binding.listSearchErrorState.showErrorState(refreshState.error)
                            updateTabVisibility(TabState.ERROR)
                        }

                        appendState is LoadState.Error -> {
                            binding.listSearchErrorState.showErrorState(appendState.error)
                            updateTabVisibility(TabState.ERROR)
                        }

                        else -> {
                            // When refresh is not Loading, the item count picks the view: 0 items
                            // gives EMPTY and 12 items give SUCCESS. When refresh is Loading, this
                            // is skipped and LOADING is applied at the end of the branch.
                            if (refreshState !is LoadState.Loading) {
                                updateTabVisibility(
                                    if (pagingGroup.size() > 0) TabState.SUCCESS else TabState.EMPTY,
                                )
                            }

                            // Loading indicators above and below the results while pages load
                            if (prependState is LoadState.Loading) {
                                // A new header item is set for every snapshot in which prepend is
                                // Loading, and it is removed as soon as prepend leaves that state.
                                section.setHeader(ViewBindingItem2(1))
                            } else {
                                section.removeHeader()
                            }

                            if (appendState is LoadState.Loading) {
                                section.setFooter(ViewBindingItem2(1))
                            } else {
                                section.removeFooter()
                            }
                            if (refreshState is LoadState.Loading) {
                                updateTabVisibility(TabState.LOADING)
                            }
                        }
                    }
                }
            }
        }

        binding.listSearchEmptyState.setupButton(
            requireContext().getString(R.string.see_all_no_result_cta),
        ) {
            // The empty-state button leaves this screen by navigating back up, instead of starting
            // another search.
            findNavController().navigateUp()
        }

        // Retry loads the failed pages of the search again.
        binding.listSearchErrorState.setupButton(
            requireContext().getString(R.string.retry),
        ) {
            pagingGroup.pagingData.retry()
        }

        // Started last, so that the section, pagingGroup and snapshot collector already exist when
        // the first PagingData arrives.
        search()
    }

    override fun setupToolbar(): MenuConfig? {
        val builder = MenuConfig.Builder()
        builder.menuResId = -1
        return builder.build()
    }

    private fun search() {
        searchJob?.cancel()
        // Launched in the fragment's lifecycleScope rather than the view's, so collection goes on
        // while the view is destroyed. It ends only when the fragment is destroyed or search()
        // runs again.
        searchJob = lifecycleScope.launch {
            seeAllViewModel2.searchCatalogue(catalogueType, tags, genres, fragmentSearchType)
                .collect(PagingDataCollector(this@SeeAllFragment2))
        }
    }

    /**
     * Forwards every page of grid items emitted by the view model to pagingGroup.
     */
    private class PagingDataCollector(
        private val fragment: SeeAllFragment2,
    ) : FlowCollector<PagingData<BaseListItem<out ViewBinding>>> {
        /**
         * Reads fragment.pagingGroup at each emission, so the pagingGroup that onViewCreated last
         * assigned receives the data.
         */
        override suspend fun emit(value: PagingData<BaseListItem<out ViewBinding>>) {
            fragment.pagingGroup.submitData(value)
        }
    }

    /**
     * LOADING and SUCCESS give the same visibility; only the list is shown in both.
     */
    enum class TabState {
        LOADING,
        SUCCESS,
        EMPTY,
        ERROR,
    }

    /**
     * In every state exactly one of the empty state, the error state and the result list is
     * visible.
     */
    private fun updateTabVisibility(state: TabState) {
        when (state) {
            TabState.LOADING -> {
                binding.listSearchEmptyState.isVisible = false
                binding.listSearchErrorState.isVisible = false
                binding.listSearchInfo.isVisible = true
            }

            TabState.SUCCESS -> {
                binding.listSearchEmptyState.isVisible = false
                binding.listSearchErrorState.isVisible = false
                binding.listSearchInfo.isVisible = true
            }

            TabState.EMPTY -> {
                binding.listSearchEmptyState.isVisible = true
                binding.listSearchErrorState.isVisible = false
                binding.listSearchInfo.isVisible = false
            }

            TabState.ERROR -> {
                binding.listSearchEmptyState.isVisible = false
                binding.listSearchErrorState.isVisible = true
                binding.listSearchInfo.isVisible = false
            }
        }
    }
}

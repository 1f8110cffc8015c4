/*
 * Shows one explore tab inside its parent ExploreFragment: a filter chip carousel above a
 * 12-column grid of paged items, with shimmer placeholders, swipe-to-refresh, optional sticky date
 * headers and analytics logging. onAttach takes the parent's shared view pool. onCreate obtains a
 * view model scoped to the parent and one scoped to this fragment. onCreateView binds the views by
 * hand. onViewCreated wires the chips, list and refresh, then starts collectors tied to the view
 * lifecycle. A refresh emits triggers to both view models and waits for the paging refresh load
 * state to leave Loading before it hides the spinner.
 */
package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.Dispatchers
import app.support.AnalyticsEvent
import app.support.AnalyticsEvent13
import app.support.AnalyticsEvent14
import app.support.AnalyticsEvent15
import app.support.AnalyticsEvent16
import app.support.AppHelpers
import app.support.AuthSession
import app.support.LogHub
import app.support.ExploreFragmentBinding
import app.support.FilterChipItem
import app.support.FormattingKt
import app.support.EventSink
import app.support.GroupItem
import app.support.InjectorProvider
import app.support.InsetItemDecoration
import app.support.ListItemViewHolder
import app.support.MiscAnalyticsEvent
import app.support.ObjectProvider
import app.support.PagingGroupAdapter
import app.support.PerformerRecommendationItem
import app.support.PortraitShimmerAdapter
import app.support.ShimmerItem
import app.support.StickyHeaderDecoration
import app.support.ViewFinder2
import app.support.ViewModelFactory2
import app.support.putSourceExtras
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.auth.ui.AuthenticationActivity
import com.telvazo.android.data.models.home.ExploreTabObject
import com.telvazo.android.presentation.foryou.GenreRecommendationViewModel
import com.telvazo.android.presentation.foryou.editdialog.displayEditForYouDialog
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem
import com.telvazo.android.presentation.home.view.FilterCarouselView
import com.telvazo.android.presentation.home.viewmodel.ExploreTabViewModel
import com.telvazo.android.presentation.home.viewmodel.ExploreViewModel
import com.telvazo.android.presentation.home.viewmodel.SharedViewModel2
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Instrumented
class ExploreTabFragment : Fragment(), InjectorProvider, TraceFieldInterface {

    /**
     * Assigned in onViewCreated; countItemRows and the shouldShowEmptyState flow read it, so
     * neither may run before the view is set up.
     */
    private lateinit var groupAdapter: GroupAdapter<ListItemViewHolder>

    /**
     * Shared with sibling tabs because it is scoped to the parent fragment; exploreTabViewModel is
     * scoped to this fragment.
     */
    internal lateinit var exploreViewModel: ExploreViewModel
    internal lateinit var exploreTabViewModel: ExploreTabViewModel

    private var tabObject: ExploreTabObject? = null

    /**
     * Ids of the selected filter chips, recomputed on every chip change and written to the saved
     * state only when non-empty.
     */
    internal var selectedFilterIds: IntArray? = null

    internal val genreRecommendationViewModel: GenreRecommendationViewModel by activityViewModels()

    /**
     * Paged group whose snapshotFlow supplies the refresh load state used by the empty-state,
     * error, filter and refreshing logic.
     */
    internal val exploreStateHolder = PagingGroupAdapter(ShimmerItem())

    /**
     * Holds the paged group; onViewCreated gives it a placeholder of four shimmer rows, which
     * Groupie shows while the section has no content.
     */
    private val performersLiveData: Section = Section()
        .apply {
            add(exploreStateHolder)
        }

    /**
     * Added after the performers section, so anything placed in it appears below the paged items.
     */
    private val loadingLiveData: Section = Section()

    // Emits true once loading finished without any item to show
    private val shouldShowEmptyState = exploreStateHolder.snapshotFlow
        .map { it.refresh is LoadState.NotLoading && groupAdapter.itemCount == 0 }
        .distinctUntilChanged()

    /**
     * Non-null only between onCreateView and onDestroyView; the `!!` uses below rely on that.
     */
    internal var binding: ExploreFragmentBinding? = null

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelProvider: ViewModelFactory2<ExploreTabViewModel>

    @Inject
    lateinit var goPlayEventsTracker: EventSink

    @Inject
    lateinit var preferenceStore: ObjectProvider

    /**
     * Set by chip selection and deselection. filterSelectedFlow reads it only when a new paging
     * snapshot arrives, not when it changes.
     */
    internal var filterChanged: Boolean = false

    val filterSelectedFlow = exploreStateHolder.snapshotFlow.map {
        it.refresh is LoadState.NotLoading && filterChanged
    }

    /**
     * Starts at false, and combinedFlow needs it to be true before it asks for a scroll to the
     * top.
     */
    val filterSelectedState = MutableStateFlow(false)

    /**
     * Emptied when the view is destroyed and on every manual refresh.
     */
    internal val subscriptions: MutableSet<Any> = mutableSetOf()

    internal val sharedViewModel2: SharedViewModel2 by activityViewModels()

    /**
     * Read once from the app preferences when the fragment is constructed.
     */
    private val initialForYouState =
        GoPlay.instance.preferences.getBoolean("foryou_state", false)

    /**
     * When true and the user is signed in, onViewCreated selects the For You chip and then clears
     * the flag, so the selection happens only once per instance.
     */
    private var forYouEnabled: Boolean = initialForYouState

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    // Required by the New Relic instrumentation
    override fun _nr_setTrace(trace: Trace?) {
    }

    private lateinit var sharedRecycledViewPool: RecyclerView.RecycledViewPool

    /**
     * Injection runs before super.onAttach. The parent must be an ExploreFragment, otherwise this
     * throws; the filter chips and the grid reuse its pool of view holders.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        val parent = requireParentFragment() as? ExploreFragment
            ?: throw IllegalStateException("fragment passed to this argument must be a ExploreFragment instance")
        sharedRecycledViewPool = parent.sharedRecycledViewPool
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracing calls ignore a NoSuchFieldError thrown by enterMethod; exitMethod is called
        // before onCreate returns.
        TraceMachine.startTracing("ExploreTabFragment");
        try {
            TraceMachine.enterMethod(null, "ExploreTabFragment#onCreate", null);
        } catch (e: java.lang.NoSuchFieldError) {
        }
        super.onCreate(savedInstanceState)
        exploreViewModel =
            ViewModelProvider(requireParentFragment())[ExploreViewModel::class.java]
        exploreTabViewModel =
            ViewModelProvider(this, viewModelProvider)[ExploreTabViewModel::class.java]
        // With no saved state, the For You preselection comes from the stored preference. After a
        // restore, the flag keeps its current value.
        if(savedInstanceState == null){
            forYouEnabled = initialForYouState
        }
        TraceMachine.exitMethod();
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            TraceMachine.enterMethod(null, "ExploreTabFragment#onCreateView", null);
        } catch (e: java.lang.NoSuchFieldError) {
        }
        val root = inflater.inflate(R.layout.explore_main_fragment, container, false)
        // Holds the id currently being looked up, so the exception names the first missing view.
        // For example, if filter_view is found but root_recycler is not, the message names
        // root_recycler.
        var missingId = R.id.filter_view
        val filterView = ViewFinder2.findChildViewById<View>(R.id.filter_view, root) as FilterCarouselView?
        if (filterView != null) {
            missingId = R.id.root_recycler
            val rootRecycler = ViewFinder2.findChildViewById<View>(R.id.root_recycler, root) as RecyclerView?
            if (rootRecycler != null) {
                missingId = R.id.swipe_refresh
                val swipeRefresh = ViewFinder2.findChildViewById<View>(R.id.swipe_refresh, root) as SwipeRefreshLayout?
                if (swipeRefresh != null) {
                    val layout = root as ConstraintLayout
                    binding = ExploreFragmentBinding(layout, filterView, rootRecycler, swipeRefresh)
                    TraceMachine.exitMethod();
                    return layout
                }
            }
        }
        // Reached only when one of the three views is missing; on this path exitMethod is never
        // called.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Removes the adapter, the chip listener and the scroll listener while the binding still
     * exists, then clears the binding after super.
     */
    override fun onDestroyView() {
        binding!!.apply {
            rootRecycler.adapter = null
            filterView.setEventListener(null)
            rootRecycler.removeOnScrollListener(scrollListener)
        }

        subscriptions.clear()

        super.onDestroyView()
        binding = null
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A null or empty selection is not saved, so a restored fragment then reads null for the
        // key.
        if (selectedFilterIds?.isNotEmpty() == true) {
            outState.putIntArray("SavedSelectedFilterIds", selectedFilterIds)
        }
    }

    /**
     * Rows needed when each paged item takes one of the spanCount columns, rounded up. With 25
     * items and 12 columns, (25 + 11) / 12 gives 3. StickyHeaderDecoration calls this as its row
     * counter.
     */
    suspend fun countItemRows(): Int {
        val size = exploreStateHolder.size()
        val spanCount = groupAdapter.spanCount
        var count = 0

        withContext(Dispatchers.Default) {
            count = (size + spanCount - 1) / spanCount
        }

        return count
    }

    /**
     * The recommendation flow is handed over before anything else. The tab object and its tab must
     * both be present in the arguments, otherwise IllegalStateException is thrown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        exploreTabViewModel.setRecommendationPerformersFlow(sharedViewModel2.recommendationPerformers.asFlow())

        tabObject = requireArguments().getParcelable("tabObjectKey")

        tabObject?.let { tabObject ->

            tabObject.tab?.let { tab ->
                if (savedInstanceState != null) {
                    // The restored ids are replaced the next time the carousel reports a change to
                    // its items.
                    selectedFilterIds =
                        savedInstanceState.getIntArray("SavedSelectedFilterIds")
                }

                // The For You chip is preselected only when an access token is present. Without
                // one the flag stays set.
                if (forYouEnabled) {
                    val accessToken = AuthSession.getAccessToken()
                    LogHub.verbose("accessToke isNull or blank: ${accessToken.isNullOrBlank()}")
                    if(!accessToken.isNullOrBlank()){
                        binding!!.filterView.selectForYou()
                        forYouEnabled = false
                    }
                }

                // The enableGrouping argument is stored on the tab view model and also decides
                // whether sticky date headers are attached below.
                val groupByDate = requireArguments().getBoolean("enableGrouping", false)
                exploreTabViewModel.groupByDate = groupByDate

                binding!!.swipeRefresh.apply {
                    setProgressBackgroundColorSchemeResource(R.color.colorPrimary)
                    setColorSchemeResources(
                        R.color.goplay_pink
                    )
                    // The spinner is switched on explicitly. updateRefreshingState switches it off
                    // again.
                    setOnRefreshListener {
                        isRefreshing = true
                        refreshAfterTriggerSwipeRefresh()
                    }
                }
                binding!!.filterView.run {
                    binding.filterRecycler.setRecycledViewPool(sharedRecycledViewPool)
                    // Every change to the chips is pushed to the tab view model, and the ids of
                    // the selected chips are taken from the same list.
                    setOnItemsChangedListener {
                        exploreTabViewModel.filterItems.value = it
                        selectedFilterIds = it.filter {
                            it.selected
                        }.map {
                            it.id.toInt()
                        }.toIntArray()
                    }
                    setEventListener(object : FilterCarouselView.FilterEventListener {
                        // Returns true exactly when there is no access token, after starting the
                        // sign-in flow; returns false for a signed-in user.
                        override fun isSelectable(): Boolean {
                            val accessToken = AuthSession.getAccessToken()
                            LogHub.verbose("accessToke isNull or blank: ${accessToken.isNullOrBlank()}")
                            if (accessToken.isNullOrBlank()) {
                                startAuthentication("for_you")
                                return true
                            } else {
                                return false
                            }
                        }

                        // Logs the titles of all cleared chips joined by commas, for example
                        // "Music,Gaming".
                        override fun onFilterSelectionCleared(items: ArrayList<FilterChipItem>) {
                            logEvent(
                                AnalyticsEvent15(
                                    items.joinToString(",") {
                                        it.title
                                    },
                                    12,
                                    0
                                )
                            )
                        }

                        // Chips with a sticker icon also log the account id, or an empty string
                        // when there is none.
                        override fun onItemSelected(item: FilterChipItem) {
                            filterChanged = true
                            logEvent(
                                MiscAnalyticsEvent(
                                    item.title,
                                    6
                                )
                            )
                            if(item.hasStickerIcon()){
                                logEvent(AnalyticsEvent13(
                                    AuthSession.getAccountId() ?: "",
                                    3
                                ))
                            }
                        }

                        override fun onItemDeselected(item: FilterChipItem) {
                            filterChanged = true
                            logEvent(
                                AnalyticsEvent14(
                                    item.title,
                                    6
                                )
                            )
                        }

                        // A signed-in user gets the edit dialog, which refreshes the tab when it
                        // finishes. Otherwise sign-in starts.
                        override fun onForYouLongPressed() {
                            val accessToken = AuthSession.getAccessToken()
                            LogHub.verbose("accessToke isNull or blank: ${accessToken.isNullOrBlank()}")
                            if (!accessToken.isNullOrBlank()) {
                                this@ExploreTabFragment.displayEditForYouDialog {
                                    refreshAfterTriggerSwipeRefresh()
                                }
                            } else {
                                startAuthentication("for_you")
                            }
                        }
                    })
                }

                // Twelve spans let each item choose its width in twelfths through the adapter's
                // spanSizeLookup.
                groupAdapter = GroupAdapter<ListItemViewHolder>().apply {
                    spanCount = 12
                }

                val spanCount = groupAdapter.spanCount
                val layoutManager = GridLayoutManager(requireContext(), spanCount);
                layoutManager.spanSizeLookup = groupAdapter.spanSizeLookup
                layoutManager.isItemPrefetchEnabled = true
                layoutManager.initialPrefetchItemCount = 10

                // The row counter suspends and runs countItemRows, which reads exploreStateHolder
                // and groupAdapter.
                val stickyHeaderDecoration = StickyHeaderDecoration {
                    countItemRows()
                }
                binding!!.rootRecycler.apply {
                    setRecycledViewPool(sharedRecycledViewPool)
                    this.layoutManager = layoutManager
                    adapter = groupAdapter
                    val spacing = resources.getDimensionPixelSize(R.dimen.default_item_between_padding)
                    addItemDecoration(InsetItemDecoration(spacing))
                    // Sticky date headers are only attached when grouping is enabled
                    if (groupByDate && stickyHeaderDecoration.recyclerView != this) {
                        // Before attaching, the decoration is removed from any RecyclerView it was
                        // on before, and its data observer is unregistered from that view's
                        // adapter.
                        stickyHeaderDecoration.recyclerView?.let { previous ->
                            previous.removeItemDecoration(stickyHeaderDecoration)
                            previous.adapter?.unregisterAdapterDataObserver(stickyHeaderDecoration.adapterDataObserver)
                        }
                        stickyHeaderDecoration.recyclerView = this
                        // The adapter was set a few lines above, so this check passes; the
                        // decoration needs it to register its data observer.
                        val attachedAdapter = adapter
                            ?: throw IllegalStateException("Make sure adapter is already set before attach this ItemDecoration to RecyclerView")
                        addItemDecoration(stickyHeaderDecoration)
                        attachedAdapter.registerAdapterDataObserver(stickyHeaderDecoration.adapterDataObserver)
                    }
                    addOnScrollListener(scrollListener)
                    // Declares that the RecyclerView's own size does not depend on adapter
                    // changes.
                    setHasFixedSize(true)
                }

                exploreTabViewModel.tabType.value = tab

                // Shimmer rows shown while the first page is loading
                val loadingGroupAdapter = Section().apply {
                    repeat(4) {
                        add(PortraitShimmerAdapter())
                    }
                }
                // Both sections are added in order: paged content, then the loading section.
                performersLiveData.setPlaceholder(loadingGroupAdapter)
                groupAdapter.add(performersLiveData)
                groupAdapter.add(loadingLiveData)

                // The lambda parameter names do not match the order of the flows. The result is
                // exploreTabViewModel.hasResults AND filterSelectedState; the empty-state value
                // only causes a recomputation. True results scroll the list to the top.
                val combinedFlow = combine(
                    shouldShowEmptyState,
                    exploreTabViewModel.hasResults,
                    filterSelectedState
                ) { hasResults, shouldShowTabRow, filterSelected ->
                    shouldShowTabRow && filterSelected
                }.distinctUntilChanged()

                // Emits the error of each new refresh load state, or null when that state is not
                // an error. Only a change of the refresh state produces an emission.
                val refreshErrorFlow = exploreStateHolder.snapshotFlow
                    .distinctUntilChangedBy { it.refresh }
                    .map { it.refresh }
                    .map { (it as? LoadState.Error)?.error }


                // Applies a pending filter selection from the shared view model only when it
                // belongs to this tab, comparing against an empty string if the tab id is null. It
                // then sets mutableStateSource to null.
                exploreViewModel.stateFlow.value?.let {
                    if (it.first == (tabObject.id?.let {
                            it
                        } ?: "")) {
                        val filters = it.second
                        binding!!.filterView.apply {
                            // When chips already exist, each chip is selected exactly when its
                            // value is in the filters. For example, with filters ["music"], only
                            // the "music" chip stays selected. With no chips yet, the ids are kept
                            // in pendingSelectedIds.
                            if (items.isNotEmpty()) {
                                setItems(items.map { item ->
                                    if (filters.contains(item.value)) item.copyWithSelected(true) else item.copyWithSelected(false)
                                })
                            } else {
                                pendingSelectedIds = filters
                            }
                        }
                        exploreViewModel.mutableStateSource.value = null
                    }
                }

                viewLifecycleOwner.lifecycleScope.launch {
                    // The four collectors are cancelled when the view drops below STARTED and are
                    // started again on the next start.
                    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        launch {
                            combinedFlow.collect { showEmptyState ->
                                if (showEmptyState) binding!!.rootRecycler.scrollToPosition(0)
                            }
                        }
                        launch { collectPerformers(this) }
                        // The filter chips from the explore feed's filters: the tab's list loads once they arrive.
                        launch { FilterResultsObserver(this@ExploreTabFragment)() }
                        // A refresh that ends in an error stops the swipe spinner.
                        launch {
                            refreshErrorFlow.collect { error ->
                                if (error != null) binding!!.swipeRefresh.isRefreshing = false
                            }
                        }
                    }
                }

                viewLifecycleOwner.lifecycleScope.launch {
                    // On every resume, the fragment waits for an ongoing refresh to finish and
                    // then clears the spinner.
                    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        updateRefreshingState()
                    }
                }
            }
                ?: throw IllegalStateException("TabObject must be provided")
        } ?: throw IllegalStateException("TabObject must be provided")
    }

    /**
     * Logs downward scrolls only. The offset is recorded when a drag starts and compared once
     * scrolling settles. For example, a drag from 300 that settles at 1200 logs (300, 1200).
     * Scrolling back up logs nothing.
     */
    private val scrollListener =
        object : RecyclerView.OnScrollListener() {
            var lastOffset = 0;
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when(newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // A settle without a preceding drag compares against the last recorded
                        // offset, which is 0 at first.
                        val offset = recyclerView.computeVerticalScrollOffset();
                        if(offset > lastOffset){
                            logEvent(AnalyticsEvent15(lastOffset, offset))
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        lastOffset = recyclerView.computeVerticalScrollOffset()
                    }
                }
            }
        }

    /**
     * Only event items and performer recommendation items are handled; any other item throws
     * IllegalStateException.
     */
    internal fun handleUiEvent(item: GroupItem<*>) {
        if (item is PerformerRecommendationItem) {
            logEvent(AnalyticsEvent16(item.performer.username.toString(), 5))
        }

        val appLink = when (item) {
            is EventItem<*> -> item.eventAppLink
            is PerformerRecommendationItem -> item.performer.cta?.applink
            else -> throw IllegalStateException()
        }
        val webLink = when (item) {
            is EventItem<*> -> item.performerWebLink
            is PerformerRecommendationItem -> item.performer.cta?.weblink
            else -> throw IllegalStateException()
        }

        // Without an app link the method returns and opens nothing, although a performer tap has
        // already been logged. The web link is passed along even when it is null.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appLink ?: return))
        intent.putExtra("KEY_PERFORMER_WEBLINK", webLink)
        intent.putExtra("KEY_CALL_SOURCE", "Watch Now")
        startActivity(intent)
    }

    // Waits until the refresh triggered by the user has finished loading
    private suspend fun updateRefreshingState() {
        // Skips the first distinct refresh state and then waits while the states stay Loading. The
        // sequence NotLoading, Loading, NotLoading ends at the second NotLoading. If the state
        // after the skipped one is not Loading, the wait ends at once.
        exploreStateHolder.snapshotFlow
            .distinctUntilChangedBy { it.refresh }
            .drop(1)
            .takeWhile { it.refresh is LoadState.Loading }
            .flowOn(Dispatchers.Default)
            .collect()
        // Runs only after the wait finishes. If the refresh state never changes again, it runs
        // only when the coroutine is cancelled.
        binding!!.swipeRefresh.isRefreshing = false
    }

    fun startAuthentication(source: String) {
        val intent =
            Intent(requireContext(), AuthenticationActivity::class.java)
        intent.putSourceExtras("Home Page - Live Stream Tab", source)
        // The request is started on the host activity with request code 922, so the activity
        // receives the result.
        requireActivity().startActivityForResult(intent, 922)
    }

    fun logEvent(event: AnalyticsEvent) = goPlayEventsTracker.track(event)

    /**
     * Emits to the parent's refresh and token flows and to the tab's own refresh flow. It then
     * waits, in the view's lifecycle scope, for the refresh to finish, so the wait is cancelled
     * along with the view.
     */
    fun refreshAfterTriggerSwipeRefresh() {
        exploreViewModel.refreshTrigger.tryEmit(Unit)
        exploreViewModel.tokenRefreshFlow.tryEmit(Unit)
        exploreTabViewModel.refreshTrigger.tryEmit(Unit)
        subscriptions.clear()
        viewLifecycleOwner.lifecycleScope.launch {
            updateRefreshingState()
        }
    }

    companion object {
        const val NO_INDEX = 0
    }
}

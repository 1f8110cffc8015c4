/*
 * Turns the explore tab's type and selected filter chips into a cached paged list of display
 * items, loaded through ExploreRepository. A refresh trigger or a change of tab or filters
 * restarts the query. Each resulting PagingData is mapped to group items, optionally split by day
 * with date headers, and then given a recommendation row and ad slots at fixed positions. The
 * mapping steps share two mutable values, lastGroupDate and insertCount, which carry state from
 * page to page of one list and are reset whenever a new list starts.
 * setRecommendationPerformersFlow must be called before pages are built for the recommendation row
 * to receive data.
 */
package com.telvazo.android.presentation.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.flatMap
import androidx.paging.insertFooterItem
import androidx.paging.insertSeparators
import androidx.paging.map
import app.support.CatalogItemMapper2
import app.support.CatalogCardMapper
import app.support.DateHeaderItem
import app.support.ExploreBannerItem
import app.support.FilterChipItem
import app.support.FormattingKt
import app.support.GroupItem
import app.support.PortraitEventItem
import app.support.PerformerRecommendationItem
import app.support.RecommendationPerformerContract
import app.support.Resource
import app.support.SponsorAdItem
import com.telvazo.android.data.models.explore.CatalogItem
import com.telvazo.android.data.models.recommendationperformer.RecommendationPerformer
import com.telvazo.android.data.repo.explore.repo.ExploreRepository
import com.telvazo.android.presentation.home.fragment.exploretab.item.RecommendationPerformerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class ExploreTabViewModel @Inject constructor(
    private val exploreRepository: ExploreRepository,
    private val recommendationPerformerContract: RecommendationPerformerContract,
) : ViewModel() {


    /**
     * Holds the selected chip values split by kind; because these are data classes compared by
     * value, the three lists decide whether a new query runs.
     */
    data class AppliedFilters(
        val commonFilters: List<String>,
        val genres: List<String>,
        val keywords: List<String>
    ) {
        override fun toString(): String {
            return "AppliedFilters(commonFilters=${commonFilters.joinToString(",")}, genres=${genres.joinToString(",")}, keywords=${keywords.joinToString(",")})"
        }
    }

    data class ExploreRepositoryParams(
        val tabType: String,
        val appliedFilters: AppliedFilters
    ) {
        override fun toString(): String {
            return "ExploreRepositoryParams(tabType=$tabType, appliedFilters=$appliedFilters)"
        }
    }


    /**
     * One buffered slot with DROP_OLDEST lets tryEmit succeed without suspending, so triggers
     * arriving faster than they are handled collapse into the latest one.
     */
    val refreshTrigger = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val tabType = MutableStateFlow("")
    val filterItems = MutableStateFlow<List<FilterChipItem>>(emptyList())
    /**
     * Lets an empty chip list through _appliedFilters; catalogPages sets it back to false when the
     * next query starts.
     */
    var allowEmptyResults = false
    /**
     * Empty chip lists are held back unless allowEmptyResults is set. Selected chips are folded by
     * valueType: for example, selected g:rock and kw:live give genres [rock], keywords [live] and
     * commonFilters []. Unknown types and unselected chips are ignored.
     */
    private val _appliedFilters = filterItems.filter {
        it.isNotEmpty() || allowEmptyResults
    }.map { filters ->
        filters.filter { it.selected }.fold(AppliedFilters(emptyList(), emptyList(), emptyList())) { acc, item ->
            when (item.valueType) {
                "g" -> acc.copy(genres = acc.genres + item.value)
                "kw" -> acc.copy(keywords = acc.keywords + item.value)
                "cf" -> acc.copy(commonFilters = acc.commonFilters + item.value)
                else -> acc
            }
        }

    }.flowOn(Dispatchers.Default)

    /**
     * Emits true when at least one chip is selected; empty chip lists emit nothing.
     */
    val hasResults = filterItems.filter { it.isNotEmpty() }.map { filters ->
        filters.any { it.selected }
    }.flowOn(Dispatchers.Default)
    /**
     * Read each time a new PagingData arrives, so a change applies from the next list on.
     */
    var groupByDate = false

    /**
     * Day of the last header emitted, kept across pages so that a day spanning two pages gets one
     * header; epochStart means no header yet.
     */
    val lastGroupDate = MutableStateFlow(epochStart)
    /**
     * Counts the events and header steps seen by insertInline in the current list, and decides
     * where the ad and the recommendation row go.
     */
    var insertCount = 0


    /**
     * The ad unit depends on the current tab, read at the moment the slot is built.
     */
    private fun createAdSlot() = when (tabType.value) {
        "upcoming" -> SponsorAdItem("/AD_NETWORK_CODE/GoPlay/Mobile/Live/Scheduled/Top")
        else -> SponsorAdItem("/AD_NETWORK_CODE/GoPlay/Mobile/Live/WatchNow/Top")
    }

    /**
     * Emits nothing until replaced by setRecommendationPerformersFlow. Each
     * RecommendationPerformerItem captures the flow held when it is built, so later replacements
     * do not reach rows already inserted.
     */
    private var recommendationPerformers: Flow<List<PerformerRecommendationItem>> = flow<List<PerformerRecommendationItem>> {

    }

    fun setRecommendationPerformersFlow(performersFlow: Flow<Resource<List<RecommendationPerformer>>>) {
        // Resources without data are skipped.
        recommendationPerformers = performersFlow.mapNotNull { resource ->
            resource.data?.map { performer -> PerformerRecommendationItem(performer) }
        }
    }

    /**
     * Waits for both inputs. distinctUntilChanged compares the params by value, so re-emitting the
     * same tab and filters does not start a new query.
     */
    private val _combinedParams = combine(_appliedFilters, tabType) { filters, tabType ->
        ExploreRepositoryParams(
            tabType = tabType,
           appliedFilters = filters
        )
    }.distinctUntilChanged()

    /**
     * onStart gives an initial emission, so the first load needs no trigger. Each trigger starts a
     * fresh collection of _combinedParams whose distinctUntilChanged starts anew, so the current
     * params are emitted again and the query reruns even when nothing changed.
     */
    private val _refreshes = refreshTrigger.onStart {
        emit(Unit)
    }.flatMapLatest {
        _combinedParams
    }

    // Emits whenever a refresh or a filter change should restart the date grouping.
    private val _groupDates = merge(refreshTrigger, filterItems.map { }).mapLatest {
        lastGroupDate.value
    }.distinctUntilChanged().filter {
        it != epochStart
    }


    /**
     * flatMapLatest cancels the previous repository flow on every new params value; cachedIn keeps
     * the transformed pages for all collectors within viewModelScope.
     */
    val catalogPages = _refreshes.flatMapLatest { params ->
        allowEmptyResults = false
        exploreRepository.getCatalogsForTab(
            params.tabType,
            params.appliedFilters.genres,
            params.appliedFilters.keywords,
            params.appliedFilters.commonFilters
        )
    }.map { pagingData ->
        // Each new list starts its own header dates and inline positions.
        lastGroupDate.value = epochStart
        insertCount = 0
        var groupItems: PagingData<GroupItem<*>> = pagingData.map { catalogItem -> mapCatalogItem(catalogItem) }
        if (groupByDate) {
            groupItems = groupItems.flatMap { groupItem -> groupItem.expandByDate() }
        }
        // Runs after the date expansion, so that headers are counted by insertInline.
        val inlinedItems = groupItems.flatMap { groupItem -> groupItem.insertInline() }
        // insertCount is read once the last page of this list has been inlined.
        inlinedItems.insertSeparators { _, after -> if (after == null && insertCount == 3) createAdSlot() else null }
    }.cachedIn(viewModelScope)

    /**
     * The fallback mapper's result is cast, so it must return a GroupItem.
     */
    private fun mapCatalogItem(catalogItem: CatalogItem): GroupItem<*> = when (catalogItem) {
        is CatalogItem.Banner -> ExploreBannerItem(catalogItem)
        is CatalogItem.Card -> CatalogCardMapper.convertItem(catalogItem)
        else -> CatalogItemMapper2.INSTANCE.convertItem(catalogItem) as GroupItem<*>
    }

    // Puts a date header before the first event of each new day.
    private fun GroupItem<*>.expandByDate(): List<GroupItem<*>> {
        return when (this) {
            is PortraitEventItem -> {
                val newDate = Calendar.getInstance().apply {
                    time = scheduleDate
                    FormattingKt.clearTimeOfDay(this)
                }.time

                // Date equality compares milliseconds, so all events normalised to the same day
                // match. Example: events on days A, A, B give header A, event, event, header B,
                // event.
                if (lastGroupDate.value != newDate) {
                    lastGroupDate.value = newDate
                    listOf(
                        DateHeaderItem(newDate, serverDate),
                        this
                    )
                } else listOf(this)
            }

            else -> listOf(this)
        }

    }

    // Inserts the recommendation row and the ad slot at fixed positions in the list.
    private fun GroupItem<*>.insertInline(): List<GroupItem<*>> {
        var result: List<GroupItem<*>> = listOf(this)
        when (val item = this) {
            is PortraitEventItem -> {
                // Without date headers, insertCount is 3 at the fourth event, so the ad follows
                // that event.
                if (insertCount == 3) result = listOf(item, createAdSlot())
                // Replaces the result rather than adding to it; on the now tab, the step counted
                // eighth gets the recommendation row after it.
                if (tabType.value == "now" && insertCount == 7) {
                    result = listOf(item, RecommendationPerformerItem(recommendationPerformers))
                }
                insertCount += 1
            }

            is DateHeaderItem -> {
                // The first header of a list, seen at count 0, gets the recommendation row before
                // it. The next block then sees count 1 and raises it to 2, so this header advances
                // the count twice. Example: header A, event, event gives the row, A, event, event,
                // ad.
                if (insertCount == 0) {
                    result = listOf(RecommendationPerformerItem(recommendationPerformers), item)
                    insertCount += 1
                }
                // Later headers advance the count only when it is odd; a header arriving at 3 gets
                // the ad placed before it instead of after an event.
                if (insertCount != 0 && insertCount % 2 == 1) {
                    if (insertCount == 3) {
                        result = listOf(createAdSlot(), item)
                    }
                    insertCount += 1
                }
            }

            else -> {}
        }

        return result
    }

    companion object {
        /**
         * Date(0) is normalised the same way as header dates, so it can be compared with them as
         * the marker for no header yet.
         */
        val epochStart: Date = Calendar.getInstance().apply {
            time = Date(0)
            FormattingKt.clearTimeOfDay(this)
        }.time
    }

    init {
        // Clears the header date whenever _groupDates reports a refresh or a filter change after a
        // day was recorded.
        viewModelScope.launch {
            _groupDates.collectLatest {
                lastGroupDate.value = epochStart
            }
        }

        viewModelScope.launch {
            // This collection of _refreshes is separate from the one in catalogPages but sees the
            // same triggers and params, so insertCount is zeroed whenever a query restarts.
            _refreshes.collectLatest {
                insertCount = 0
            }
        }

    }


}

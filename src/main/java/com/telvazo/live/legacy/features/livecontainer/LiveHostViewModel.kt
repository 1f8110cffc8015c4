/*
 * Holds the live host screen's state: the shown stream's referenceId and data, retry events,
 * keyboard visibility and refresh flags. Recommendations come two ways, paged and as a plain list,
 * and both drop the entry whose referenceId matches the shown stream. Both start only when
 * something emits to refreshTrigger, because that flow keeps no replay value. Each trigger
 * restarts the fetch. The paged result is wrapped as CatalogItem2 and cached in viewModelScope.
 */
package com.telvazo.live.legacy.features.livecontainer

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import app.support.ApplicationViewModel
import app.support.DeviceUtils
import app.support.MutableLiveValue
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.livestream.LiveStreamExtraDataRepository
import com.telvazo.live.legacy.features.profile.repo.FollowPerformerRepository
import com.telvazo.live.legacy.features.recommendation.RecommendationRepo
import com.telvazo.live.legacy.features.recommendation.model.Catalog
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LiveHostViewModel(application: Application) : ApplicationViewModel(application) {
    var currentQuery = ""
    val livestreamExtraDetailsRepo by lazy { LiveStreamExtraDataRepository(application.applicationContext) }
    /**
     * While null, the recommendation filters keep every entry whose own referenceId is not null.
     */
    var referenceId: String? = null
    val fullStreamData = MutableLiveValue<FullStreamData>()
    val retryEvent = MutableLiveValue<Unit>(null)
    val localDataSource = DeviceUtils(application.applicationContext)
    var recentStreamIds = ArrayList<String>()
    private val recommendationRepo = RecommendationRepo(application.applicationContext)
    val keyboardShownState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * With one extra buffer slot and DROP_OLDEST, tryEmit never fails, and a burst of triggers
     * keeps only the newest one. Emissions made before anyone collects are lost.
     */
    val refreshTrigger = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Exposes the repository's flow directly, so the shown stream is not filtered out of it.
     */
    val recommendationFlow = recommendationRepo.pagingFlow
    val recommendationPaging: Flow<PagingData<RecommendationItem>> =
        refreshTrigger.flatMapLatest {
            // flatMapLatest cancels the previous paging flow when a new trigger arrives.
            recommendationRepo.recommendationPagingFlow()
        }.map {
            // Leave out the catalog entry of the stream currently shown
            it.filter { select ->
                select.referenceId != referenceId
            }
        }.map { pagingData ->
            pagingData.map<Catalog, RecommendationItem> { select ->
                RecommendationItem.CatalogItem2(select)
            }
        }.cachedIn(viewModelScope)
    /** The recommendations of the live host's drawer, without the stream shown. */
    suspend fun getRecommendations(): List<RecommendationItem> =
        recommendationRepo.getRecommendations().filter { it.referenceId != referenceId }
            .map { RecommendationItem.CatalogItem2(it) }

    /** The drawer's recommendations, fetched again on each refreshTrigger. */
    val recommendations: Flow<List<RecommendationItem>> = refreshTrigger.map { getRecommendations() }

    private val followPerformerRepository = FollowPerformerRepository(application.applicationContext)
    var hasPendingRefresh = false
    var isRefreshing = false
    var showStatus = ShowStatus.Empty
    fun notifyKeyboardShown(isKeyboardShown: Boolean) {
        viewModelScope.launch {
            // A StateFlow ignores a value equal to its current one, so repeating the same
            // visibility notifies no collector.
            keyboardShownState.emit(isKeyboardShown)
        }
    }
}

/*
 * Supplies the explore screen's data as two flows. One is a paged stream of catalogs for a tab and
 * its filters. The other is a single fetch of the available filter objects, wrapped in a Resource
 * that carries a status. The paged stream builds a new ExplorePagingSource each time paging needs
 * one. The filter flow emits LOADING, then SUCCESS or ERROR, and does its work on the IO
 * dispatcher.
 */
package com.telvazo.android.data.repo.explore.repo

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.support.ApiError
import app.support.Resource
import com.telvazo.android.GoPlay
import com.telvazo.android.data.models.explore.FilterObjectListWrapper
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.repo.explore.api.ExploreService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ExploreRepository @Inject constructor(
    context: GoPlay,
    private val exploreService: ExploreService,
) {
    private val context: Context = context

    /**
     * Pages hold 20 items, and placeholders are enabled. A prefetch distance of 1 means the next
     * page is requested only when the user is within one item of the end of the loaded data.
     */
    fun getCatalogsForTab(
        tab: String,
        genres: List<String>,
        keywords: List<String>,
        commonFilters: List<String>,
    ) = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = true,
            prefetchDistance = 1
        )
    ) {
        // Pager calls this factory each time it needs a new source, such as after invalidation,
        // and passes the same filter lists every time.
        ExplorePagingSource(context, exploreService, tab, genres, keywords, commonFilters)
    }.flow

    /**
     * Any exception thrown while the request runs, or while the body is cast, is caught below and
     * emitted as ERROR with code 99 and the exception's message.
     */
    fun getFilterObjects() = flow {
        emit(Resource(Status.LOADING, null, null))
        val responseState = exploreService.getFilters()
        if (responseState.isSuccessful) {
            // A missing body still emits SUCCESS, with null data.
            emit(
                Resource(
                    Status.SUCCESS,
                    responseState.body()?.data as FilterObjectListWrapper?,
                    null
                )
            )
        } else {
            // The HTTP code, the status message and the raw error body text are passed on so that
            // ApiError can describe the failure.
            emit(
                Resource(
                    Status.ERROR,
                    null,
                    ApiError.fromResponse(
                        responseState.code(),
                        responseState.message(),
                        responseState.errorBody()?.string()
                    )
                )
            )
        }
    }.catch { e ->
        emit(Resource(Status.ERROR, null, ApiError.fromResponse("99".toInt(), e.message, null)))
    }.flowOn(Dispatchers.IO)
}

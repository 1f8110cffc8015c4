/*
 * Builds the recommendation service lazily and exposes it two ways: a one-shot fetch of the first
 * page, and a paged flow. The Retrofit instance and service are created on first use and reused by
 * both paths. Every paging source the Pager creates writes header strings into one shared
 * MutableStateFlow, which callers read through pagingFlow. That value stays null until the first
 * page load reports a header.
 */
package com.telvazo.live.legacy.features.recommendation

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.support.RecommendationArgument
import com.telvazo.live.legacy.features.recommendation.api.RecommendationAPIService
import com.telvazo.live.legacy.features.recommendation.model.Catalog
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RecommendationRepo(appContext: Context) {

    /**
     * The client comes from OkHttpClientProvider.createAuthenticatedClient with appContext, so
     * calls through this service use that client.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.backend.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClientProvider.createAuthenticatedClient(appContext))
            .build()
    }

    private val recommendationAPI by lazy {
        retrofit.create(RecommendationAPIService::class.java)
    }

    /** The first page (10 items), for a list that is not paged. */
    suspend fun getRecommendations(): List<Catalog> =
        recommendationAPI.getRecommendation(10, 1).data?.catalog.orEmpty()

    /**
     * Each call builds a new Pager, and its factory makes a fresh paging source on every refresh;
     * all of them write to the same state holder.
     */
    fun recommendationPagingFlow(): Flow<PagingData<Catalog>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                RecommendationPagingSource(
                    recommendationApi = recommendationAPI,
                    onHeaderUpdated = { arguments ->
                        state.value = arguments
                    }
                )
            }
        ).flow
    }

    /**
     * Though declared after the function, this is set at construction and is read only later, when
     * a source loads, so the order causes no null access.
     */
    private val state: MutableStateFlow<RecommendationArgument?> = MutableStateFlow(null)
    /**
     * Last write wins, so this holds the header from the most recently loaded page.
     */
    val pagingFlow: StateFlow<RecommendationArgument?> = state.asStateFlow()

}

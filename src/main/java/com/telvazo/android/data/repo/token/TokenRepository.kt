/*
 * Provides a user's token balance as a flow of Resource states and a paged flow of token history.
 * The balance flow emits LOADING first and, if asked, the cached user from the database, still
 * marked LOADING. It then fetches from the network and emits SUCCESS and saves the result, or
 * emits ERROR. The tokenInfo field carries the cached value into that error state.
 */
package com.telvazo.android.data.repo.token

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.support.ApiError
import app.support.Resource
import app.support.TokenInfoModel
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.token.TokenHistory
import com.telvazo.android.data.repo.token.api.TokenService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TokenRepository(
    private val tokenService: TokenService,
    private val goPlayDatabase: GoPlayDB
) {

    /**
     * Set only from the cache read, and reused as ERROR data; without a cache read in this call it
     * keeps its value from an earlier one.
     */
    var tokenInfo: TokenInfoModel? = null

    fun getTokenBalanceFlow(userId: String, includeCacheData: Boolean): Flow<Resource<TokenInfoModel>> {
        return flow<Resource<TokenInfoModel>> {
            emit(Resource(Status.LOADING, null, null))

            if (includeCacheData) {
                tokenInfo = goPlayDatabase.sessionRepository().loadUser(userId)

                tokenInfo?.let {
                    // Cached data stays LOADING so observers can show it while the fetch runs.
                    emit(Resource(Status.LOADING, it, null))
                }
            }

            val response = tokenService.getTokenBalance()

            if (response.isSuccessful) {
                val tokenResponse = response.body()!!
                // This local shadows the field, so a fresh balance never updates tokenInfo.
                val tokenInfo = tokenResponse.tokenInfo!!.asDomainModel(userId)

                emit(Resource(Status.SUCCESS, tokenInfo, null))
                // Saved after emitting, so the collector gets the result before the database
                // write.
                goPlayDatabase.sessionRepository().saveUser(tokenInfo)
            } else {
                val error = ApiError.fromResponse(response.code(), response.message(), null)
                emit(Resource(Status.ERROR, tokenInfo, error))
            }
        }
        .catch {
            // Any upstream exception, including the non-null assertions above or a database
            // failure, becomes ERROR with code 99 and no data.
            val error = ApiError.fromResponse(99, it.message, null)
            emit (Resource(Status.ERROR, null, error))
        }
        .flowOn(Dispatchers.IO)

    }

    /**
     * A new paging source is built each time the pager asks for one, since a source cannot be
     * reused after invalidation.
     */
    fun getTokenHistories(chestId: String): Flow<PagingData<TokenHistory>> {
        return Pager(
            // The source's keys are page numbers, so the first load asks for one page of the same
            // size (the default is three), else page 2 would start inside the first load.
            config = PagingConfig(pageSize = 20, initialLoadSize = 20, enablePlaceholders = false),
            pagingSourceFactory = { TokenHistoryPagingSource(tokenService, chestId) }
        ).flow
    }


}

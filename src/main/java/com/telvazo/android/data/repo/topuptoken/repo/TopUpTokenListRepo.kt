/*
 * Wraps a token API built with Retrofit over the given OkHttpClient and exposes it as cold flows:
 * an order call, a one-shot list fetch and a paged list. The order and list flows make their calls
 * on Dispatchers.IO. Any exception is logged and emitted as Failure rather than thrown to the
 * collector.
 */
package com.telvazo.android.data.repo.topuptoken.repo

import app.support.LogHub
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.telvazo.android.data.models.topuptoken.TopUpTokenListItemModel
import com.telvazo.android.data.models.topuptoken.TopUpTokenOrderPostModel
import com.telvazo.android.data.repo.topuptoken.api.TokenListAPI
import com.telvazo.android.data.repo.topuptoken.paging.TopUpTokenListPagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TopUpTokenListRepo(okhttpClient: OkHttpClient) {

    /**
     * Built on first use, so constructing the repo does no Retrofit setup, and every call shares
     * this one instance.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.topup.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okhttpClient)
            .build()
    }

    private val tokenListAPI by lazy {
        retrofit.create(TokenListAPI::class.java)
    }

    // Emits Empty first, then the order response (null when no model is given).
    fun createTokenOrder(model: TopUpTokenOrderPostModel?) =
        flow<TopUpTokenResult> {
            emit(TopUpTokenResult.Empty.INSTANCE)
            // With a null model no request is made, so Success carries null.
            val response = model?.let {
                tokenListAPI.createTokenOrder(it)
            }
            emit(TopUpTokenResult.Success(response))
        }.catch {
            LogHub.info(it.message.toString())
            emit(TopUpTokenResult.Failure(it))
        }.flowOn(Dispatchers.IO)


    fun fetchTokenList(): Flow<TopUpTokenResult> {
        return flow<TopUpTokenResult> {
            // Asks for page 1 with size 300 in one call, and only the response's data field
            // reaches the collector.
            val model = tokenListAPI.getTokenListUniverse(1, 300)
            emit(TopUpTokenResult.Success(model.data))
        }
            .catch {
                LogHub.info(it.message.toString())
                emit(TopUpTokenResult.Failure(it))
            }.flowOn(Dispatchers.IO)
    }


    fun fetchTokenListPagingData(): Flow<PagingData<TopUpTokenListItemModel>> {
        // Pager calls the factory for each new generation, such as after invalidation, so each
        // generation gets a fresh source sharing tokenListAPI.
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            initialKey = null,
            pagingSourceFactory = { TopUpTokenListPagingSource(tokenListAPI) }
        ).flow
    }


}

/*
 * Repository that talks to the gift backend through Retrofit, using an authenticated OkHttp client
 * built from the Application the first time giftListApi is touched. Order creation, the category
 * fetch and token payment each return a cold Flow of GiftListResult. That flow runs on
 * Dispatchers.IO and turns a thrown error into a logged Failure emission. Gift lists come either
 * as a Paging flow backed by GiftListPagingSource or from a single suspend call that returns null
 * when it fails. No request is sent until a flow is collected or the suspend function runs.
 */
package com.telvazo.live.legacy.features.livestream.giftlist.repo

import android.app.Application
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.support.LogHub
import app.support.PostTokenPaymentConfirmRequest
import com.telvazo.android.data.models.home.UniverseTabItem
import com.telvazo.android.data.models.tipping.PostPaymentConfirmResponse
import com.telvazo.android.data.models.universe.UniverseAPIResponse
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftItemOrderPostModel
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftItemOrderResponseSuperModel
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListResponsePagedSuperModel
import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListResponseSuperModel
import com.telvazo.live.legacy.features.livestream.giftlist.paging.GiftListPagingSource
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class GiftListRepo(applicationContext: Application) {

   /**
    * Built at most once per repo instance; the captured Application is only used here, when the
    * client is created on first API use.
    */
   private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.backend.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClientProvider.createAuthenticatedClient(
                    applicationContext
                )
            ).build()
    }

    /**
     * Public so the same API instance can be handed to GiftListPagingSource; reading it is what
     * triggers the lazy Retrofit build.
     */
    val giftListApi: GiftListApi by lazy {
        retrofit.create(GiftListApi::class.java)
    }

    interface GiftListApi {
        @GET("v1/gifts")
        suspend fun getGiftList(): GiftListResponseSuperModel

        @GET("universe/v1/gifts")
        suspend fun getGiftListUniverse(
            @Query("event_id") eventId: String,
            @Query("limit")  limit:Int,
            @Query("page") pageNum: Int,
            @Query("tags") categories:String,
        ): GiftListResponsePagedSuperModel

        @POST("platform/backend/v1/gift/order")
        suspend fun createGiftOrder(@Body giftItemOrderPostModel: GiftItemOrderPostModel): GiftItemOrderResponseSuperModel

        @POST("platform/backend/v1/gift/order/pay")
        suspend fun payForGiftWithTokens(@Body request: PostTokenPaymentConfirmRequest):PostPaymentConfirmResponse

        /**
         * getGiftListCategoriesForEvent2 always passes 2 for v.
         */
        @GET("universe/v1/gifts/categories")
        suspend fun getGiftListCategoriesForEvent(
            @Query("v") v: Int, @Query("event_id") eventId: String
        ):UniverseAPIResponse<List<UniverseTabItem>>
    }

    fun createGiftOrder2(model: GiftItemOrderPostModel?):
            Flow<GiftListResult> {
        return flow<GiftListResult> {
            // A null model skips the network call but still emits Success(null), not Failure.
            val remoteResult = model?.let { giftListApi.createGiftOrder(it) }
            emit(GiftListResult.Success(remoteResult))
        }.catch { e ->
            LogHub.info(e.message.toString())
            // Because catch sits before flowOn, both the request and this error emission run on
            // IO; catch only sees exceptions from the upstream block, not ones thrown by the
            // collector.
            emit(GiftListResult.Failure(e))
        }.flowOn(Dispatchers.IO)
    }

    fun getGiftListCategoriesForEvent2(eventId: String):
            Flow<GiftListResult>{
        return flow<GiftListResult> {
            val remoteResult = giftListApi.getGiftListCategoriesForEvent(2,eventId)
            // Only the data field of the wrapper is passed on; the rest of the response is
            // dropped.
            emit(GiftListResult.Success(remoteResult.data))
        }.catch { e ->
            LogHub.info(e.message.toString())
            emit(GiftListResult.Failure(e))
        }.flowOn(Dispatchers.IO)
    }

    fun getGiftListPagingData(
        eventId:String,
        category_type:String,

    ):Flow<PagingData<GiftListItemModel>>{
        // Pager calls the factory for each new generation, because an invalidated PagingSource
        // cannot be reused; with pageSize 10 the initial load defaults to 30 items.
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory =
            {
                GiftListPagingSource(giftListApi,eventId,category_type)
            }
        ).flow
    }

    /**
     * Asks for one page of up to 300 gifts starting at page 0 with tags "all"; any Exception other
     * than cancellation is swallowed and returned as null.
     */
    suspend fun getGiftsInAllCategory(eventId: String): List<GiftListItemModel>? {
       return try{
            giftListApi.getGiftListUniverse(
                eventId, 300,0, "all"
            ).data.gifts
        }catch(e:Exception){
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // showing up as a null result.
            if (e is CancellationException) throw e
            null
        }
    }

    fun payForGiftWithTokens2(orderNumber: String): Flow<GiftListResult>{
        return flow<GiftListResult> {
            // Only this flow emits Loading first, so its collectors see Loading and then either
            // Success or Failure.
            emit(GiftListResult.Loading.instance)
            val postTokenPaymentRequest = PostTokenPaymentConfirmRequest(orderNumber)
            val remoteResult =
                giftListApi.payForGiftWithTokens(postTokenPaymentRequest)
            emit(GiftListResult.Success(remoteResult))
        }.catch { e ->
            LogHub.info(e.message.toString())
            emit(GiftListResult.Failure(e))
        }.flowOn(Dispatchers.IO)
    }

}

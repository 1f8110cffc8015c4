/*
 * Sets up one Retrofit client with Gson conversion and an authenticated OkHttp client, and exposes
 * the gift endpoints through it. getGiftListPagingData wraps the universe gift list in a Pager.
 * Its factory builds a new GiftListPagingSource each time one is needed, and every source shares
 * the same lazily created GiftListApi. Nothing is built until the API is first used, so
 * constructing the repository does no network setup.
 */
package com.telvazo.live.legacy.features.recordedevent.giftlist.repo

import android.app.Application
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.support.PostTokenPaymentConfirmRequest
import com.telvazo.android.data.models.tipping.PostPaymentConfirmResponse
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftItemOrderPostModel
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftItemOrderResponseSuperModel
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListItemModel
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListResponsePagedSuperModel
import com.telvazo.live.legacy.features.recordedevent.giftlist.model.GiftListResponseSuperModel
import com.telvazo.live.legacy.features.recordedevent.giftlist.paging.GiftListPagingSource
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import kotlinx.coroutines.flow.Flow
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class GiftListRepo  constructor(applicationContext: Application) {

    /**
     * Built on the first read of retrofit.value. The application context captured from the
     * constructor is used only here, to create the authenticated client.
     */
    val retrofit: Lazy<Retrofit> = lazy {
        Retrofit.Builder()
            .baseUrl("https://api.backend.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClientProvider.createAuthenticatedClient(
                    applicationContext
                )
            )
            .build()
    }

    /**
     * Reading giftListApi.value for the first time also forces the Retrofit build.
     */
    val giftListApi = lazy { retrofit.value.create(GiftListApi::class.java) }

    /**
     * pageSize 10 matches the limit the paging source sends. With placeholders off, the list holds
     * only items that have loaded. The factory lambda must return a fresh source on each call,
     * because Paging cannot reuse a source once it is invalidated.
     */
    fun getGiftListPagingData(eventId:String, type:String): Flow<PagingData<GiftListItemModel>> {
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = {
                GiftListPagingSource(giftListApi.value, eventId
                    ,type)
            }
        ).flow
    }

    interface GiftListApi {

        @GET("v1/gifts")
        suspend fun getGiftList(): GiftListResponseSuperModel

        /**
         * Paged query. tags carries the type string given to getGiftListPagingData, and limit and
         * page come from the paging source.
         */
        @GET("universe/v1/gifts")
        suspend fun getGiftListUniverse(
            @Query("event_id") eventId: String,
            @Query("limit") pageSize: Int,
            @Query("page") page: Int,
            @Query("tags") type: String
        ): GiftListResponsePagedSuperModel

        @POST("goplay/backend/v1/gift/order")
        suspend fun createGiftOrder(@Body postModel: GiftItemOrderPostModel): GiftItemOrderResponseSuperModel

        @POST("goplay/backend/v1/gift/order/pay")
        suspend fun payForGiftWithTokens(@Body request: PostTokenPaymentConfirmRequest) : PostPaymentConfirmResponse

    }


}

/*
 * Wraps the block and unblock calls of a Retrofit service in suspend functions that turn each
 * outcome into a Resource. The result is SUCCESS with the body's data, or ERROR with an ApiError
 * built from the HTTP status or from an I/O exception. The service is created once in init, over
 * an authenticated OkHttp client from the given context, and both calls share it.
 */
package com.telvazo.live.legacy.features.profile.repo

import android.content.Context
import app.support.ApiError
import app.support.Resource
import com.telvazo.android.data.models.blockperformer.BlockData
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.repo.block.BlockPerformerAPIService
import com.telvazo.live.legacy.okhttp.OkHttpClientProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

class BlockPerformerRepository(context: Context) {
    private val apiService: BlockPerformerAPIService

    init {
        val client = OkHttpClientProvider.createAuthenticatedClient(context)
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.service.example")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        apiService = retrofit.create(BlockPerformerAPIService::class.java)
    }

    suspend fun blockPerformer(userId: String?): Resource<BlockData> {
        return try {
            val response = apiService.blockStreamer(userId)
            if(response.isSuccessful) {
                // A successful response with no body still yields SUCCESS, with null data.
                Resource(Status.SUCCESS, response.body()?.data, null)
            } else {
                // Reading the error body as a string consumes it, so its text is captured here
                // together with the code and message.
                Resource(Status.ERROR, null, ApiError.create(response.code(), response.message(), response.errorBody()?.string()))
            }
        } catch (e: IOException) {
            // Only IOException is mapped, to the fixed code 99 with the exception's message; any
            // other exception reaches the caller.
            Resource(Status.ERROR, null, ApiError.create(99, e.message, null))
        }


    }

    /**
     * Same success, error and IOException mapping as blockPerformer, against unblockStreamer.
     */
    suspend fun unblockPerformer(userId: String?): Resource<BlockData> {
        return try {
            val response = apiService.unblockStreamer(userId)
            if(response.isSuccessful) {
                Resource(Status.SUCCESS, response.body()?.data, null)
            } else {
                Resource(Status.ERROR, null, ApiError.create(response.code(), response.message(), response.errorBody()?.string()))
            }
        } catch (e: IOException) {
            Resource(Status.ERROR, null, ApiError.create(99, e.message, null))
        }
    }
}

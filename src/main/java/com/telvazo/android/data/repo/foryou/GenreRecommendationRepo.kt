/*
 * Wraps the genre recommendation service's two calls, fetching saved genre preferences and posting
 * chosen genre ids, as cold flows of Resource values. Each flow emits LOADING first, then either
 * SUCCESS with the body's data or ERROR built by mapErrorResponse. Exceptions from the call become
 * ERROR through catch. flowOn moves the request onto Dispatchers.IO. Every collection sends a new
 * request.
 */
package com.telvazo.android.data.repo.foryou

import app.support.ApiError
import app.support.GenreContract
import app.support.Resource
import com.telvazo.android.data.models.foryou.GenreDataWrapper
import com.telvazo.android.data.models.foryou.PostGenreList
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.repo.foryou.api.GenreRecommendationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class GenreRecommendationRepo(genreRecommendationAPI: GenreRecommendationService) : GenreContract {

    private val service = genreRecommendationAPI

    override fun getGenrePreferences(): Flow<Resource<GenreDataWrapper>> {
        return flow<Resource<GenreDataWrapper>> {
            emit(Resource(Status.LOADING, null, null))
            val response = service.getGenrePreferenceList()
            if (response.isSuccessful) {
                // A successful response with no body still gives SUCCESS, with null data.
                emit(Resource(Status.SUCCESS, response.body()?.data, null))
            } else {
                emit(Resource(Status.ERROR, null, mapErrorResponse(response)))
            }
        }.catch {
            // Failures thrown while loading are reported with error code 99
            emit(Resource(Status.ERROR, null, ApiError.from("99".toInt(), it.message, null)))
        }.flowOn(Dispatchers.IO)
    }

    override fun postGenrePreferences(idList: List<Int>): Flow<Resource<String?>> {
        return flow<Resource<String?>> {
            emit(Resource(Status.LOADING, null, null))
            // The id list is sent as given, so an empty list still makes the request.
            val response = service.postGenrePreferenceList(PostGenreList(idList))
            if (response.isSuccessful) {
                emit(Resource(Status.SUCCESS, response.body()?.data, null))
            } else {
                emit(Resource(Status.ERROR, null, mapErrorResponse(response)))
            }
        }.catch {
            // Failures thrown while posting are reported with error code 99
            emit(Resource(Status.ERROR, null, ApiError.from("99".toInt(), it.message, null)))
        }.flowOn(Dispatchers.IO)
    }

    private fun mapErrorResponse(response: Response<*>): ApiError {
        // The error body is read as text here, which consumes it.
        return ApiError.from(response.code(), response.message(), response.errorBody()?.string())
    }
}

/*
 * Fetches genre lists through the search API. If the call fails with an HttpException, it tries to
 * parse the error response body as a genres payload.
 */
package com.telvazo.android.data.repo.search.repo

import app.support.MutableLiveValue
import com.google.gson.Gson
import com.telvazo.android.GoPlay
import com.telvazo.android.data.models.search.GenresModel
import com.telvazo.android.data.models.search.GenresSuperModel
import com.telvazo.android.data.repo.search.api.SearchAPIService2
import retrofit2.HttpException

class SearchRepo(
    appContext : GoPlay,
    val gson: Gson,
    val api: SearchAPIService2
){
    var genresCache: MutableLiveValue<GenresModel?> = MutableLiveValue()

    suspend fun getGenres(lang: String): GenresSuperModel {
        return try {
            api.getGenres(lang)
        } catch (ex: HttpException) {
            // Try to read the error body as a genres response before giving up.
            ex.response()?.errorBody()?.charStream()?.let { reader ->
                try {
                    // This return exits getGenres directly with the parsed model.
                    return gson.fromJson(reader, GenresSuperModel::class.java)
                } catch (ex: Exception) {
                    //ignore
                }
            }
            // Reached when there is no error body or it fails to parse; the original HttpException
            // is not attached.
            throw IllegalStateException()
        }
    }
}

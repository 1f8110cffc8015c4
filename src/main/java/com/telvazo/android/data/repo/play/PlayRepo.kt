/*
 * Fetches the play response for a variant. When the server answers with an HTTP error, it reads
 * the error body as the same GetPlayResponse type, so callers get one result type for both success
 * and error replies.
 */
package com.telvazo.android.data.repo.play

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvazo.android.data.models.play.GetPlayResponse
import com.telvazo.android.data.repo.play.api.PlayAPIService
import retrofit2.HttpException
import javax.inject.Inject

class PlayRepo @Inject constructor
    (private val playAPIService: PlayAPIService, private val gson: Gson) {

    suspend fun play(varient: String): GetPlayResponse {
        try {
            // Exceptions other than HttpException, such as I/O failures, reach the caller
            // unchanged.
            return playAPIService.getPlay(varient)
        } catch (e: HttpException) {
            val charStream = e.response()?.errorBody()?.charStream()
            if (charStream != null) {
                try {
                    return gson.fromJson<GetPlayResponse>(
                        charStream,
                        object :
                            TypeToken<GetPlayResponse>() {}
                                .type
                    )
                } catch (e2: Exception) {
                    // A body Gson cannot read ends in IllegalStateException, the same as a missing
                    // body, so callers see one exception type for both unusable cases.
                    throw IllegalStateException()
                }
            } else {
                throw IllegalStateException()
            }
        }

    }
}

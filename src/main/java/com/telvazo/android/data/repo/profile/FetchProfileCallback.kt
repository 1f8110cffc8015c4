/*
 * Retrofit callback that saves the profile data of a successful response through
 * ProfileSaveResource on the repo's executor. Unsuccessful responses are ignored, and network
 * failures are only logged.
 */
package com.telvazo.android.data.repo.profile

import app.support.LogHub
import app.support.ProfileSaveResource
import com.telvazo.android.data.models.profile.ProfileSuperModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FetchProfileCallback(private val repo: ProfileRepo) : Callback<ProfileSuperModel> {

    override fun onResponse(
        call: Call<ProfileSuperModel>,
        response: Response<ProfileSuperModel>,
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            // A successful response with a null body or null data does nothing.
            if (body != null) {
                val data = body.data
                if (data != null) {
                    val take = ProfileSaveResource(true, repo, data, repo.executor).result
                    // observeForever with an empty body keeps the save result active without a
                    // lifecycle owner, and the observer is never removed.
                    take.observeForever { }
                }
            }
        }
    }

    override fun onFailure(call: Call<ProfileSuperModel>, t: Throwable) {
        LogHub.logThrowable(t)
    }
}

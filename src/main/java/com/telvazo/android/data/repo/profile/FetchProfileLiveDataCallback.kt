/*
 * Saves a successful response's profile data the same way as FetchProfileCallback. An unsuccessful
 * HTTP response becomes an ApiError, posted as an ERROR Resource to the optional profileLiveData,
 * so whoever observes it learns of the failure.
 */
package com.telvazo.android.data.repo.profile

import app.support.ApiError
import app.support.LogHub
import app.support.MutableLiveValue
import app.support.ProfileSaveResource
import app.support.Resource
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.data.models.profile.ProfileSuperModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FetchProfileLiveDataCallback(
    val profileLiveData: MutableLiveValue<Resource<ProfileModel>>?,
    val repo: ProfileRepo,
) : Callback<ProfileSuperModel> {

    override fun onResponse(
        call: Call<ProfileSuperModel>,
        response: Response<ProfileSuperModel>,
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                val data = body.data
                // A successful response with a null body or data posts nothing, so observers of
                // profileLiveData get no value.
                if (data != null) {
                    val take = ProfileSaveResource(true, repo, data, repo.executor).result
                    take.observeForever { }
                }
            }
        } else {
            // A missing error body becomes an empty string, so ApiError.create always gets
            // non-null body text.
            val api = ApiError.create(response.code(), response.message(), response.errorBody()?.string() ?: "")
            // postValue allows this to run off the main thread; when profileLiveData is null the
            // error is dropped.
            profileLiveData?.postValue(Resource(Status.ERROR, null, api))
        }
    }

    /**
     * Network failures are only logged, and profileLiveData gets no ERROR value for them.
     */
    override fun onFailure(call: Call<ProfileSuperModel>, t: Throwable) {
        LogHub.logThrowable(t)
    }
}

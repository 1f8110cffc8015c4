package com.telvazo.android.data.network

import androidx.lifecycle.LiveData
import app.support.ApiError
import app.support.ApiResponse
import app.support.Resource
import com.telvazo.android.data.models.network.Status

/**
 * Handles the API response of a network-only resource and posts the matching result.
 */
internal class NetworkOnlyResponseHandler(private val resource: NetworkOnlyResource<Any?>, private val apiResponse: LiveData<ApiResponse<Any>>) : (ApiResponse<Any>?) -> Unit {

    override fun invoke(response: ApiResponse<Any>?) {
        // Detached first so later emissions of apiResponse do not rerun this handler.
        resource.eventData.removeSource(apiResponse)
        // a missing response fails here, as the success check cannot be made
        val isSuccessful = if (response != null) response.code in 200..299 else null
        if (isSuccessful!!) {
            // The disk executor step only forwards to the main executor, where apiResponse is
            // re-attached and its body posted as SUCCESS.
            resource.appExecutors2.diskExecutor.execute { resource.appExecutors2.mainExecutor.execute { resource.eventData.addSource(apiResponse) { newData -> resource.postIfChanged(Resource(Status.SUCCESS, newData?.body, null)) } } }
        } else {
            // Failure still posts whatever body apiResponse holds, alongside the error.
            resource.eventData.addSource(apiResponse) { newData ->
                val error = ApiError.create(response!!.code, response.message, response.errorBody)
                resource.postIfChanged(Resource(Status.ERROR, newData?.body, error))
            }
        }
    }
}

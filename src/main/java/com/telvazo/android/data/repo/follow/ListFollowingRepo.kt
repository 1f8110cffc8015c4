/*
 * Wraps the follow service for the UI layer. It offers a paging stream of followed performers, and
 * follow and unfollow calls as cold flows. Each follow or unfollow flow first emits a loading
 * resource. It then emits either success with the body's data or an error built from the failed
 * HTTP response. Thrown exceptions become error resources through catch, and the work runs on the
 * IO dispatcher.
 */
package com.telvazo.android.data.repo.follow

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.support.ApiError
import app.support.Resource
import com.telvazo.android.data.models.followperformer.FollowData
import com.telvazo.android.data.models.followperformer.ListPerformerItem
import com.telvazo.android.data.models.network.Status
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class ListFollowingRepo @Inject constructor(
    private val followAPIService: FollowPerformerAPIService
){

    // Builds the error result from the failed response's code, message and error body
    private fun <T> Response<T>.toErrorResult(): ApiError =
        ApiError.create(code(), message(), errorBody()?.string())

    fun getListFollowing(): Flow<PagingData<ListPerformerItem>> {
        // The factory builds a new ListFollowingPagingSource on every invalidation, loading pages
        // of 20 from a null first key with no placeholders.
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false), initialKey = null,
            pagingSourceFactory = { ListFollowingPagingSource(followAPIService) }).flow
    }

    /**
     * Nothing is sent until collection, and each new collection repeats the request.
     */
    fun followPerformer(streamerUserId:String) : Flow<Resource<FollowData?>> = flow<Resource<FollowData?>> {
        emit(Resource(Status.LOADING, null, null))
        val response = followAPIService.followStreamer(streamerUserId)
        if (response.isSuccessful) {
            val performer = response.body()
            // A successful response with a null body still emits success, with null data.
            emit(Resource(Status.SUCCESS, performer?.data, null))
        } else {
            emit(Resource(Status.ERROR, null, response.toErrorResult()))
        }

    }.catch {
        // This catches upstream exceptions such as network failures and reports them with a fixed
        // code of 99.
        emit(Resource(Status.ERROR, null, ApiError.create("99".toInt(), it.message, null)))
    }.flowOn(Dispatchers.IO)

    /**
     * Same flow as followPerformer, but calls unfollowStreamer.
     */
    fun unfollowPerformer(streamerUserId:String) : Flow<Resource<FollowData?>> = flow<Resource<FollowData?>> {
        emit(Resource(Status.LOADING, null, null))
        val response = followAPIService.unfollowStreamer(streamerUserId)
        if (response.isSuccessful) {
            val performer = response.body()
            emit(Resource(Status.SUCCESS, performer?.data, null))
        } else {
            emit(Resource(Status.ERROR, null, response.toErrorResult()))
        }

    }.catch {
        emit(Resource(Status.ERROR, null, ApiError.create("99".toInt(), it.message, null)))
    }.flowOn(Dispatchers.IO)


}

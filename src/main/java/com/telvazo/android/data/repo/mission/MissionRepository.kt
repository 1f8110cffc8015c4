/*
 * Exposes the mission API as flows. The user mission list is a paging flow. The active-mission and
 * claim calls follow the same steps: emit LOADING, run the request, then emit SUCCESS with the
 * body's data or ERROR built by toApiError. An exception thrown along the way becomes an ERROR
 * with code 99 and the exception's message. All of this runs on the IO dispatcher.
 */
package com.telvazo.android.data.repo.mission

import app.support.ApiError
import app.support.Resource
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.telvazo.android.data.models.mission.MissionActiveResponse
import com.telvazo.android.data.models.mission.MissionClaimPayload
import com.telvazo.android.data.models.mission.MissionItem
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.repo.mission.api.MissionAPIService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class MissionRepository @Inject constructor(
    private val apiService: MissionAPIService
) {
    /**
     * Paging calls the factory again after each invalidation, so every refresh gets a new source.
     * That source also fixes its request size at 10, matching pageSize here.
     */
    fun getUserMission() =
        Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = { UserMissionPagingSource(apiService) }
        ).flow

    fun getActiveMission(): Flow<Resource<MissionActiveResponse>> = flow<Resource<MissionActiveResponse>> {
        emit(Resource(Status.LOADING, null, null))
        val resp = apiService.getActiveMission()
        if (resp.isSuccessful) {
            // A successful response with no body or no data field still emits SUCCESS, with null
            // data.
            val data = resp.body()?.data
            emit(Resource(Status.SUCCESS, data, null))
        } else {
            emit(Resource(Status.ERROR, null, resp.toApiError()))
        }
    }.catch {
        emit(Resource(Status.ERROR, null, ApiError.create(
            code = "99".toInt(),
            message = it.message,
            body = null,
        )))
    }.flowOn(Dispatchers.IO)

    fun claimMission(missionId: String): Flow<Resource<MissionItem>> = flow<Resource<MissionItem>> {
        emit(Resource(Status.LOADING, null, null))
        val resp = apiService.claimMission(MissionClaimPayload(missionId = missionId))
        if (resp.isSuccessful) {
            val data = resp.body()?.data
            emit(Resource(Status.SUCCESS, data, null))
        } else {
            emit(Resource(Status.ERROR, null, resp.toApiError()))
        }
    }.catch {
        emit(Resource(Status.ERROR, null, ApiError.create(
            code = "99".toInt(),
            message = it.message,
            body = null,
        )))
    }.flowOn(Dispatchers.IO)

    // Builds the error model from a failed HTTP response, including the raw error body.
    private fun Response<*>.toApiError(): ApiError =
        ApiError.create(
            code = code(),
            message = message(),
            body = errorBody()?.string(),
        )
}

/*
 * Loads the user's missions for Paging, using 1-based page numbers as keys. Each load requests 10
 * missions for one page and returns a page on data. Otherwise it returns an error built from the
 * error field, the first kongError entry, or a NullResponseException. IO, HTTP and index
 * exceptions are returned as errors; other exceptions propagate.
 */
package com.telvazo.android.data.repo.mission

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.telvazo.android.data.models.mission.MissionItem
import com.telvazo.android.data.repo.mission.api.MissionAPIService
import com.telvazo.android.data.utils.GoPlayAPIException
import com.telvazo.android.data.utils.NullResponseException
import java.io.IOException
import retrofit2.HttpException

class UserMissionPagingSource(
    private val apiService: MissionAPIService
) : PagingSource<Int, MissionItem>() {
    /**
     * Returning null makes every refresh restart from page 1, because load defaults a missing key
     * to 1.
     */
    override fun getRefreshKey(state: PagingState<Int, MissionItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MissionItem> {
        return try {
            // The first load has no key, so it fetches page 1. For key 2 with a non-empty list,
            // nextKey becomes 3.
            val key = params.key ?: 1
            val resp = apiService.getUserMissions(
                10,
                key
            )
            val body = resp.data

            if (body != null) {
                // Only an explicitly empty list ends paging; a missing list still requests the next page.
                val nextKey = if (body.missions?.isEmpty() == true) null else key + 1
                LoadResult.Page(
                    data = body.missions.orEmpty(),
                    prevKey = if (key == 1) null else key,
                    nextKey = nextKey
                )
            } else if (resp.error != null) {
                LoadResult.Error(GoPlayAPIException(resp.error.asOldErrors()))
            } else if (!resp.kongError.isNullOrEmpty()) {
                LoadResult.Error(GoPlayAPIException(resp.kongError.first()))
            } else {
                // With no data and no error entry reported, the response counts as empty.
                LoadResult.Error(NullResponseException())
            }
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: IndexOutOfBoundsException) {
            LoadResult.Error(e)
        }
    }
}

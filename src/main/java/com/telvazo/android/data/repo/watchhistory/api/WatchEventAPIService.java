/*
 * Reports watch progress to the backend through a plain Retrofit Call. The caller chooses between
 * executing it synchronously and enqueuing it.
 */
package com.telvazo.android.data.repo.watchhistory.api;

import com.telvazo.android.data.models.watchevent.WatchEventContainer;
import com.telvazo.android.data.models.watchevent.WatchMillisModelList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WatchEventAPIService {
    @POST("goplay/backend/v1/watch_event")
    Call<WatchEventContainer> reportCurrentWatchMillis(@Body WatchMillisModelList spWatchModelList);
}

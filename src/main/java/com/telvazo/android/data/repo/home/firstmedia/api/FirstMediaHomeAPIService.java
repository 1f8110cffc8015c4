/*
 * Fetches one tab's home feed as a container model through a suspend call. The relative path
 * resolves under the base URL's path.
 */
package com.telvazo.android.data.repo.home.firstmedia.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.main.container.ContainerSuperModel;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FirstMediaHomeAPIService {
    @GET("v3/home")
    Object getTabFeed(@Query("tab") String tab, Continuation<? super Response<ContainerSuperModel>> continuationCallback);
}

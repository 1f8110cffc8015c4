/*
 * Declares Retrofit endpoints for offline downloads: a Call that fetches asset details, and two
 * LiveData-wrapped lookups of download info by id.
 */
package com.telvazo.android.data.repo.offline.api;

import androidx.lifecycle.LiveData;

import app.support.ApiResponse;

import com.telvazo.android.data.models.details.DetailSuperModel;
import com.telvazo.android.data.models.download.DownloadInfoSuperModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface OfflineAPIService {
 @GET("v2/detail/{detailId}")
  Call<DetailSuperModel> getAssetDetails(@Path("detailId") String assetId);

 /**
  * In Retrofit a leading slash resolves from the host root and drops any base URL path, unlike the
  * relative path below.
  */
 @GET("/goplay/backend/v1/download/info/{refID}")
 LiveData<ApiResponse<DownloadInfoSuperModel>> fetchDownloadInfoFromRefId(
     @Path("refID") String uuid);

 @GET("goplay/backend/v1/download/info/{uid}")
 LiveData<ApiResponse<DownloadInfoSuperModel>> fetchDownloadInfo(@Path("uid") String uuid);




}

/*
 * Retrofit declarations for profile, name and subscription endpoints in three call styles: Call
 * objects that the caller executes or enqueues, LiveData results that need a matching call
 * adapter, and suspend functions taking a Continuation. Several methods hit the same backend
 * profile path and differ only in what they send.
 */
package com.telvazo.android.data.repo.profile.api;

import kotlin.coroutines.Continuation;
import app.support.ApiResponse;
import app.support.UniverseProfile;
import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.profile.ProfileChangeNameRequest;
import com.telvazo.android.data.models.profile.ProfileSuperModel;
import com.telvazo.android.data.models.profile.PutProfileRequest;
import com.telvazo.android.data.models.subscription.SubscriptionModel;
import com.telvazo.android.data.models.universe.UniverseAPIResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;

public interface ProfileAPIService{

    @PATCH("acmestream/identity/v1/user/profile")
    Call<ProfileSuperModel> updateName(@Body ProfileChangeNameRequest body);

    @GET("acmestream/backend/v1/profile")
    Call<ProfileSuperModel> getProfile();

    /**
     * FormUrlEncoded is required for Field parameters, so the locale travels as a form field in
     * the PUT body.
     */
    @FormUrlEncoded
    @PUT("acmestream/backend/v1/profile")
    Call<ProfileSuperModel> updateLanguage(@Field("locale") String languageCode);

    @GET("universe/v2/profile")
    LiveData<ApiResponse<UniverseAPIResponse<UniverseProfile>>> getUniverseProfile();

    @FormUrlEncoded
    @PUT("acmestream/backend/v1/profile")
    Call<ProfileSuperModel> updateYob(@Field("yob") String yob);

    @PUT("universe/v1/profile")
    Object putProfile(@Body PutProfileRequest body, Continuation<? super UniverseAPIResponse<Object>> continuation);

    /**
     * Retrofit drops a form field whose value is null, so either value can be sent alone.
     */
    @FormUrlEncoded
    @PUT("acmestream/backend/v1/profile")
    Call<ProfileSuperModel> updateProfile(@Field("locale") String languageCode,
                                          @Field("yob") String yearOfBirth);

    /**
     * The eventId goes in the event-info header rather than in a form field.
     */
    @PUT("acmestream/backend/v1/profile")
    Call<ProfileSuperModel> updateEventDetails(@Header("event-info") String eventId);

    @GET("v1/subscription/status")
    LiveData<ApiResponse<SubscriptionModel>> getSubscriptionStatus();

    @GET("acmestream/backend/v1/profile")
    LiveData<ApiResponse<ProfileSuperModel>> fetchProfile();

}

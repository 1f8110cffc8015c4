/*
 * Retrofit suspend call that starts account deletion by posting a DeleteAccountRequest. Its result
 * is a plain UniverseAPIResponse rather than a Response, so a non-2xx status surfaces as an
 * exception, not as a value.
 */
package com.telvazo.android.data.repo.deleteaccount;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.deleteaccount.DeleteAccountRequest;
import com.telvazo.android.data.models.deleteaccount.DeletionOTPValidationSuccessData;
import com.telvazo.android.data.models.universe.UniverseAPIResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeleteAccountAPIService {

    @POST("/universe/v1/profile/delete/init")
    Object deleteAccount(@Body DeleteAccountRequest deleteAccountRequest, Continuation<? super UniverseAPIResponse<DeletionOTPValidationSuccessData>> continuation);
}

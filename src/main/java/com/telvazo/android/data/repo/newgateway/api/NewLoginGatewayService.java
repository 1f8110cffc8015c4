package com.telvazo.android.data.repo.newgateway.api;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.auth.social.SocialLinkingResult;
import com.telvazo.android.data.models.newgateway.NewGatewayConnectPayload;
import com.telvazo.android.data.models.newgateway.NewGatewayNormalAccountLinkingPayload;
import com.telvazo.android.data.models.newgateway.SuccessfulConnectResult;
import com.telvazo.android.data.models.universe.UniverseAPIResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Identity gateway calls. Each method returns Object and takes a continuation as its last
 * argument, the shape of a Kotlin suspend function.
 */
public interface NewLoginGatewayService {
 @POST("/goplay/identity/v1/account/connect/{source}")
 Object doLoginRequestWithoutGojek(
     @Path("source") String source,
     @Body NewGatewayConnectPayload connectPayload,
     Continuation<? super Response<UniverseAPIResponse<SuccessfulConnectResult>>> $completion);

 /**
  * Unlike the {source} connect call, the path is fixed and the credential travels in the
  * Authorization header.
  */
 @POST("/goplay/identity/v1/account/connect/gojek")
 Object doLoginRequestWithGojek(
     @Header("Authorization") String token,
     @Body Object o,
     Continuation<? super Response<UniverseAPIResponse<SuccessfulConnectResult>>> $completion);

 /**
  * Linking needs both the source path segment and an Authorization header.
  */
 @POST("/goplay/identity/v1/account/link/init/{source}")
 Object generateTokenForAccountLinking(
     @Path("source") String source, @Header("Authorization") String token,
     @Body NewGatewayConnectPayload connectPayload,
     Continuation<? super Response<UniverseAPIResponse<SocialLinkingResult>>> $completion);

 @POST("/goplay/identity/v1/account/link/proceed")
 Object proceedAccountLinking(
     @Header("Authorization") String token,
     @Body NewGatewayNormalAccountLinkingPayload body,
     Continuation<? super Response<UniverseAPIResponse<SuccessfulConnectResult>>> $completion);

 /**
  * Declared as Void, so callers get only the HTTP status, never a parsed body.
  */
 @POST("/goplay/identity/v1/user/logout/{opts}")
 Object logout(
     @Path("opts") String opts,
     @Body Object o,
     Continuation<? super Response<Void>> $completion);


}

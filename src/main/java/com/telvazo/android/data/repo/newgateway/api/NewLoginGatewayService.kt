/*
 * Declares the identity gateway's POST endpoints for Retrofit: account connect, account link init
 * and proceed, and logout. Each returns a Retrofit Response, so a non-2xx status comes back inside
 * it instead of being thrown. Bodies come wrapped in UniverseAPIResponse, except logout's, which
 * has none.
 */
package com.telvazo.android.data.repo.newgateway.api

import com.telvazo.android.data.models.auth.social.SocialLinkingResult
import com.telvazo.android.data.models.newgateway.NewGatewayConnectPayload
import com.telvazo.android.data.models.newgateway.NewGatewayNormalAccountLinkingPayload
import com.telvazo.android.data.models.newgateway.SuccessfulConnectResult
import com.telvazo.android.data.models.universe.UniverseAPIResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Identity gateway calls, as Kotlin suspend functions.
 */
interface NewLoginGatewayService {
    /**
     * The source fills the path segment, and no Authorization header is sent.
     */
    @POST("/goplay/identity/v1/account/connect/{source}")
    suspend fun doLoginRequestWithoutGojek(
        @Path("source") source: String,
        @Body connectPayload: NewGatewayConnectPayload
    ): Response<UniverseAPIResponse<SuccessfulConnectResult>>

    /**
     * The token goes into the Authorization header as given, so it must already carry any scheme
     * prefix.
     */
    @POST("/goplay/identity/v1/account/connect/gojek")
    suspend fun doLoginRequestWithGojek(
        @Header("Authorization") token: String,
        @Body o: Any
    ): Response<UniverseAPIResponse<SuccessfulConnectResult>>

    @POST("/goplay/identity/v1/account/link/init/{source}")
    suspend fun generateTokenForAccountLinking(
        @Path("source") source: String, @Header("Authorization") token: String,
        @Body connectPayload: NewGatewayConnectPayload
    ): Response<UniverseAPIResponse<SocialLinkingResult>>

    @POST("/goplay/identity/v1/account/link/proceed")
    suspend fun proceedAccountLinking(
        @Header("Authorization") token: String,
        @Body body: NewGatewayNormalAccountLinkingPayload
    ): Response<UniverseAPIResponse<SuccessfulConnectResult>>

    /**
     * Only the status matters here, since a Void response reads no body.
     */
    @POST("/goplay/identity/v1/user/logout/{opts}")
    suspend fun logout(
        @Path("opts") opts: String,
        @Body o: Any
    ): Response<Void>
}

/*
 * Adapts GoPlayAuthenticationService for token refresh. The sync variant blocks and returns the
 * raw Retrofit Response, so the caller can check the status code. The suspend variant builds the
 * request itself and maps the response data into GmRefreshTokenData, using the fixed scheme
 * "Bearer".
 */
package com.telvazo.android.data.authenticator

import com.telvazo.android.data.models.auth.token.GmRefreshTokenData
import com.telvazo.android.data.models.auth.token.GmRefreshTokenResponseSuperModel
import com.telvazo.android.data.models.auth.token.GoplayRefreshTokenRequest

import retrofit2.Response

class GoPlayAuthenticatorService(private val authenticationService: GoPlayAuthenticationService) {

    fun refreshTokenSync(request: GoplayRefreshTokenRequest): Response<GmRefreshTokenResponseSuperModel> {
        // execute() runs the call on the current thread and blocks until it completes, which suits
        // callers such as an OkHttp Authenticator that must return synchronously.
        return authenticationService.refreshToken(request).execute()
    }

    suspend fun refreshTokenAsync(refreshToken:String): GmRefreshTokenData {
      val request = GoplayRefreshTokenRequest(refreshToken = refreshToken)
      val response = authenticationService.refreshTokenAsync(request)
      return GmRefreshTokenData(
        response.data.accessToken,
        "Bearer",
        response.data.refreshToken
      )
    }

}

/*
 * Calls refreshToken on the authenticator's service and emits exactly one Resource into the flow:
 * SUCCESS with the body for a 2xx response, otherwise ERROR with null data. Exceptions from the
 * call are not caught here, so they reach the collector.
 */
package com.telvazo.android.data.authenticator

import app.support.Resource

import com.telvazo.android.data.models.auth.token.GmRefreshTokenRequest
import com.telvazo.android.data.models.auth.token.GmRefreshTokenResponse
import com.telvazo.android.data.models.network.Status

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Resource<GmRefreshTokenResponse>>.doRefresh(
    authenticator: GoIdAuthenticator,
    request: GmRefreshTokenRequest
) {
    val response = authenticator.authenticationService.refreshToken(request)
    if (response.isSuccessful) {
        emit(
            Resource(Status.SUCCESS, response.body(), null)
        )
    } else {
        emit(
            Resource<GmRefreshTokenResponse>(Status.ERROR, null, null)
        )
    }
}

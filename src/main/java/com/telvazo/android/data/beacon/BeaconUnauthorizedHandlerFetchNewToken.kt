package com.telvazo.android.data.beacon

import app.support.LogHub
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import retrofit2.HttpException

/** The handler's token renewal: the fetch, retried on failure, with errors caught at the end. */
fun fetchNewToken(handler: BeaconUnauthorizedHandler): Flow<Boolean> =
    flow { emitRefreshedToken(handler) }
        .retryWhen { e, _ -> retryAfterDelay(e) }
        .catch { emitFailure(it) }

/**
 * Exchanges the stored refresh token for new tokens, stores them, notifies the
 * pending listeners and emits true. Emits nothing when no refresh token is stored.
 */
private suspend fun FlowCollector<Boolean>.emitRefreshedToken(handler: BeaconUnauthorizedHandler) {
    val refreshToken = handler.coroutineScope.getString("refreshToken")
    if (refreshToken == null) {
        return
    }


    // Only a null refresh token ends the flow; an empty stored string is still sent to the
    // service.
    val response = handler.authenticatorService.refreshTokenAsync(handler.coroutineScope.getString("refreshToken") ?: "")
    val newAccessToken = response.apiToken ?: ""
    val newRefreshToken = response.refreshToken
    handler.coroutineScope.putString("accessToken", newAccessToken)
    handler.coroutineScope.putString("refreshToken", newRefreshToken)

    // Pending listeners get the same tokens just stored.
    for (event in handler.pendingEvents) {
        event.accept(newAccessToken, newRefreshToken)
    }
    LogHub.verbose(" Refresh Token From Beacon Called : Success ")
    emit(true)
}


/**
 * Waits before a retry; HTTP errors are not retried.
 */
private suspend fun retryAfterDelay(e: Throwable): Boolean {
    LogHub.verbose(" Refresh Token From Beacon Called : Retry Called ")
    delay(2000)
    // Each failed attempt waits 2000 ms, then HttpException stops retrying while other errors
    // retry.
    return e !is HttpException
}


private suspend fun FlowCollector<Boolean>.emitFailure(e: Throwable) {
    LogHub.verbose(" Refresh Token From Beacon Called : Failed ")
    e.cause?.printStackTrace()

    emit(false)
}

/*
 * OkHttp Authenticator that decides whether a failed request is retried with a
 * "Goplay-Authorization" header. It counts the chain of prior responses and gives up after five
 * retries. If the failed request carried no header, it retries with the stored access token. On a
 * 401 while is_goplay_access_token is set, it refreshes synchronously through
 * GoPlayAuthenticatorService, saves both new tokens in tokenStore and retries. If the refresh
 * yields nothing, it broadcasts "token_refresh_failed" locally and returns null. Both authenticate
 * and refreshAccessToken hold this instance's lock, so concurrent 401s refresh one at a time.
 */
package com.telvazo.android.data.authenticator

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.LogHub
import app.support.SharedPrefsUtils

import android.content.Context
import android.content.Intent

import com.telvazo.android.data.models.auth.token.GmRefreshTokenData
import com.telvazo.android.data.models.auth.token.GoplayRefreshTokenRequest

import java.io.IOException

import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import retrofit2.HttpException

class NetworkAuthenticator(
    private val context: Context,
    private val authenticatorService: GoPlayAuthenticatorService,
    client: OkHttpClient,
    private val tokenStore: SharedPrefsUtils
) : Authenticator {

  /**
   * Header built from the most recently refreshed token; it is only written and read inside the
   * refresh branch.
   */
  private var authHeader: String? = null
  private var refreshAttempts = 0
  private val authScheme = "Bearer"

  /**
   * Used only for logging comparisons, and overwritten after each successful refresh.
   */
  private var currentToken: String = tokenStore.getString("accessToken") ?: "null"

  init {
    // read at construction, value not kept
    tokenStore.getString("refreshToken")
  }

  /**
   * Read from the store on every access, so a change made elsewhere applies to the next 401.
   */
  private val isGoplayAccessToken: Boolean
    get() = tokenStore.getBoolean("is_goplay_access_token", false)

  override fun authenticate(route: Route?, response: Response): Request? {
    // Returning null tells OkHttp not to retry, so the original response goes back to the caller.
    if(route == null) {
      return null
    }
    synchronized(this) {
      val request = response.request
      LogHub.verbose("authenticate for ${request.url}")
      val authHeaderValue = request.header("Goplay-Authorization")
      LogHub.verbose("authHeaderValue(accessToken) == currentToken = ${authHeaderValue == buildAuthHeader(currentToken)}")
      val savedToken = tokenStore.getString("accessToken")
      val isTokenPresent = savedToken != null && !savedToken.isBlank()
      var priorResponse = response.priorResponse
      // Counts this response plus its priors. The first failure gives 1; after five retries a
      // sixth response makes the total 6, which exceeds 5 and stops.
      var total = 1
      while (priorResponse != null) {
        total++
        priorResponse = priorResponse.priorResponse
      }
      return when {
        total > 5 -> {
          LogHub.verbose("Max retry attempted")
          null
        }
        // When the saved token is null or blank, the final branch returns null and nothing is
        // retried.
        isTokenPresent -> {
          // The request carried no header, so retry with the saved token without refreshing.
          if (authHeaderValue.isNullOrBlank()) {
            LogHub.verbose("current token is NULL or BLANK, try with saved token - ***")
            request.newBuilder()
                .header("Goplay-Authorization", buildAuthHeader(savedToken!!))
                .build()
          } else if (isAuthTokenError(response)) {
            LogHub.verbose("Token is expired. Let's refresh the token")
            val refreshedResponse = refreshAccessToken()
            if (refreshedResponse != null) {
              val refreshAccessToken = refreshedResponse.apiToken!!
              this.currentToken = refreshAccessToken
              val newRefreshToken = refreshedResponse.refreshToken
              // Both tokens are persisted before the retry, so later requests and the next refresh
              // read the new values from the store.
              tokenStore.putString("accessToken", refreshAccessToken)
              tokenStore.putString("refreshToken", newRefreshToken)
              authHeader = buildAuthHeader(refreshedResponse.apiToken!!)
              LogHub.verbose("Authenticator returning call with new token")
              response.request
                  .newBuilder()
                  .header("Goplay-Authorization", authHeader!!)
                  .build()
            } else {
              LogHub.verbose("refresh token returns data as NULL")
              // Only receivers registered with LocalBroadcastManager in this process get this
              // intent.
              LocalBroadcastManager.getInstance(context)
                  .sendBroadcast(Intent("token_refresh_failed"))
              null
            }
          } else {
            null
          }
        }
        else -> null
      }
    }
  }


  @Synchronized
  fun refreshAccessToken(): GmRefreshTokenData? {
    try {
      refreshAttempts += 1
      // Read fresh on each call, so a refresh token saved after an earlier refresh is the one
      // used.
      val refreshToken = tokenStore.getString("refreshToken")
      LogHub.verbose(" let's refresh token using refreshToken = ${if (refreshToken == null) "null" else "***"}")
      if (refreshToken == null) {
        return null
      }
      val request  = GoplayRefreshTokenRequest(refreshToken = refreshToken)
      val refreshResponse = authenticatorService.refreshTokenSync(request)
      if (refreshResponse.isSuccessful) {
        refreshAttempts = 0
        return GmRefreshTokenData(
            refreshResponse.body()!!.data.accessToken,
            "Bearer",
            refreshResponse.body()!!.data.refreshToken
        )
      } else if (refreshResponse.code() != 401) {
        // The counter persists across calls and resets only on success. Starting from 0 it allows
        // five requests in a row; once it reaches 5, any later non-401 failure returns null after
        // a single request.
        if (refreshAttempts < 5) {
          return refreshAccessToken()
        } else {
          return null
        }
      } else {
        // A 401 from the refresh endpoint ends the refresh immediately, with no retry.
        return null
      }
    } catch (e: IOException) {
      e.printStackTrace()
      return null
    }
    catch (e: HttpException) {
      return null
    }
  }

  fun isAuthTokenError(response: Response): Boolean {
    // peekBody(Long.MAX_VALUE) copies the body without consuming it, so the response body can
    // still be read afterwards.
    LogHub.verbose("isAuthTokenError , incoming response = ${response.peekBody(Long.MAX_VALUE).string()}")
    val isUnauthorized = response.code == 401
    LogHub.verbose("isAuthTokenError = $isUnauthorized")
    // A 401 counts only if "is_goplay_access_token" is true in the store at this response.
    return isUnauthorized && isGoplayAccessToken
  }

  /**
   * For example, the token "abc" yields "Bearer abc".
   */
  fun buildAuthHeader(currentToken: String) = authScheme.toString() + " " + currentToken

}

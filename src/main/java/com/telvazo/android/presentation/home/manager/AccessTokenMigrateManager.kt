/*
 * Reacts to an HTTP 401 on a token not yet flagged as migrated by sending a refresh request built
 * from the refresh token stored in shared preferences, and streams the refresh flow's results into
 * an AccessTokenCollector given this manager. migrate calls onLoading synchronously before
 * launching the refresh in the activity's lifecycle scope, so the request ends if that scope is
 * cancelled. forceLogout and signIn are public so code outside the class can end the session or
 * sign in again.
 */
package com.telvazo.android.presentation.home.manager

import androidx.lifecycle.lifecycleScope
import app.support.AccessTokenCollector
import app.support.SharedPrefsUtils
import com.telvazo.android.R
import com.telvazo.android.auth.ui.AuthenticationActivity
import com.telvazo.android.data.authenticator.GoIdAuthenticator
import com.telvazo.android.data.models.auth.token.GmRefreshTokenRequest
import com.telvazo.android.data.models.auth.token.GmRefreshTokenRequestData
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.android.presentation.auth.AuthViewModel
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.android.presentation.home.viewmodel.SharedViewModel2
import kotlinx.coroutines.launch

class AccessTokenMigrateManager(
  val activity: HomeActivity2,
  val sharedPrefsUtils: SharedPrefsUtils,
  private val authenticatorService: GoIdAuthenticator,
  private val authViewModel: AuthViewModel,
  private val sharedViewModel: SharedViewModel2,
  val profileRepo: ProfileRepo,
) {
  fun migrate(responseCode: Int, onLoading: () -> Unit) {
    // An absent flag reads as false, so a device that never stored it is treated as unmigrated.
    val isGoplayAccessToken = sharedPrefsUtils.getBoolean("is_goplay_access_token", false)
    // A 401 with a token that has not been migrated yet triggers a refresh
    if (responseCode == 401 && !isGoplayAccessToken) {
      onLoading()
      activity.lifecycleScope.launch {
        val refresher = sharedPrefsUtils.getString("refreshToken")
        refreshToken(
            GmRefreshTokenRequest(
                clientId = "YOUR_CLIENT_ID",
                clientSecret = "YOUR_CLIENT_SECRET",
                grantType = "refresh_token",
                data = GmRefreshTokenRequestData(refresher ?: ""),
            )
        )
      }
    }
  }

  private suspend fun refreshToken(refreshBody: GmRefreshTokenRequest) {
    // Suspends until the refresh flow completes, handing each emitted value to the collector in
    // order.
    authenticatorService.doRefresh(refreshBody).collect(AccessTokenCollector<Any?>(this))
  }

  fun forceLogout() {
    sharedViewModel.signalLogout("LOGOUT_BY_SYSTEM")
    AuthenticationActivity.buildIntentFromForceLogout(
            activity, activity.getString(R.string.updating_system_data_failed))
        .also(activity::startActivity)
  }

  suspend fun signIn(refreshToken: String?) {
    authViewModel.newLoginGatewayRepo
        .loginWithGojek(refreshToken ?: "")
        .collect(SignInResultCollector<Any?>(this))
  }
}

/*
 * Hosts the authentication navigation graph and handles its launch extras. onCreate reads the
 * analytics source and trigger, an optional toast text and a logout flag. It logs out first when
 * flagged, shows the toast, logs the page opening and keeps any pending deeplink. It then builds
 * an AppBarConfiguration whose only top-level destination is the graph's start. The companion
 * builds the two intents that carry those extras, and onSupportNavigateUp uses that configuration
 * before handing over to the base class.
 */
package com.telvazo.android.auth.ui

import app.support.LogHub
import app.support.LoginPageCloseEvent
import app.support.LoginPageOpenEvent
import app.support.PageViewEvent
import app.support.ToastHelper
import app.support.TrackingEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.customview.widget.Openable
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import com.telvazo.android.R
import com.telvazo.android.common.base.GoPlayBaseActivity
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.common.views.ToastBackgroundColor
import com.telvazo.common.views.ToastDuration
import com.telvazo.common.views.ToastLocation

class AuthenticationActivity : GoPlayBaseActivity() {
  private lateinit var appBarConfiguration: AppBarConfiguration
  /**
   * Taken from the PENDING_DEEPLINK_URI extra; null when that extra is absent.
   */
  var pendingDeeplinkUri: String? = null
  var analyticsTrigger: String? = null
  var analyticsSource: String? = null
  var toastText: String? = null

  companion object {
    private const val TOAST_TEXT = "TOAST_TEXT"
    private const val SHOULD_LOG_OUT_FIRST = "SHOULD_LOG_OUT_FIRST"

    /**
     * onCreate shows str as a long white toast at the top of the screen; null or empty text shows
     * nothing.
     */
    fun buildIntentFromForceLogout(context: Context, str: String): Intent {
      val intent = Intent(context, AuthenticationActivity::class.java)
      intent.putExtra(TOAST_TEXT, str)
      return intent
    }

    /**
     * onCreate runs the logout before it shows the toast or logs any event.
     */
    fun buildIntentWithForceLogoutOnStart(context: Context): Intent {
      val intent = Intent(context, AuthenticationActivity::class.java)
      intent.putExtra(SHOULD_LOG_OUT_FIRST, true)
      return intent
    }
  }

  private fun logLoginPage(source: String?, trigger: String?) {
    if (source != null && trigger != null) {
      // The open event needs both values; TrackingEvent is logged either way, with an empty string
      // when the source is null.
      logEvent(LoginPageOpenEvent(source, trigger, 11))
    }
    logEvent(TrackingEvent(source ?: ""))
  }

  private fun showToaster(toastText: String?) {
    if (toastText != null && toastText.length > 0) {
      ToastHelper.showToast(
          this,
          ToastDuration.LONG,
          toastText,
          R.drawable.ic_error_red,
          ToastLocation.TOP,
          ToastBackgroundColor.WHITE,
          R.color.black,
          16)
    }
  }

  /**
   * Public so callers can log the close with the source and trigger kept from onCreate; the close
   * event needs both of them.
   */
  fun logDismissedLoginPage() {
    val source = analyticsSource
    val trigger = analyticsTrigger
    if (source != null && trigger != null) {
      logEvent(LoginPageCloseEvent(source, trigger, 5))
    }
    logEvent(PageViewEvent())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    LogHub.v("onCreate navigation")
    setContentView(R.layout.authui_authentication_activity)

    // Without extras all three fields stay null, so no toast appears and only TrackingEvent("") is
    // logged.
    if (intent?.extras != null) {
      analyticsTrigger = intent.getStringExtra("AUTH.AUTH_ANALYTICS_TRIGGER")
      analyticsSource = intent.getStringExtra("AUTH.AUTH_ANALYTICS_SOURCE")
      toastText = intent.getStringExtra(TOAST_TEXT)
      // A forced logout (the token refresh failed) clears the dead session before sign-in.
      if (intent.getBooleanExtra(SHOULD_LOG_OUT_FIRST, false)) ProfileRepo.ProfileLogoutHelper.doLogout(this)
    }
    showToaster(toastText)
    logLoginPage(analyticsSource, analyticsTrigger)

    pendingDeeplinkUri = intent.getStringExtra("PENDING_DEEPLINK_URI")
    val host: NavHostFragment =
        supportFragmentManager.findFragmentById(R.id.authentication_nav_host_fragment)
            as NavHostFragment
    val navController = host.navController
    val graph = navController.graph
    // No openable layout is passed, so it is null, and the fallback reports navigate-up as
    // unhandled.
    appBarConfiguration =
        AppBarConfiguration(setOf(graph.findStartDestination().id), fallbackOnNavigateUpListener = {
          return@AppBarConfiguration false
        })
  }

  override fun onSupportNavigateUp(): Boolean {
    val navController = findNavController(R.id.authentication_nav_host_fragment)
    val configuration = appBarConfiguration
    var handled = false
    val openableLayout: Openable? = configuration.openableLayout
    val currentDestination = navController.currentDestination
    val topLevelDestinations = configuration.topLevelDestinations
    // Open the drawer instead of navigating up when on a top-level destination
    if (openableLayout != null &&
        currentDestination != null &&
        currentDestination.hierarchy.any { topLevelDestinations.contains(it.id) }) {
      openableLayout.open()
      handled = true
    } else {
      handled = navController.navigateUp()
      if (!handled) {
        handled = configuration.fallbackOnNavigateUpListener?.onNavigateUp() ?: false
      }
    }
    // On the start destination navigateUp returns false and so does the fallback, so the base
    // class decides.
    return handled || super.onSupportNavigateUp()
  }

  /**
   * ViewModels built through the default factory get no extras, so factories that need the
   * application or saved-state keys find none.
   */
  override val defaultViewModelCreationExtras: CreationExtras
    get() = CreationExtras.Empty
}

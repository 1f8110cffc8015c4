/*
 * Base activity that applies the saved language to its context, forwards analytics events to an
 * injected sink and manages a reused loader dialog. From onCreate until onDestroy it listens on
 * the local broadcast manager for no-network, server-error and token-refresh-failure actions,
 * answering each with a dialog or a subclass hook. All three dialogs check and set the shared
 * isShown flag, so only one is up at a time. The dismiss callbacks clear the flag.
 */
package com.telvazo.android.common.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import app.support.AnalyticsEvent
import app.support.EventLogger2
import app.support.EventSink
import app.support.LoaderDialog
import app.support.LocaleHelper
import app.support.LogHub
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.telvazo.android.R
import com.telvazo.android.auth.ui.AuthenticationActivity
import com.telvazo.android.common.utils.CustomGeneralDialog
import com.telvazo.android.common.utils.createNoNetworkDialog
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

abstract class GoPlayBaseActivity : DaggerAppCompatActivity(), EventLogger2 {

    /**
     * Set through its setter by injection; while it is null, logEvent drops events.
     */
    @set:Inject
    var goPlayEventsTracker: EventSink? = null

    /**
     * True while one of the broadcast dialogs is up; a new broadcast shows nothing until the
     * current dialog's dismiss callback clears it.
     */
    var isShown = false

    var loaderDialog: LoaderDialog? = null
    
    override fun attachBaseContext(newBase: Context?) {
        // With a null base context, null is passed on to super unchanged.
        val contextWrapper = newBase?.let {
            LocaleHelper.applySavedLanguage(it)
        }
        super.attachBaseContext(contextWrapper)
    }
    
    /**
     * Optional hook that runs just before the forced logout when the token refresh failure dialog
     * is dismissed.
     */
    var optionalLogoutActionForNetworkAuthenticatorFailure: (() -> Unit)? = null
    /**
     * When false, no-network broadcasts skip the dialog and only reach onBroadcastMessageReceived,
     * and server errors are ignored. Token refresh failures still show their dialog.
     */
    var shouldShowDialogsFromNetworkInterceptors = true


    /**
     * registers the broadcast receiver for no network, server error and token refresh failure
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One receiver is registered for all three actions, so the single unregister call in
        // onDestroy removes every subscription.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mMessageReceiver, IntentFilter("no_network_broadcast")
        )
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mMessageReceiver, IntentFilter("server_error_actionserver_error_action")
        )
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mMessageReceiver, IntentFilter(
                "token_refresh_failed"
            )
        )
    }

    /**
     * when the activity is destroyed/killed/etc we should unsubscribe the broadcast
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
    }

    /**
     * receiver that renders the no network, server error and token refresh failure modals
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogHub.debug("receiving intent token is $intent")
            when (intent?.action) {
                "no_network_broadcast" -> {
                    //the no_network can either be shown to the user as dialog or logic needs to be executed silently in the background.
                    if (shouldShowDialogsFromNetworkInterceptors) {
                        if (!isShown) {
                            // The callback resets isShown so a later no-network broadcast can show
                            // the dialog again.
                            val dialog = createNoNetworkDialog {
                                this@GoPlayBaseActivity.isShown = false
                            }
                            dialog.show(null)
                            isShown = true
                            // In the dialog path, the subclass hook runs only when a dialog was
                            // actually shown. Repeated broadcasts while it is up are dropped.
                            onBroadcastMessageReceived(intent?.action)
                        }
                    } else {
                        onBroadcastMessageReceived(intent?.action)
                    }
                }

                "server_error_actionserver_error_action" -> {
                    if (shouldShowDialogsFromNetworkInterceptors && !isShown) {
                        val customGeneralDialog = CustomGeneralDialog(
                            this@GoPlayBaseActivity,
                            getString(R.string.server_error_title),
                            getString(R.string.server_error_desc),
                            Illustration.PLAY_SPOT_HERO_SOMETHING_WENT_WRONG,
                            null
                        )
                        customGeneralDialog.setUserDismissListener {
                            isShown = false
                        }
                        customGeneralDialog.showDialog()
                        isShown = true
                    }
                }

                "token_refresh_failed" -> {
                    // Unlike the other two actions, this one ignores
                    // shouldShowDialogsFromNetworkInterceptors.
                    if (!isShown) {
                        val customGeneralDialog = CustomGeneralDialog(
                            this@GoPlayBaseActivity,
                            getString(R.string.token_refresh_error_title),
                            getString(R.string.token_refresh_error_message),
                            Illustration.PLAY_SPOT_HERO_SOMETHING_WENT_WRONG,
                            null
                        )
                        customGeneralDialog.setButtonText(getString(R.string.token_refresh_error_cta))
                        // On dismiss, the optional logout hook runs first. Then the authentication
                        // screen opens with a forced logout and this activity finishes.
                        customGeneralDialog.setUserDismissListener {
                            val togoAction = this@GoPlayBaseActivity.optionalLogoutActionForNetworkAuthenticatorFailure
                            if(togoAction != null) {
                                togoAction.invoke()
                            }
                            val intentToForceLogout =
                                AuthenticationActivity.buildIntentWithForceLogoutOnStart(
                                    this@GoPlayBaseActivity
                                )
                            startActivity(intentToForceLogout)
                            finish()
                            isShown = false
                        }
                        customGeneralDialog.showDialog()
                        isShown = true
                    }
                }
            }
        }
    }

    /**
     * receives the broadcast action message; subclasses decide how to react to it
     */
    open fun onBroadcastMessageReceived(actionMessage: String?) {
        LogHub.verbose("passing down the actionMessage: $actionMessage")
    }

    override fun logEvent(event: AnalyticsEvent) {
        goPlayEventsTracker?.track(event)
    }

    fun showLoader() {
        // Created on first use and reused by later calls while it is kept.
        if (loaderDialog == null) loaderDialog = LoaderDialog(this)
        loaderDialog?.show()
    }

    fun hideLoader() {
        if (loaderDialog?.isShowing == true)
            loaderDialog?.dismiss()
        // Cleared even when it was not showing, so the next showLoader builds a fresh dialog.
        loaderDialog = null
    }

}

package com.telvazo.live.legacy.features.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.support.AuthDialogLauncher
import com.telvazo.android.data.models.auth.ui.AuthDialogType
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.activity.GoPlayLiveBaseActivity

class StreamerProfileActivity : GoPlayLiveBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_streamer_profile)
        navigateToProfile()
    }

    // Only profile deep links and https links open the profile graph
    fun navigateToProfile() {
        if (intent.data?.host == "performer-profile" || intent.data?.scheme == "https"
        ) {
            // Deep links carry the username as a query parameter, while https links read it from
            // an intent extra, so either path can yield null.
            val username: String? = if (intent.data?.host == "performer-profile") {
                intent.data?.getQueryParameter("username")
            } else {
                intent.getStringExtra("username")
            }
            // Launches without these extras are treated as deep links, and a missing weblink
            // becomes an empty string.
            val callSource = intent.getStringExtra("KEY_CALL_SOURCE") ?: "deeplink"
            val userWebLink = intent.getStringExtra("KEY_PERFORMER_WEBLINK") ?: ""
            val bundle = bundleOf(
                "KEY_PROFILE_USERNAME" to username,
                "KEY_PROFILE_CALL_SOURCE" to callSource,
                "KEY_PROFILE_WEBLINK" to userWebLink
            )
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = navHostFragment.navController
            // Setting the graph passes the bundle to its start destination. Once the graph is set (a
            // new intent), setting it again keeps the shown profile, so the start destination is
            // opened anew with the bundle in place of the current back stack.
            if (navController.currentDestination == null) {
                navController.setGraph(R.navigation.live_event_profile_navigation, bundle)
            } else {
                navController.navigate(navController.graph.startDestinationId, bundle, NavOptions.Builder().setPopUpTo(navController.graph.id, true).build())
            }
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        navigateToProfile()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The auth dialog shows for any request code that returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            AuthDialogLauncher(
                this,
                intent,
                AuthDialogType.GENERAL
            ).showAuthDialog()
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }
}

/*
 * Intercepts bottom-navigation taps for signed-out users. A profile-tab tap with no stored access
 * token starts the authentication screen instead of switching tabs. Any other tap passes through
 * unconsumed.
 */
package com.telvazo.android.presentation.home.activity

import android.content.Intent
import android.view.MenuItem
import app.support.LogHub
import app.support.putSourceExtras
import com.telvazo.android.R
import com.telvazo.android.auth.ui.AuthenticationActivity

class BottomNavNonLoginHandler(private val receiver: HomeActivity2) : (MenuItem) -> Boolean {
    override fun invoke(p1: MenuItem): Boolean {
        // True means the tap was handled here, so the tab should not switch; false lets normal
        // navigation proceed.
        val isConsumed = when (p1.itemId) {
            R.id.homeProfileFragment -> {
                val accessToken = receiver.sharedPrefsUtils.getString("accessToken")
                LogHub.verbose("accessToke isNull or blank: ${accessToken.isNullOrBlank()}")
                // Users without a token are sent to login instead of the profile tab
                if (accessToken.isNullOrBlank()) {
                    val intent = Intent(receiver, AuthenticationActivity::class.java)
                    intent.putSourceExtras(
                        "Home Page - My Profile Tab",
                        "my_profile",
                    )
                    // The login result comes back to the activity's onActivityResult under request
                    // code 922.
                    receiver.startActivityForResult(intent, 922)
                    true
                } else {
                    false
                }
            }

            else -> false
        }

        return isConsumed
    }
}

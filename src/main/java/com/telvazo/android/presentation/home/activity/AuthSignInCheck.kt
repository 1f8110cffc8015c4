/*
 * Reads two sign-in flags from the launching intent and shows the auth dialog only after a
 * successful sign-in to an existing account.
 */
package com.telvazo.android.presentation.home.activity

class AuthSignInCheck(
    private val activity: HomeActivity2,
) {
    suspend fun execute() {
        val isSignInSuccessful = activity.intent.getBooleanExtra("AUTH.AUTH_SIGN_IN_SUCCESS", false)
        // A missing extra counts as a new account, which keeps the dialog closed.
        val isNewAccount = activity.intent.getBooleanExtra("AUTH_IS_NEW_ACCOUNT", true)
        if (!isNewAccount && isSignInSuccessful) {
            // isNewAccount is always false on this path.
            activity.launchAuthDialog(isNewAccount)
        }
    }
}

/*
 * Adapts a function-typed callback so each AppleSignInResult it receives is handed to the dialog
 * fragment's onCallback.
 */
package com.telvazo.android.auth.ui.socialLogin.apple.view

import com.telvazo.android.auth.ui.socialLogin.apple.AppleSignInResult

internal class AppleSignInJavascriptCallback(private val receiver: AppleSignInWebViewDialogFragment) :
    (AppleSignInResult) -> Unit {

    override fun invoke(result: AppleSignInResult) {
        receiver.onCallback(result)
    }
}

package com.telvazo.android.auth.ui.socialLogin.apple.view

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telvazo.android.auth.ui.socialLogin.apple.AppleSignInParameter
import com.telvazo.android.auth.ui.socialLogin.apple.AppleSignInResult
import org.json.JSONObject

/**
 * The client of the web view that shows Apple's authorization page. The page ends by going to the
 * parameter's redirect URI; what that redirect carries (code, id_token, user, or an error) is
 * handed to [callback], and the redirect itself is not loaded.
 */
class AppleSignInWebViewClient(
    private val parameter: AppleSignInParameter,
    private val callback: (AppleSignInResult) -> Unit
) : WebViewClient() {

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!url.startsWith(parameter.redirectUri)) return false
        val uri = Uri.parse(url)
        val code = uri.getQueryParameter("code")
        val idToken = uri.getQueryParameter("id_token")
        val error = uri.getQueryParameter("error")
        callback(when {
            error == "user_cancelled_authorize" -> AppleSignInResult.Cancel
            code == null || idToken == null -> AppleSignInResult.Failure(IllegalStateException(error ?: "no authorization code"))
            else -> AppleSignInResult.Success(code, idToken, user(uri.getQueryParameter("user")))
        })
        return true
    }

    /** Apple sends the user's name and e-mail (JSON) only on the first authorization. */
    private fun user(json: String?): AppleSignInResult.User {
        val user = JSONObject(json ?: "{}")
        val name = user.optJSONObject("name") ?: JSONObject()
        return AppleSignInResult.User(
            AppleSignInResult.Name(
                name.optString("firstName"),
                name.optString("middleName").ifEmpty { null },
                name.optString("lastName")
            ),
            user.optString("email")
        )
    }

    companion object {
        /** Puts [client] on [webView], so the page's navigation goes through it. */
        @JvmStatic
        fun handleWebView(webView: WebView, client: AppleSignInWebViewClient) {
            webView.webViewClient = client
        }
    }
}

package com.telvazo.android.auth.ui.socialLogin.apple.view

import android.webkit.WebView
import android.webkit.WebViewClient

/** The client of the web view that shows Apple's authorization page. */
class AppleSignInWebViewClient : WebViewClient() {

    companion object {
        /** Puts [client] on [webView], so the page's navigation goes through it. */
        @JvmStatic
        fun handleWebView(webView: WebView, client: AppleSignInWebViewClient) {
            webView.webViewClient = client
        }
    }
}

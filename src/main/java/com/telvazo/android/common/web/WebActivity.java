/*
 * Shows a web page inside the app in a WebView under a custom toolbar. IntentFactory builds an
 * intent carrying a title and URL, restricted to this app's package. onCreate reads those extras,
 * forces the URL to https and may add a language parameter. It then binds the views and either
 * loads the page with progress-reporting clients or, when no network is available, shows only the
 * error view. Back presses and the toolbar's up arrow both go through onBackPressed, which walks
 * the WebView's history before leaving the activity. The injected networkUtils must be set before
 * onCreate reaches the network check.
 */
package com.telvazo.android.common.web;

import androidx.core.content.ContextCompat;
import app.support.LanguageUrls;
import app.support.LogHub;
import app.support.ProgressWebChromeClient;
import app.support.ProgressWebViewClient;
import app.support.StringBuilders;
import app.support.StringConcat;
import app.support.WebClientImpl;
import app.support.AnalyticsEvent5;
import app.support.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.telvazo.android.R;
import com.telvazo.android.auth.common.extension.AndroidExtKt;
import com.telvazo.android.common.base.GoPlayBaseActivity;
import com.telvazo.common.utils.NetworkUtils;

import javax.inject.Inject;

import kotlin.text.Regex;

public final class WebActivity extends GoPlayBaseActivity {
    public static final class IntentFactory {
        /**
         * Builds the intent that opens this screen. The title is not null-checked here; onCreate
         * substitutes an empty string when it is missing. HIDE_TOOLBAR and
         * INTENT_WITH_SUFFIX_LANGUAGE are not set, so the screen gets their defaults: toolbar
         * shown and language appended.
         */
        public static Intent createIntent(Context context, String toolbarTitle, String url) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            Intent intent = new Intent("WEB_ACTIVITY_IMPLICIT_INTENT");
            intent.setAction("WEB_ACTIVITY_IMPLICIT_INTENT");
            // Limiting the implicit action to this app's own package keeps another app that
            // declares the same action from receiving the intent.
            intent.setPackage(context.getPackageName());
            intent.putExtra("INTENT_WEB_TITLE", toolbarTitle);
            intent.putExtra("INTENT_WEB_URL", url);
            return intent;
        }
    }

    public static final int UNSET = 0;

    public Toolbar toolbarView;
    public TextView toolbarTitleView;
    public String webUrl;
    public String toolbarTitle;
    public boolean hideToolbar;
    public WebView webView;
    public ProgressBar webProgressView;
    public View errorView;
    @Inject
    public NetworkUtils networkUtils;
    /**
     * Defaults to true, and onCreate overwrites it from the intent with the same default, so only
     * an explicit false extra skips the language parameter.
     */
    public boolean withSuffixLanguage = true;

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited inside the WebView; only when there is no
        // earlier page does the activity itself finish. webView is read without a check here, so
        // this relies on onCreate having bound it.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.web_activity);
        String stringExtra = getIntent().getStringExtra("INTENT_WEB_TITLE");
        // A missing title becomes an empty string, so toolbarTitle is not null when it is later
        // set as the toolbar text.
        if (stringExtra == null) {
            stringExtra = "";
        }
        toolbarTitle = stringExtra;
        webUrl = getIntent().getStringExtra("INTENT_WEB_URL");
        hideToolbar = getIntent().getBooleanExtra("HIDE_TOOLBAR", false);
        withSuffixLanguage = getIntent().getBooleanExtra("INTENT_WITH_SUFFIX_LANGUAGE", Boolean.TRUE);

        // Prefix the scheme when the URL does not start with "https://", replacing a plain "http://"
        if (webUrl != null && !kotlin.text.StringsKt.startsWith(webUrl, "https://", true)) {
            if (kotlin.text.StringsKt.startsWith(webUrl, "http://", true)) {
                webUrl = webUrl.substring("http://".length());
            }
            webUrl = StringConcat.concat("https://", webUrl);
        }

        // Runs after the scheme rewrite, so the language check and append see the https form of
        // the URL.
        if (withSuffixLanguage) {
            // Add the language parameter unless the URL already carries one
            if (webUrl != null && !new Regex("\\?ll=").containsMatchIn(webUrl)) {
                // The check is a plain search for "?ll=", so the parameter counts as present only
                // where it directly follows the question mark; appendLanguage receives the
                // activity as its context.
                webUrl = LanguageUrls.appendLanguage(this, webUrl);
            }
        }

        // Prints the final URL, after both rewrites, to standard output.
        System.out.println(StringBuilders.startStringBuilder("WebActivity URL to load = ").append(webUrl).toString());
        View findViewById = findViewById(R.id.web_view);
        // Each view lookup is checked under its id, so a layout missing one of these views fails
        // here with that id in the message rather than later.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.web_view)");
        webView = (WebView) findViewById;
        findViewById = findViewById(R.id.web_progress_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.web_progress_view)");
        webProgressView = (ProgressBar) findViewById;
        findViewById = findViewById(R.id.toolbar_web_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.toolbar_web_view)");
        toolbarView = (Toolbar) findViewById;
        findViewById = findViewById(R.id.toolbar_title_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.toolbar_title_view)");
        toolbarTitleView = (TextView) findViewById;
        findViewById = findViewById(R.id.error_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.error_view)");
        errorView = findViewById;
        findViewById = toolbarView;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarView");
            throw null;
        }
        // Hides the toolbar only when the HIDE_TOOLBAR extra is true, which IntentFactory never
        // sets.
        findViewById.setVisibility(hideToolbar ? 8 : 0);
        findViewById = toolbarView;
        if (findViewById == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarView");
            throw null;
        }
        Context context = this;
        // The toolbar carries the background colour, while the action bar background set below is
        // transparent, so the toolbar's colour is what shows.
        findViewById.setBackgroundColor(
                ContextCompat.getColor(
                        context, R.color.goplay_launch_bg)
        );
        TextView textView = toolbarTitleView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarTitleView");
            throw null;
        }
        textView.setTextColor(
                ContextCompat.getColor(
                        context, R.color.asphalt_white
                ));
        Toolbar toolbar = toolbarView;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarView");
            throw null;
        }
        // Must run before getSupportActionBar, which then returns the action bar backed by this
        // toolbar.
        setSupportActionBar(toolbar);
        TextView textView2 = toolbarTitleView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarTitleView");
            throw null;
        }
        String str = toolbarTitle;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarTitle");
            throw null;
        }
        textView2.setText(str);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The up arrow is routed to onOptionsItemSelected, and the built-in title is turned
            // off because toolbarTitleView already displays toolbarTitle.
            supportActionBar.setHomeAsUpIndicator(R.drawable.action_bar_back);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.show();
            int color = ContextCompat.getColor(context, android.R.color.transparent);
            supportActionBar.setBackgroundDrawable(new ColorDrawable(color));
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        WebView webView3 = webView;
        if (webView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        WebSettings settings = webView3.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
        // JavaScript and DOM storage are enabled for the pages; overview mode with a wide viewport
        // zooms out so the page width fits the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        NetworkUtils networkUtils = this.networkUtils;
        if (networkUtils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkUtils");
            throw null;
        }
        // Connectivity is checked once here; the online branch shows the WebView and progress bar
        // and hides the error view, while the offline branch does the reverse and loads nothing.
        if (networkUtils.isNetworkAvailable()) {
            WebViewClient webClientImpl;
            // Pages opened with KEY_IS_FROM_MOBILE_NOT_REGISTERED_COMPONENT set get a
            // ProgressWebViewClient; all others get a WebClientImpl. Both receive the progress bar
            // and the events tracker from the base class.
            if (getIntent().getBooleanExtra("KEY_IS_FROM_MOBILE_NOT_REGISTERED_COMPONENT", false)) {
                ProgressBar progressBar = webProgressView;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webProgressView");
                    throw null;
                }
                webClientImpl = new ProgressWebViewClient(progressBar, getGoPlayEventsTracker());
            } else {
                ProgressBar progressBar2 = webProgressView;
                if (progressBar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webProgressView");
                    throw null;
                }
                webClientImpl = new WebClientImpl(progressBar2, getGoPlayEventsTracker());
            }
            ProgressBar progressBar3 = webProgressView;
            if (progressBar3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webProgressView");
                throw null;
            }
            // The chrome client is given the same progress bar as the page client.
            ProgressWebChromeClient progressWebChromeClient = new ProgressWebChromeClient(progressBar3);
            WebView webView4 = webView;
            if (webView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            webView4.setWebViewClient(webClientImpl);
            webView4 = webView;
            if (webView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            webView4.setWebChromeClient(progressWebChromeClient);
            webView4 = webView;
            if (webView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            webView4.setVisibility(View.VISIBLE);
            ProgressBar progressBar4 = webProgressView;
            if (progressBar4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webProgressView");
                throw null;
            }
            progressBar4.setVisibility(View.VISIBLE);
            View view = errorView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("errorView");
                throw null;
            }
            view.setVisibility(View.GONE);
            webView4 = webView;
            if (webView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            // The user agent is set before loadUrl so the first request already carries it.
            AndroidExtKt.setUserAgent(webView4);
            LogHub.verbose("Loading URL - " + webUrl);
            String str2 = webUrl;
            // With a null URL nothing is loaded and no event is logged, yet the WebView and
            // progress bar have already been made visible.
            if (str2 != null) {
                WebView webView5 = this.webView;
                if (webView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                webView5.loadUrl(str2);
            }
            str2 = this.webUrl;
            if (str2 != null) {
                // The analytics event records the URL after the https and language rewrites.
                logEvent(new AnalyticsEvent5(str2));
            }
        } else {
            WebView webView6 = webView;
            if (webView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            webView6.setVisibility(View.GONE);
            ProgressBar progressBar5 = webProgressView;
            if (progressBar5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webProgressView");
                throw null;
            }
            progressBar5.setVisibility(View.GONE);
            View view = errorView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("errorView");
                throw null;
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // android.R.id.home
        if (menuItem.getItemId() == 16908332) {
            // The up arrow reuses the back logic, so it also steps back through WebView history;
            // the returned value still comes from the superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}

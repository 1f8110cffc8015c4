/*
 * WebViewClient that shows a progress bar while pages load, opens certain URLs in other apps
 * through a VIEW intent instead of loading them, reports load errors to an optional event sink and
 * cancels every SSL error. Each framework callback forwards to a public handle method. Both the
 * progress bar and the sink may be null.
 */
package app.support;

import android.view.View;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public final class WebClientImpl extends WebViewClient {
    public final EventSink errorListener;
    public final ProgressBar progressBar;

    public WebClientImpl(ProgressBar progressBar, EventSink errorListener) {
        this.progressBar = progressBar;
        this.errorListener = errorListener;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true means the URL was handed off and the WebView must not load it; false lets
        // it load normally.
        return handleUrlOverride(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // In this overload too, returning true stops the WebView from loading a URL that was
        // handed to another app.
        return handleUrlOverrideRequest(view, request);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        handlePageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        handlePageFinished(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webResourceError) {
        handleReceivedError(view, request, webResourceError);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        handleSslError(view, sslErrorHandler, sslError);
    }

    // Store, intent, app and onelink URLs are opened outside the WebView.
    public final boolean handleUrlOverride(WebView webView, String url) {
        if (url != null) {
            LogHub.verbose("url = " + url);
            // onelink URLs match only under https, and contains runs with ignoreCase false, so an
            // http URL containing onelink loads in the WebView.
            if (StringUtils.startsWith(url, "market://details?id=", false) || StringUtils.startsWith(url, "intent://", false) || StringUtils.startsWith(url, "gojek://", false) || (StringUtils.startsWith(url, "https://", false) && kotlin.text.StringsKt.contains(url, "onelink", false))) {
                try {
                    // ACTION_VIEW lets the system choose an app for the URI. If none exists,
                    // startActivity throws ActivityNotFoundException and the method falls through
                    // to false, so the WebView loads the URL itself.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    if (webView != null) {
                        Context context = webView.getContext();
                        if (context != null) {
                            context.startActivity(intent);
                        }
                    }
                    if (webView != null) {
                        // Reloads the page that was showing when the link was followed.
                        webView.reload();
                    }
                    return true;
                } catch (ActivityNotFoundException e) {
                }
            }
        }
        return false;
    }

    /**
     * WebResourceRequest exists only from API 21, which the annotation declares.
     */
    @TargetApi(21)
    public final boolean handleUrlOverrideRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // A null request returns false, so the WebView goes on with its own loading.
        if (webResourceRequest != null) {
            // The hand-off result is returned to the caller.
            return handleUrlOverride(webView, webResourceRequest.getUrl().toString());
        }
        return false;
    }

    public final void handlePageStarted(WebView webView, String url, Bitmap bitmap) {
        // Super is called first; a null progress bar is skipped.
        super.onPageStarted(webView, url, bitmap);
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void handlePageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * This WebResourceRequest callback fires for subresources as well, so a failing image or frame
     * also hides the progress bar.
     */
    public final void handleReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The progress bar hides on any error. A WebViewError event is reported only when both a request and
        // a listener exist.
        if (webResourceRequest != null && this.errorListener != null) {
            String strUri = webResourceRequest.getUrl().toString();
            EventSink eventSink = this.errorListener;
            if (eventSink != null) {
                // The failing request's URL is reported with the event's second constructor
                // argument fixed at 16.
                eventSink.report(new TrackedEvent(strUri, 16));
            }
        }
    }

    public final void handleSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The base implementation also cancels, and cancelling refuses the connection, so a page
        // with a certificate error never loads; the sink is not notified of SSL errors.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        if (sslErrorHandler != null) {
            sslErrorHandler.cancel();
        }
    }
}

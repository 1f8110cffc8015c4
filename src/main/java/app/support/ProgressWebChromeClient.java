/*
 * Mirrors a WebView's load progress on an optional ProgressBar and answers the page's permission
 * requests.
 */
package app.support;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public final class ProgressWebChromeClient extends WebChromeClient {

    public final ProgressBar progressBar;

    public ProgressWebChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        ProgressBar progressBar = this.progressBar;
        // A null bar is allowed and progress then goes nowhere; values are the 0 to 100
        // percentages WebView reports.
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        String[] resources = {"android.webkit.resource.PROTECTED_MEDIA_ID"};
        NullChecks.checkNotNull(permissionRequest);
        // Grants only the protected-media identifier resource; anything else the page asked for is
        // left ungranted.
        permissionRequest.grant(resources);
    }
}

/*
 * Web chrome client that sends each page console message to the Midtrans Logger under the
 * WebViewPaymentActivity tag.
 */
package app.support;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.midtrans.sdk.corekit.core.Logger;
import com.midtrans.sdk.uikit.views.webview.WebViewPaymentActivity;

public final class PaymentWebChromeClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        int ignored = WebViewPaymentActivity.A;
        Logger.d("WebViewPaymentActivity", consoleMessage.message());
        // Returning true marks the console message as handled by this client.
        return true;
    }
}

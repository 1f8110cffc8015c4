// Stand-in for the Midtrans payment SDK (not served): its web payment screen.
package com.midtrans.sdk.uikit.views.webview;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class WebViewPaymentActivity extends BasePaymentActivity {
    public static int A;
}

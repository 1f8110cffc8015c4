// Stand-in for the Midtrans payment SDK (not served): its GoPay status screen.
package com.midtrans.sdk.uikit.views.gopay.status;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class GoPayStatusActivity extends BasePaymentActivity {
    public static int C;
    /** Expiry text, countdown text and QR frame. */
    public TextView A;
    public TextView v;
    public View z;
    /** True while the instructions are shown. */
    public boolean B;

    /** Whether the QR code has loaded. */
    private boolean qrLoaded;

    public static void i0(GoPayStatusActivity activity, boolean loaded) {
        activity.qrLoaded = loaded;
    }

    /** Opens the payment link. */
    public void j0(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

// Stand-in for the Midtrans payment SDK (not served): its GoPay screen.
package com.midtrans.sdk.uikit.views.gopay.payment;

import android.content.Intent;
import android.net.Uri;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class GoPayPaymentActivity extends BasePaymentActivity {
    /** True when the GoPay app is installed. */
    public boolean A;

    /** Opens the payment deep link. */
    public void i0(String deeplinkUrl) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl)));
    }
}

// Stand-in for the Midtrans payment SDK (not served): its ShopeePay screen.
package com.midtrans.sdk.uikit.views.shopeepay.payment;

import android.content.Intent;
import android.net.Uri;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class ShopeePayPaymentActivity extends BasePaymentActivity {
    /** True when the ShopeePay app is installed. */
    public boolean w;

    /** Opens the payment deep link. */
    public void i0(String deeplinkUrl) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl)));
    }
}

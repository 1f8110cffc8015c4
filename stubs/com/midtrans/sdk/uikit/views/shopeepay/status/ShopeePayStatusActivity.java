// Stand-in for the Midtrans payment SDK (not served): its ShopeePay status screen.
package com.midtrans.sdk.uikit.views.shopeepay.status;

import android.widget.TextView;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class ShopeePayStatusActivity extends BasePaymentActivity {
    public TextView A;
    public TextView v;
    public boolean B;
}

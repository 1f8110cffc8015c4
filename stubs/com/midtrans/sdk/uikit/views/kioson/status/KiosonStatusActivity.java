// Stand-in for the Midtrans payment SDK (not served): its Kioson status screen.
package com.midtrans.sdk.uikit.views.kioson.status;

import android.widget.TextView;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class KiosonStatusActivity extends BasePaymentActivity {
    public TextView x;
}

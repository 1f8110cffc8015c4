// Stand-in for the Midtrans payment SDK (not served): its Mandiri bill status screen.
package com.midtrans.sdk.uikit.views.banktransfer.status;

import android.widget.TextView;
import com.midtrans.sdk.uikit.abstracts.BaseVaPaymentStatusActivity;

public class MandiriBillStatusActivity extends BaseVaPaymentStatusActivity {
    public TextView A;
}

// Stand-in for the Midtrans payment SDK (not served): its other-bank virtual-account status screen.
package com.midtrans.sdk.uikit.views.banktransfer.status;

import android.widget.TextView;
import com.midtrans.sdk.uikit.abstracts.BaseVaPaymentStatusActivity;

public class VaOtherBankPaymentStatusActivity extends BaseVaPaymentStatusActivity {
    public static int G;
    public TextView z;
}

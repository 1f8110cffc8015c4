// Stand-in for the Midtrans payment SDK (not served): its XL Tunai status screen.
package com.midtrans.sdk.uikit.views.xl_tunai.status;

import android.widget.TextView;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class XlTunaiStatusActivity extends BasePaymentActivity {
    public TextView w;
    public TextView merchantCodeText;
    /** True when the instructions may be opened. */
    public boolean i;
}

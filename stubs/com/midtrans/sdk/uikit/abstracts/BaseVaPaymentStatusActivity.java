// Stand-in for the Midtrans payment SDK (not served): base of its virtual-account status screens.
package com.midtrans.sdk.uikit.abstracts;

import com.midtrans.sdk.uikit.widgets.DefaultTextView;

public abstract class BaseVaPaymentStatusActivity extends BasePaymentActivity {
    public DefaultTextView w;
}

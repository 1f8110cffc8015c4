// Stand-in for the Midtrans payment SDK (not served): its virtual-account status screen.
package com.midtrans.sdk.uikit.views.banktransfer.status;

import com.midtrans.sdk.uikit.abstracts.BaseVaPaymentStatusActivity;

public class VaPaymentStatusActivity extends BaseVaPaymentStatusActivity {
}

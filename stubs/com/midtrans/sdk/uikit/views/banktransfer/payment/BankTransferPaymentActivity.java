// Stand-in for the Midtrans payment SDK (not served): its bank transfer screen.
package com.midtrans.sdk.uikit.views.banktransfer.payment;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class BankTransferPaymentActivity extends BasePaymentActivity {
}

// Stand-in for the Midtrans payment SDK (not served): its Telkomsel Cash screen.
package com.midtrans.sdk.uikit.views.telkomsel_cash;

import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class TelkomselCashPaymentActivity extends BasePaymentActivity {
    /** The token field and its layout. */
    public EditText u;
    public TextInputLayout v;
}

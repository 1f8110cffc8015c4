// Stand-in for the Midtrans payment SDK (not served): its card registration screen.
package com.midtrans.sdk.uikit.views.creditcard.register;

import android.view.View;
import com.google.android.material.textfield.TextInputEditText;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class CardRegistrationActivity extends BasePaymentActivity {
    public static int H;
    /** The expiry field and its text before the last edit. */
    public TextInputEditText y;
    public String G = "";
    public View z;

    /** Expiry check: "MM / YY" with a real month. */
    public boolean l0() {
        String text = y == null ? "" : y.getText().toString().replace(" ", "");
        if (!text.matches("\\d{2}/\\d{2}")) {
            return false;
        }
        int month = Integer.parseInt(text.substring(0, 2));
        return month >= 1 && month <= 12;
    }
}

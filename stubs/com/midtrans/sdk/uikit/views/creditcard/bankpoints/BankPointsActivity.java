// Stand-in for the Midtrans payment SDK (not served): its bank points screen.
package com.midtrans.sdk.uikit.views.creditcard.bankpoints;

import android.widget.EditText;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class BankPointsActivity extends BasePaymentActivity {
    public EditText u;
    private boolean usePoints;

    /** Marks whether points are used and closes the screen. */
    public static void i0(BankPointsActivity activity, boolean usePoints) {
        activity.usePoints = usePoints;
        activity.finish();
    }

    public static void invalidatePaymentItems(BankPointsActivity activity, boolean usePoints) {
        activity.usePoints = usePoints;
    }
}

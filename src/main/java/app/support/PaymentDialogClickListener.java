/*
 * Dismisses the dialog on any button, since which is ignored. If the activity's b0 flag is set, it
 * shows the used-order-id error message; otherwise it calls the activity's Y.
 */
package app.support;

import android.content.DialogInterface;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.activities.PaymentMethodsActivity;

public final class PaymentDialogClickListener implements DialogInterface.OnClickListener {
    public final PaymentMethodsActivity activity;

    public PaymentDialogClickListener(PaymentMethodsActivity paymentMethodsActivity) {
        this.activity = paymentMethodsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        PaymentMethodsActivity activity = this.activity;
        if (activity.b0) {
            CardFormatter.showMessage(activity, activity.getString(R.string.error_utilized_orderid));
        } else {
            activity.Y();
        }
    }
}

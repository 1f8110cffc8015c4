/*
 * Dialog button handler bound to a GoPay payment activity. When the activity is not finishing, it
 * dismisses the dialog and calls the activity's b0 with 0 and the activity's x.d; when the
 * activity is finishing, the click does nothing.
 */
package app.support;

import android.content.DialogInterface;

import com.midtrans.sdk.uikit.views.gopay.payment.GoPayPaymentActivity;

public final class GoPayCancelClickListener implements DialogInterface.OnClickListener {
    public final GoPayPaymentActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!this.activity.isFinishing()) {
            dialogInterface.dismiss();
            GoPayPaymentActivity goPayPaymentActivity = this.activity;
            goPayPaymentActivity.b0(0, goPayPaymentActivity.x.d);
        }
    }

    public GoPayCancelClickListener(GoPayPaymentActivity goPayPaymentActivity) {
        this.activity = goPayPaymentActivity;
    }
}

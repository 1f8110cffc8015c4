/*
 * Dialog button listener that dismisses the dialog only while the GoPay payment activity is not
 * finishing; the button index is ignored.
 */
package app.support;

import android.content.DialogInterface;

import com.midtrans.sdk.uikit.views.gopay.payment.GoPayPaymentActivity;

public final class DialogDismissListener3 implements DialogInterface.OnClickListener {
    public final GoPayPaymentActivity activity;

    public DialogDismissListener3(GoPayPaymentActivity goPayPaymentActivity) {
        this.activity = goPayPaymentActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // When the activity is already finishing, the click does nothing at all.
        if (!this.activity.isFinishing()) {
            dialogInterface.dismiss();
        }
    }
}

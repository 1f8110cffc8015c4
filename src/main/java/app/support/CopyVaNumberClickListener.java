/*
 * Click listener that passes text taken from a bank-transfer payment status activity, along with
 * that activity, to SdkUtils.copyText.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.abstracts.BaseVaPaymentStatusActivity;
import com.midtrans.sdk.uikit.views.banktransfer.status.VaPaymentStatusActivity;

public final class CopyVaNumberClickListener implements View.OnClickListener {
    public final VaPaymentStatusActivity activity;

    @Override
    public final void onClick(View view) {
        BaseVaPaymentStatusActivity baseActivity = this.activity;
        // The text comes from g() on the activity's x field, which is read through the base
        // activity type.
        String text = baseActivity.x.g();
        SdkUtils.copyText(this.activity, text);
    }

    public CopyVaNumberClickListener(VaPaymentStatusActivity vaPaymentStatusActivity) {
        this.activity = vaPaymentStatusActivity;
    }
}

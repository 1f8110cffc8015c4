/*
 * On click, passes the virtual-account label and the text of the activity's field z to the
 * activity's Z, and shows a toast chosen by the result.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.banktransfer.status.VaOtherBankPaymentStatusActivity;

public final class VaCopyClickListener implements View.OnClickListener {

    public final VaOtherBankPaymentStatusActivity activity;

    public VaCopyClickListener(VaOtherBankPaymentStatusActivity vaOtherBankPaymentStatusActivity) {
        this.activity = vaOtherBankPaymentStatusActivity;
    }

    @Override
    public final void onClick(View view) {
        VaOtherBankPaymentStatusActivity vaOtherBankPaymentStatusActivity = this.activity;
        int i = VaOtherBankPaymentStatusActivity.G;
        // A true result from Z shows copied_to_clipboard; false shows failed_to_copy.
        ContextUtils.showToast(vaOtherBankPaymentStatusActivity, vaOtherBankPaymentStatusActivity.getString(vaOtherBankPaymentStatusActivity.Z(vaOtherBankPaymentStatusActivity.getString(R.string.message_virtual_account), vaOtherBankPaymentStatusActivity.z.getText().toString()) ? R.string.copied_to_clipboard : R.string.failed_to_copy));
    }
}

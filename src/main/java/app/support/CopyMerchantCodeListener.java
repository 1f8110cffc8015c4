/*
 * Click handler that copies the merchant code shown on the XL Tunai status screen to the clipboard
 * and reports the result in a toast.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.xl_tunai.status.XlTunaiStatusActivity;

public final class CopyMerchantCodeListener implements View.OnClickListener {

    public final XlTunaiStatusActivity activity;

    public CopyMerchantCodeListener(XlTunaiStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The text is read at click time, so the copy reflects whatever the merchant code view
        // shows then. The boolean picks the success or failure message.
        boolean copySuccess = activity.copyToClipboard("Merchant Code", activity.merchantCodeText.getText().toString());
        CardFormatter.showToast(activity, activity.getString(copySuccess ? R.string.copied_to_clipboard : R.string.failed_to_copy));
    }
}

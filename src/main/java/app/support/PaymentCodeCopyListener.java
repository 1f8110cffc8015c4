/*
 * Click handler that copies the Alfamart payment code from the presenter's transaction response to
 * the clipboard and shows a toast saying whether the copy worked.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.alfamart.status.AlfamartStatusActivity;

public final class PaymentCodeCopyListener implements View.OnClickListener {

    public final AlfamartStatusActivity activity;

    public PaymentCodeCopyListener(AlfamartStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The code is read from the response at click time, so the presenter's transactionResponse
        // must be set by the time the user clicks.
        boolean copySuccess = activity.copyToClipboard("Payment Code",
                activity.presenter.transactionResponse.getPaymentCodeResponse());
        CardFormatter.showToast(activity, activity.getString(copySuccess ? R.string.copied_to_clipboard : R.string.failed_to_copy));
    }
}

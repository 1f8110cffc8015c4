/*
 * Handles the confirm-payment click for Telkomsel Cash. It hides the keyboard, records a tracking
 * event and checks that the entered token is not blank. Only then does it show a processing
 * message and send the payment request with the stored authentication token and a
 * TelkomselCashCallback.
 */
package app.support;

import android.text.TextUtils;
import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.telkomsel_cash.TelkomselCashPaymentActivity;

public final class TelkomselCashClickListener implements View.OnClickListener {
    public final TelkomselCashPaymentActivity activity;

    public TelkomselCashClickListener(TelkomselCashPaymentActivity telkomselCashPaymentActivity) {
        this.activity = telkomselCashPaymentActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean valid;
        PermissionHelper.hideKeyboard(this.activity);
        // Tracking runs before validation, so rejected clicks are logged too.
        this.activity.y.trackEvent("Confirm Payment Telkomsel Cash", "Telkomsel Cash Overview");
        String token = this.activity.u.getText().toString().trim();
        TelkomselCashPaymentActivity telkomselCashPaymentActivity = this.activity;
        telkomselCashPaymentActivity.getClass();
        // The token was trimmed, so input made only of spaces counts as empty and shows the
        // empty-field error.
        if (TextUtils.isEmpty(token)) {
            telkomselCashPaymentActivity.v.setError(telkomselCashPaymentActivity.getString(R.string.error_empty_tcash_token_field));
            valid = false;
        } else {
            telkomselCashPaymentActivity.v.setError("");
            valid = true;
        }
        if (valid) {
            TelkomselCashPaymentActivity telkomselCashPaymentActivity2 = this.activity;
            telkomselCashPaymentActivity2.X(telkomselCashPaymentActivity2.getString(R.string.processing_payment));
            BindingHolder2 bindingHolder2 = this.activity.y;
            // The authentication token is read at click time, and the trimmed user token is sent
            // as entered.
            bindingHolder2.api().paymentUsingTelkomselEcash(bindingHolder2.api().readAuthenticationToken(), token, new TelkomselCashCallback(bindingHolder2));
        }
    }
}

/*
 * On click, asks the registration activity's F.a() for an external scanner and starts a scan with
 * the activity and the constant 101.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.corekit.core.IScanner;
import com.midtrans.sdk.uikit.views.creditcard.register.CardRegistrationActivity;

public final class CardScanClickListener implements View.OnClickListener {

    public final CardRegistrationActivity activity;

    public CardScanClickListener(CardRegistrationActivity cardRegistrationActivity) {
        this.activity = cardRegistrationActivity;
    }

    @Override
    public final void onClick(View view) {
        IScanner externalScanner = this.activity.F.a().getExternalScanner();
        // When getExternalScanner() returns null, the click does nothing.
        if (externalScanner != null) {
            externalScanner.startScan(this.activity, 101);
        }
    }
}

/*
 * Click handler that, on any click, tells the bank points activity to invalidate its payment
 * items, passing false.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.views.creditcard.bankpoints.BankPointsActivity;

public final class BankPointsClickListener2 implements View.OnClickListener {
    public final BankPointsActivity activity;

    public BankPointsClickListener2(BankPointsActivity bankPointsActivity) {
        this.activity = bankPointsActivity;
    }

    @Override
    public final void onClick(View view) {
        BankPointsActivity.invalidatePaymentItems(this.activity, false);
    }
}

/*
 * A click listener bound to one BankPointsActivity; each click forwards that activity and true to
 * the activity's static i0.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.views.creditcard.bankpoints.BankPointsActivity;

public final class BankPointsClickListener implements View.OnClickListener {
    public final BankPointsActivity activity;

    public BankPointsClickListener(BankPointsActivity bankPointsActivity) {
        this.activity = bankPointsActivity;
    }

    @Override
    public final void onClick(View view) {
        BankPointsActivity.i0(this.activity, true);
    }
}

/*
 * Touch handler on the card details screen that opens the terms and conditions screen. It does so
 * only while the activity's c0 control is unchecked and e0.m(q0()) is true, and in that state it
 * consumes the touch.
 */
package app.support;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.midtrans.sdk.uikit.views.creditcard.details.CreditCardDetailsActivity;
import com.midtrans.sdk.uikit.views.creditcard.tnc.TermsAndConditionsActivity;

public final class CardDetailsTouchListener implements View.OnTouchListener {
    public final CreditCardDetailsActivity activity;

    public CardDetailsTouchListener(CreditCardDetailsActivity creditCardDetailsActivity) {
        this.activity = creditCardDetailsActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CreditCardDetailsActivity creditCardDetailsActivity = this.activity;
        // Returning false lets the touch reach the view's normal handling.
        if (creditCardDetailsActivity.c0.isChecked() || !creditCardDetailsActivity.e0.m(creditCardDetailsActivity.q0())) {
            return false;
        }
        // Action 0 is ACTION_DOWN, so the screen starts once per gesture, while later move and up
        // events are still consumed.
        if (motionEvent.getAction() == 0) {
            Intent intent = new Intent(creditCardDetailsActivity, TermsAndConditionsActivity.class);
            // The result comes back to the activity under request code 909.
            this.activity.startActivityForResult(intent, 909);
        }
        return true;
    }
}

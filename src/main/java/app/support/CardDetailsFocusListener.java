/*
 * Focus listener that calls m0 on the given CreditCardDetailsActivity when the watched view loses
 * focus; gaining focus does nothing.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.views.creditcard.details.CreditCardDetailsActivity;

public final class CardDetailsFocusListener implements View.OnFocusChangeListener {

    public final CreditCardDetailsActivity activity;

    public CardDetailsFocusListener(CreditCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            int ignored = CreditCardDetailsActivity.m0;
            activity.m0();
        }
    }
}

/*
 * Calls l0 on the card registration activity each time a view it watches loses focus; gaining
 * focus returns at once.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.views.creditcard.register.CardRegistrationActivity;

public final class CardFocusListener implements View.OnFocusChangeListener {

    public final CardRegistrationActivity activity;

    public CardFocusListener(CardRegistrationActivity cardRegistrationActivity) {
        this.activity = cardRegistrationActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        this.activity.l0();
    }
}

/*
 * Shows or hides a view of the credit card details activity according to the length of the watched
 * text. Only afterTextChanged acts; the other two callbacks do nothing.
 */
package app.support;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.midtrans.sdk.uikit.views.creditcard.details.CreditCardDetailsActivity;

public final class CardNumberTextWatcher2
implements TextWatcher {
    /**
     * Activity whose K view is toggled; it is set once in the constructor.
     */
    public final CreditCardDetailsActivity activity;

    @Override
    public final void afterTextChanged(Editable editable) {
        // The whole current text is checked on every change, so typing, pasting and deleting all
        // go through the same rule.
        String text = editable.toString();
        // K is shown for 1 to 5 characters and hidden for empty or longer text.
        if (!TextUtils.isEmpty((CharSequence)text) && text.length() <= 5) {
            this.activity.K.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.K.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public CardNumberTextWatcher2(CreditCardDetailsActivity creditCardDetailsActivity) {
        this.activity = creditCardDetailsActivity;
    }
}

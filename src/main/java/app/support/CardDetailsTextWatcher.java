/*
 * Toggles the credit card details activity's J view as a field is edited, showing it only for
 * non-empty text that ContextUtils.isValid rejects and hiding it for empty or valid text.
 */
package app.support;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.midtrans.sdk.uikit.views.creditcard.details.CreditCardDetailsActivity;

public final class CardDetailsTextWatcher implements TextWatcher {
    public final CreditCardDetailsActivity activity;

    /**
     * Runs once the edit has been applied to the field, so it always sees the full current text.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (!TextUtils.isEmpty(text)) {
            this.activity.e0.getClass();
            // The inner empty check repeats the outer one, so the condition reduces to "not
            // valid".
            if ((TextUtils.isEmpty(text) || ContextUtils.isValid(text)) ? false : true) {
                // 0 is View.VISIBLE, and the 8 passed below is View.GONE, which also frees the
                // view's layout space.
                this.activity.J.setVisibility(0);
                return;
            }
        }
        this.activity.J.setVisibility(8);
    }

    /**
     * Only the finished text is checked, so this callback and onTextChanged do nothing.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public CardDetailsTextWatcher(CreditCardDetailsActivity creditCardDetailsActivity) {
        this.activity = creditCardDetailsActivity;
    }
}

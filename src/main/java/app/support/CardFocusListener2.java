/*
 * When the watched view gains focus, moves the caret of the activity's y field to the end of its
 * text. Losing focus does nothing. The field moved is always y, not necessarily the view that got
 * focus.
 */
package app.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.midtrans.sdk.uikit.views.creditcard.details.CreditCardDetailsActivity;

public final class CardFocusListener2 implements View.OnFocusChangeListener {
    public final CreditCardDetailsActivity activity;

    public CardFocusListener2(final CreditCardDetailsActivity creditCardDetailsActivity) {
        this.activity = creditCardDetailsActivity;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        if (hasFocus) {
            final AppCompatEditText cardField = this.activity.y;
            cardField.setSelection(cardField.getEditableText().toString().length());
        }
    }
}

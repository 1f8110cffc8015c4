/*
 * Reformats the card-expiry field y of CardRegistrationActivity while the user types. It compares
 * the new text with activity.G, which holds the field text from the previous change, to tell
 * typing from deleting. The month part is then padded, capped or cut back. After each change G is
 * refreshed, and focus moves to z once the text reaches 7 characters. Parse failures are logged
 * rather than thrown.
 */
package app.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.midtrans.sdk.corekit.core.Logger;
import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.creditcard.register.CardRegistrationActivity;

public final class CardExpiryTextWatcher implements TextWatcher {
    public final CardRegistrationActivity activity;

    public CardExpiryTextWatcher(CardRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        try {
            // Four characters after a deletion is handled here. The first two characters are
            // parsed as the month. For example, "11…" is at most 12, so the field keeps only its
            // first character "1". "13…" is above 12, so the field is cleared.
            if (editable.length() == 4) {
                // text got shorter: trim back to the month or clear an invalid one
                if (this.activity.G.length() > editable.length()) {
                    try {
                        if (Integer.parseInt(text.substring(0, 2)) <= 12) {
                            TextInputEditText expiry = this.activity.y;
                            expiry.setText(expiry.getText().toString().substring(0, 1));
                            TextInputEditText expiryField = this.activity.y;
                            // Moving the selection to the end keeps the cursor after the rewritten
                            // text instead of where setText leaves it.
                            expiryField.setSelection(expiryField.getText().toString().length());
                        } else {
                            this.activity.y.setText("");
                            TextInputEditText expiry = this.activity.y;
                            expiry.setSelection(expiry.getText().toString().length());
                        }
                    } catch (Exception e) {
                        Logger.e(e.toString());
                    }
                }
            } else if (editable.length() == 2) {
                // month typed: format it, capping it at 12
                if (this.activity.G.length() < editable.length()) {
                    try {
                        // For example, "07" is at most 12 and is passed through
                        // expiry_month_format. "15" is replaced by expiry_month_int_format applied
                        // to 12. Non-digit input throws here and is only logged.
                        if (Integer.parseInt(text) <= 12) {
                            TextInputEditText expiry = this.activity.y;
                            expiry.setText(this.activity.getString(R.string.expiry_month_format, expiry.getText().toString()));
                            TextInputEditText expiryField = this.activity.y;
                            expiryField.setSelection(expiryField.getText().toString().length());
                        } else {
                            this.activity.y.setText(this.activity.getString(R.string.expiry_month_int_format, Integer.valueOf(12)));
                            TextInputEditText expiry = this.activity.y;
                            expiry.setSelection(expiry.getText().toString().length());
                        }
                    } catch (Exception e) {
                        Logger.e(e.toString());
                    }
                }
            } else if (editable.length() == 1) {
                // a single digit above 1 can only be a month on its own
                try {
                    // "0" and "1" are left untouched because a second digit may still follow. For
                    // example, "3" is rewritten through expiry_month_single_digit_format.
                    if (Integer.parseInt(text) > 1) {
                        TextInputEditText expiry = this.activity.y;
                        expiry.setText(this.activity.getString(R.string.expiry_month_single_digit_format, expiry.getText().toString()));
                        TextInputEditText expiryField = this.activity.y;
                        expiryField.setSelection(expiryField.getText().toString().length());
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
            }
        } catch (RuntimeException e) {
            int ignored = CardRegistrationActivity.H;
            // Any runtime failure outside the inner handlers is logged with an "inputcardnumber:"
            // prefix, so a bad keystroke never crashes the screen.
            LogHelper.logException(e, StringFormats.startStringBuilder("inputcardnumber:"), "CardRegistrationActivity");
        }
        // Runs after every change, including rewrites, so the next call compares against the text
        // the field actually shows.
        this.activity.G = this.activity.y.getText().toString();
        // Checks the length of the edited text passed in, not the field text after any rewrite
        // above.
        if (editable.length() == 7) {
            this.activity.z.requestFocus();
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}

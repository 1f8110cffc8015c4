/*
 * Reacts to each edit of an expiry-date text by rewriting activity.w, based on the new length and
 * on whether the text grew or shrank compared with the text remembered in activity.h0. Only
 * afterTextChanged does work. At the end of every pass it copies the current text of activity.w
 * into h0, so the next call compares against it. When the edited text reaches seven characters,
 * focus moves to activity.v.
 */
package app.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.midtrans.sdk.corekit.core.Logger;
import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.creditcard.details.CreditCardDetailsActivity;

import org.jetbrains.annotations.NotNull;

public final class ExpiryDateTextWatcher implements TextWatcher {

    @NotNull
    public final CreditCardDetailsActivity activity;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int after) {
        //no op
    }

    /**
     * Empty default implementation of beforeTextChanged method.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //no op
    }

    /**
     * this method is call every-time when string is changing.
     *
     * @param editable editable
     */
    @Override
    public void afterTextChanged(Editable editable) {

        int count = editable.length();
        String str = editable.toString();

        try {
            if (count == 4) {
                // Length 4 with a longer previous text means a character was removed. The first
                // two characters are parsed as a month: a value up to 12 cuts activity.w back to
                // its first character, and a larger value clears it.
                if (this.activity.h0.length() > editable.length()) {
                    try {
                        int month = Integer.parseInt(str.substring(0, 2));
                        if (month <= 12) {
                            this.activity.w.setText(this.activity.w.getText().toString().substring(0, 1));
                            this.activity.w.setSelection(this.activity.w.getText().toString().length());
                        } else {
                            this.activity.w.setText("");
                            this.activity.w.setSelection(this.activity.w.getText().toString().length());
                        }
                    } catch (Exception exception) {
                        Logger.e(exception.toString());
                    }
                }
            } else if (count == 2) {
                // Length 2 with a shorter previous text means a second digit was just typed. A
                // value of 12 or less passes the current text to expiry_month_format, and anything
                // larger is replaced by 12 formatted with expiry_month_int_format; for example,
                // "15" becomes the formatted 12.
                if (this.activity.h0.length() < editable.length()) {
                    try {
                        int mon = Integer.parseInt(str);
                        if (mon <= 12) {
                            this.activity.w.setText(this.activity.getString(R.string.expiry_month_format, this.activity.w.getText().toString()));
                            this.activity.w.setSelection(this.activity.w.getText().toString().length());
                        } else {
                            this.activity.w.setText(this.activity.getString(R.string.expiry_month_int_format, 12));
                            this.activity.w.setSelection(this.activity.w.getText().toString().length());
                        }
                    } catch (Exception exception) {
                        Logger.e(exception.toString());
                    }
                }
            } else if (count == 1) {
                try {
                    // Any month from 20 upward is above 12, so a single digit above 1 cannot begin
                    // a two-digit month and is formatted at once. For example, "3" goes through
                    // expiry_month_single_digit_format, while "0" or "1" waits for a second digit.
                    if (Integer.parseInt(str) > 1) {
                        this.activity.w.setText(this.activity.getString(R.string.expiry_month_single_digit_format, this.activity.w.getText().toString()));
                        this.activity.w.setSelection(this.activity.w.getText().toString().length());
                    }
                } catch (Exception exception) {
                    Logger.e(exception.toString());
                }
            }
        } catch (RuntimeException runtimeException) {
            // Catches a RuntimeException thrown outside the inner try blocks, such as one from
            // reading activity.h0. It is reported through ErrorLogs with a "ccexpiry:" prefix.
            ErrorLogs.log(runtimeException, StringFormats.startStringBuilder("ccexpiry:"), "CreditCardDetailsActivity");
        }

        // Runs even after a logged failure, so the next call compares against what activity.w now
        // holds rather than against the raw edit.
        this.activity.h0 = this.activity.w.getText().toString();

        // The length is read from editable after the rewrites above; at seven characters, focus is
        // handed to activity.v.
        if (editable.length() == 7) {
            this.activity.v.requestFocus();
        }

    }

    public ExpiryDateTextWatcher(@NotNull CreditCardDetailsActivity activity) {

        this.activity = activity;
    }

}

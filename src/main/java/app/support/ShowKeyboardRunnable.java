/*
 * Runnable that focuses activity.u, moves its cursor after the last character, and asks the input
 * method service to show the soft keyboard for it.
 */
package app.support;

import android.view.inputmethod.InputMethodManager;

import com.midtrans.sdk.uikit.views.creditcard.bankpoints.BankPointsActivity;

public final class ShowKeyboardRunnable implements Runnable {
    public final BankPointsActivity activity;

    public ShowKeyboardRunnable(BankPointsActivity bankPointsActivity) {
        this.activity = bankPointsActivity;
    }

    @Override
    public final void run() {
        this.activity.u.requestFocus();
        // A selection at the text length puts the cursor at the end, for example at 4 for "1234".
        this.activity.u.setSelection(this.activity.u.getText().toString().length());
        ((InputMethodManager) this.activity.getSystemService("input_method")).showSoftInput(this.activity.u, 1);
    }
}

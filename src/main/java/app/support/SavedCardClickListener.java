/*
 * Answers a click by calling j0 with null on the SavedCreditCardActivity given at construction;
 * the clicked view itself is not read.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.views.creditcard.saved.SavedCreditCardActivity;

public final class SavedCardClickListener implements View.OnClickListener {
    public final SavedCreditCardActivity activity;

    public SavedCardClickListener(SavedCreditCardActivity savedCreditCardActivity) {
        this.activity = savedCreditCardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        SavedCreditCardActivity this$0 = this.activity;
        int value = SavedCreditCardActivity.z;
        this$0.j0(null);
    }
}

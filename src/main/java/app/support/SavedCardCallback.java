/*
 * Card-delete listener for SavedCardAdapter that keeps the SavedCreditCardActivity it was created
 * for.
 */
package app.support;

import com.midtrans.sdk.uikit.views.creditcard.saved.SavedCreditCardActivity;

public final class SavedCardCallback implements SavedCardAdapter.CardDeleteListener {
    public SavedCardCallback(SavedCreditCardActivity savedCreditCardActivity) {
        this.activity = savedCreditCardActivity;
    }

    public final SavedCreditCardActivity activity;
}

/*
 * A card click listener for the saved card adapter that keeps only the SavedCreditCardActivity it
 * was constructed with.
 */
package app.support;

import com.midtrans.sdk.uikit.views.creditcard.saved.SavedCreditCardActivity;

public final class SavedCreditCardCallback implements SavedCardAdapter.CardClickListener {

    public final SavedCreditCardActivity activity;

    public SavedCreditCardCallback(SavedCreditCardActivity savedCreditCardActivity) {
        this.activity = savedCreditCardActivity;
    }
}

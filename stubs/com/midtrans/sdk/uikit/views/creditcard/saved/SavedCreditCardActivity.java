// Stand-in for the Midtrans payment SDK (not served): its saved cards screen.
package com.midtrans.sdk.uikit.views.creditcard.saved;

import com.midtrans.sdk.corekit.models.SaveCardRequest;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class SavedCreditCardActivity extends BasePaymentActivity {
    public static int z;
    /** True when saved cards may be deleted. */
    public boolean i;
    private SaveCardRequest chosen;

    /** Pays with the given saved card, or a new card when null. */
    public void j0(SaveCardRequest card) {
        chosen = card;
    }
}

// Stand-in for the Midtrans payment SDK (not served): a card payment with a saved card.
package com.midtrans.sdk.corekit.models.snap;

public class CreditCardPaymentModel {
    private final String maskedCard;

    public CreditCardPaymentModel(String maskedCard) {
        this.maskedCard = maskedCard;
    }

    public String getMaskedCard() {
        return maskedCard;
    }
}

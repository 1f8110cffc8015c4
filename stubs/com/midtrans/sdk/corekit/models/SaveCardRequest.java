// Stand-in for the Midtrans payment SDK (not served): a saved card.
package com.midtrans.sdk.corekit.models;

public class SaveCardRequest {
    private String maskedCard;
    private String savedTokenId;

    public String getMaskedCard() {
        return maskedCard;
    }

    public void setMaskedCard(String maskedCard) {
        this.maskedCard = maskedCard;
    }

    public String getSavedTokenId() {
        return savedTokenId;
    }

    public void setSavedTokenId(String savedTokenId) {
        this.savedTokenId = savedTokenId;
    }
}

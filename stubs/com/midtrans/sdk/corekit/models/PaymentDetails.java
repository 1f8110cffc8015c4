// Stand-in for the Midtrans payment SDK (not served): the amount to pay.
package com.midtrans.sdk.corekit.models;

import com.midtrans.sdk.corekit.models.promo.Promo;

public class PaymentDetails {
    private long totalAmount;
    private Promo promoSelected;

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Promo getPromoSelected() {
        return promoSelected;
    }

    public void setPromoSelected(Promo promoSelected) {
        this.promoSelected = promoSelected;
    }
}

// Stand-in for the Midtrans payment SDK (not served): the request a payment is made for.
package com.midtrans.sdk.corekit.core;

import com.midtrans.sdk.corekit.models.CustomerDetails;

public class TransactionRequest {
    private String cardClickType;
    private CustomerDetails customerDetails;

    public String getCardClickType() {
        return cardClickType;
    }

    public void setCardClickType(String cardClickType) {
        this.cardClickType = cardClickType;
    }

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public void setCustomerDetails(CustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }
}

// Stand-in for the Midtrans payment SDK (not served): a snap transaction.
package com.midtrans.sdk.corekit.models.snap;

import com.midtrans.sdk.corekit.models.CustomerDetails;

public class Transaction {
    private String token;
    private CustomerDetails customerDetails;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public void setCustomerDetails(CustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }
}

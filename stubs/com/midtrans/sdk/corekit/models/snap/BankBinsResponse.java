// Stand-in for the Midtrans payment SDK (not served): a bank and its card BINs.
package com.midtrans.sdk.corekit.models.snap;

import java.util.List;

public class BankBinsResponse {
    private String bank;
    private List<String> bins;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public List<String> getBins() {
        return bins;
    }

    public void setBins(List<String> bins) {
        this.bins = bins;
    }
}

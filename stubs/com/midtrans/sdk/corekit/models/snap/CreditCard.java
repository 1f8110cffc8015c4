// Stand-in for the Midtrans payment SDK (not served): the merchant's card payment options.
package com.midtrans.sdk.corekit.models.snap;

import java.util.ArrayList;
import java.util.List;

public class CreditCard {
    private Installment installment;
    private ArrayList<String> whitelistBins = new ArrayList<>();
    private List<String> blacklistBins = new ArrayList<>();

    public Installment getInstallment() {
        return installment;
    }

    public ArrayList<String> getWhitelistBins() {
        return whitelistBins;
    }

    public List<String> getBlacklistBins() {
        return blacklistBins;
    }
}

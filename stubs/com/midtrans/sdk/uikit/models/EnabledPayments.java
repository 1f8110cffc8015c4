// Stand-in for the Midtrans payment SDK (not served): the enabled payment types.
package com.midtrans.sdk.uikit.models;

import com.midtrans.sdk.corekit.models.snap.EnabledPayment;
import java.util.List;

public class EnabledPayments {
    private List<EnabledPayment> enabledPayments;

    public List<EnabledPayment> getEnabledPayments() {
        return enabledPayments;
    }

    public void setEnabledPayments(List<EnabledPayment> enabledPayments) {
        this.enabledPayments = enabledPayments;
    }
}

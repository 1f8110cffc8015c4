// Stand-in for the Midtrans payment SDK (not served): card installment terms.
package com.midtrans.sdk.corekit.models.snap;

import java.util.List;

public class Installment {
    private boolean required;
    private java.util.Map<String, List<Integer>> terms;

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public java.util.Map<String, List<Integer>> getTerms() {
        return terms;
    }

    public void setTerms(java.util.Map<String, List<Integer>> terms) {
        this.terms = terms;
    }
}

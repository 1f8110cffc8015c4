// Stand-in for the Midtrans payment SDK (not served): one payment type the merchant has enabled.
package com.midtrans.sdk.corekit.models.snap;

public class EnabledPayment {
    private String type;
    private String category;
    private String status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

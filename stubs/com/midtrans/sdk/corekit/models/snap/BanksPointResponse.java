// Stand-in for the Midtrans payment SDK (not served): the answer to a bank points request.
package com.midtrans.sdk.corekit.models.snap;

public class BanksPointResponse {
    private String statusCode;
    private String statusMessage;
    private String pointBalanceAmount;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getPointBalanceAmount() {
        return pointBalanceAmount;
    }

    public void setPointBalanceAmount(String pointBalanceAmount) {
        this.pointBalanceAmount = pointBalanceAmount;
    }
}

// Stand-in for the Midtrans payment SDK (not served): the outcome the payment flow reports.
package com.midtrans.sdk.corekit.models.snap;

import com.midtrans.sdk.corekit.models.TransactionResponse;

public class TransactionResult {
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_FAILED = "failed";

    private final TransactionResponse response;
    private final String statusMessage;
    private final String status;

    public TransactionResult(TransactionResponse response, String statusMessage, String status) {
        this.response = response;
        this.statusMessage = statusMessage != null ? statusMessage
                : response != null ? response.getStatusMessage() : null;
        this.status = status;
    }

    public TransactionResponse getResponse() {
        return response;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderId() {
        return response != null ? response.getOrderId() : null;
    }
}

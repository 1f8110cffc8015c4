// Stand-in for the Midtrans payment SDK (not served): callback of a transaction status request.
package com.midtrans.sdk.corekit.callback;

import com.midtrans.sdk.corekit.models.snap.TransactionStatusResponse;

public interface GetTransactionStatusCallback extends HttpRequestCallback {
    void onSuccess(TransactionStatusResponse response);

    void onFailure(TransactionStatusResponse response, String reason);
}

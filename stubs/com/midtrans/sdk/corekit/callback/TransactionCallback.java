// Stand-in for the Midtrans payment SDK (not served): callback of a payment charge.
package com.midtrans.sdk.corekit.callback;

import com.midtrans.sdk.corekit.models.TransactionResponse;

public interface TransactionCallback extends HttpRequestCallback {
    void onSuccess(TransactionResponse response);

    void onFailure(TransactionResponse response, String reason);
}

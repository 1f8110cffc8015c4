// Stand-in for the Midtrans payment SDK (not served): callback of a bank BIN list request.
package com.midtrans.sdk.corekit.callback;

import com.midtrans.sdk.corekit.models.snap.BankBinsResponse;

import java.util.ArrayList;

public interface BankBinsCallback extends HttpRequestCallback {
    void onSuccess(ArrayList<BankBinsResponse> bins);

    void onFailure(String reason);
}

// Stand-in for the Midtrans payment SDK (not served): callback of a bank points request.
package com.midtrans.sdk.corekit.callback;

import com.midtrans.sdk.corekit.models.snap.BanksPointResponse;

public interface BanksPointCallback extends HttpRequestCallback {
    void onSuccess(BanksPointResponse response);

    void onFailure(String reason);
}

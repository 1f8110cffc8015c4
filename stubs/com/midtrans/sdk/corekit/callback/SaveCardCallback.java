// Stand-in for the Midtrans payment SDK (not served): callback of saving cards.
package com.midtrans.sdk.corekit.callback;

import com.midtrans.sdk.corekit.models.SaveCardResponse;

public interface SaveCardCallback extends HttpRequestCallback {
    void onSuccess(SaveCardResponse response);

    void onFailure(String reason);
}

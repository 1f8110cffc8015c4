// Stand-in for the Midtrans payment SDK (not served): callback of a card token request.
package com.midtrans.sdk.corekit.callback;

import com.midtrans.sdk.corekit.models.TokenDetailsResponse;

public interface CardTokenCallback extends HttpRequestCallback {
    void onSuccess(TokenDetailsResponse response);

    void onFailure(TokenDetailsResponse response, String reason);
}

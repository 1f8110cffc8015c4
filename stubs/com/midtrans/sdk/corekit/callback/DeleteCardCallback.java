// Stand-in for the Midtrans payment SDK (not served): callback of deleting a saved card.
package com.midtrans.sdk.corekit.callback;

public interface DeleteCardCallback extends HttpRequestCallback {
    void onSuccess(Void result);

    void onFailure(Void result);
}

// Stand-in for the Midtrans payment SDK (not served): base of its request callbacks.
package com.midtrans.sdk.corekit.callback;

public interface HttpRequestCallback {
    void onError(Throwable error);
}

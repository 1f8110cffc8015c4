/*
 * Callback for an OkHttp call: one method signals a retry, and the other receives the response.
 */
package app.support;

import okhttp3.Response;

public interface ResponseCallback {
    void onRetry();
    void onResponse(Response response);
}

/*
 * On an error, asks the coordinator for a request built from the stored pending state, URI and
 * index, with the flag false and the state's key. It then delivers the exception to that request
 * with null as the second value.
 */
package app.support;

import android.net.Uri;

public final class UploadErrorListener implements ExceptionCallback {
    public final UploadCoordinator uploader;
    public final TransactionState.PendingState callback;
    public final Uri uri;
    public final int index;

    public UploadErrorListener(UploadCoordinator uploader, TransactionState.PendingState pendingState, Uri uri, int index) {
        this.uploader = uploader;
        this.callback = pendingState;
        this.uri = uri;
        this.index = index;
    }

    @Override
    public final void onError(Exception exc) {
        this.uploader.requestFor(this.callback, this.uri, this.index, false, this.callback.key).deliver(exc, null);
    }
}

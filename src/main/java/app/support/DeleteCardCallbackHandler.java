/*
 * Bridges a DeleteCardCallback to a MessageListener. On success the held request's masked card is
 * passed to showMessage; failure and error both just clear the listener.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.DeleteCardCallback;
import com.midtrans.sdk.corekit.models.SaveCardRequest;

public final class DeleteCardCallbackHandler implements DeleteCardCallback {
    public final MessageListener callback;
    public final SaveCardRequest request;

    public DeleteCardCallbackHandler(MessageListener callback, SaveCardRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onSuccess(Void result) {
        this.callback.showMessage(this.request.getMaskedCard());
    }

    @Override
    public void onFailure(Void result) {
        // Failure and error are handled alike, and the error detail is dropped.
        this.callback.clear();
    }

    @Override
    public void onError(Throwable error) {
        this.callback.clear();
    }
}

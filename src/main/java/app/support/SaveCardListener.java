/*
 * Callback for a Midtrans save-card request. On success it passes the stored card token to the
 * presenter's showMessage, and on an error or a failure it calls clear.
 */
package app.support;

import com.midtrans.sdk.corekit.callback.SaveCardCallback;
import com.midtrans.sdk.corekit.models.SaveCardResponse;

public final class SaveCardListener implements SaveCardCallback {
    public final String cardToken;
    public final MessageListener presenter;

    public SaveCardListener(MessageListener messageListener, String str) {
        this.presenter = messageListener;
        this.cardToken = str;
    }

    @Override
    public final void onError(Throwable th) {
        // Errors and failures are handled the same way: neither the throwable nor the failure
        // message reaches the presenter.
        this.presenter.clear();
    }

    @Override
    public final void onFailure(String str) {
        this.presenter.clear();
    }

    @Override
    public final void onSuccess(SaveCardResponse saveCardResponse) {
        this.presenter.showMessage(this.cardToken);
    }
}

/*
 * Handles the result of a transaction status lookup and passes it to the presenter's view: errors
 * and failures go to onTransactionError, and a non-pending status is converted, stored on the
 * presenter and reported as a success.
 */
package app.support;

import android.text.TextUtils;

import com.midtrans.sdk.corekit.callback.GetTransactionStatusCallback;
import com.midtrans.sdk.corekit.models.snap.TransactionStatusResponse;

public final class TransactionStatusCallback implements GetTransactionStatusCallback {


    public final PaymentStatusPresenter presenter;

    public TransactionStatusCallback(PaymentStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(TransactionStatusResponse response) {
        if (response != null) {
            String statusCode = response.getStatusCode();
            String transactionStatus = response.getTransactionStatus();
            // Counts as pending when the status code is "201" or the transaction status is
            // "pending" in any letter case; a pending result is ignored, and so is a null
            // response.
            boolean isStatusEqual201 = !TextUtils.isEmpty(statusCode) && statusCode.equals("201") || !TextUtils.isEmpty(transactionStatus) && transactionStatus.equalsIgnoreCase("pending");

            if (!isStatusEqual201) {
                presenter.transactionResponse = BasePresenter.toTransactionResponse(response);
                presenter.view.onTransactionSuccess(presenter.transactionResponse);
            }
        }
    }

    @Override
    public final void onFailure(TransactionStatusResponse response, String reason) {
        presenter.view.onTransactionError(new Throwable(reason));
    }

    @Override
    public final void onError(Throwable error) {
        presenter.view.onTransactionError(error);
    }
}

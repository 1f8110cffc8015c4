/*
 * Receives a Midtrans transaction status lookup and passes the outcome to the view of the token
 * purchase presenter. Errors and failures both reach the view as payment errors. A successful
 * response reaches the view as a payment result only when it is not pending.
 */
package app.support;

import android.text.TextUtils;

import com.midtrans.sdk.corekit.callback.GetTransactionStatusCallback;
import com.midtrans.sdk.corekit.models.snap.TransactionStatusResponse;

public final class PaymentStatusCallback2 implements GetTransactionStatusCallback {

    public final BuyTokensPaymentPresenter buyTokensPresenter;

    public PaymentStatusCallback2(BuyTokensPaymentPresenter buyTokensPresenter) { this.buyTokensPresenter = buyTokensPresenter; }

    @Override public final void onError(Throwable error) { buyTokensPresenter.view.onPaymentError(error); }

    @Override
    public final void onFailure(final TransactionStatusResponse transactionStatusResponse,
                          final String reason) {
        // The reason string becomes the message of a new Throwable, so failures use the same view
        // method as errors; the response object is dropped.
        buyTokensPresenter.view.onPaymentError(new Throwable(reason));
    }

    @Override public final void onSuccess(
      final TransactionStatusResponse transactionStatusResponse) {
        // A null response ends here and the view is not told anything.
        if (transactionStatusResponse == null)
            return;
        // presenter is the same object as buyTokensPresenter, seen through its
        // BasePaymentPresenter type.
        final BasePaymentPresenter presenter = buyTokensPresenter;
        String statusCode = transactionStatusResponse.getStatusCode();
        String status = transactionStatusResponse.getTransactionStatus();
        boolean pending = false;
        // Pending means status code 201 or a status of pending in any case. For example, code 200
        // with status settlement is delivered, while code 201 is held back and nothing is sent to
        // the view.
        if (!TextUtils.isEmpty(statusCode) && statusCode.equals("201")
                || !TextUtils.isEmpty(status) && status.equalsIgnoreCase("pending"))
            pending = true;
        if (!pending) {
            presenter.transactionResponse = BasePaymentPresenter.toTransactionResponse(
                    transactionStatusResponse);
            buyTokensPresenter.view.onPaymentResult(buyTokensPresenter.transactionResponse);
        }
    }
}

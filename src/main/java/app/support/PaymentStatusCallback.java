/*
 * Callback for a transaction status query that forwards each outcome to the presenter's view.
 * Non-pending responses are converted, stored on the presenter and shown as a success, while
 * failures and errors both end in showError.
 */
package app.support;

import android.text.TextUtils;

import com.midtrans.sdk.corekit.callback.GetTransactionStatusCallback;
import com.midtrans.sdk.corekit.models.snap.TransactionStatusResponse;

public final class PaymentStatusCallback implements GetTransactionStatusCallback {
  public final PaymentStatusPresenter presenter;

  public PaymentStatusCallback(PaymentStatusPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(TransactionStatusResponse data) {
    // A null response is ignored, so the view gets neither a success nor an error.
    if (data != null) {
      final PaymentStatusPresenter presenter = this.presenter;
      String statusCode = data.getStatusCode();
      String transactionStatus = data.getTransactionStatus();
      // Pending transactions are not reported yet
      boolean pending = !TextUtils.isEmpty(statusCode) && statusCode.equals("201")
          || !TextUtils.isEmpty(transactionStatus) && transactionStatus.equalsIgnoreCase("pending");
      // Status code 201 or a transaction status of pending in any letter case is enough on its own
      // to count as pending.
      if (!pending) {
        // The converted response is stored before showSuccess, so the presenter keeps the same
        // object the view receives.
        this.presenter.transactionResponse = BasePaymentPresenter.toTransactionResponse(data);
        presenter.view.showSuccess(presenter.transactionResponse);
      }
    }

  }

  @Override
  public void onFailure(TransactionStatusResponse data, String reason) {
    // The reason string becomes the message of a new Throwable, and the response object is not
    // passed on.
    this.presenter.view.showError(new Throwable(reason));
  }

  @Override
  public void onError(Throwable error) {
    this.presenter.view.showError(error);
  }

}

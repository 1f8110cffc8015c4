/*
 * Sends payment charge requests asynchronously through a Retrofit API and reports the outcome to a
 * TransactionCallback. Both charge methods check that an API is configured and enqueue their call.
 * The reply is routed through handleResponse, and a transport failure through reportError.
 * handleResponse treats body status codes 200 and 201 as success and anything else as a failure
 * with a message.
 */
package app.support;

import android.text.TextUtils;

import com.midtrans.sdk.corekit.callback.TransactionCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;
import com.midtrans.sdk.corekit.models.snap.payment.BankTransferPaymentRequest;
import com.midtrans.sdk.corekit.models.snap.payment.BasePaymentRequest;

import payment.core.network.snap.api.PaymentApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentClient extends CallbackUtil {

    /**
     * May be null, in which case both charge methods notify the callback and send nothing.
     */
    public PaymentApi api;

    public PaymentClient(PaymentApi apiClient) {
        this.api = apiClient;
    }

    /**
     * Returns at once without a value; the outcome arrives later through the callback.
     */
    public void chargeWithRequest(String baseUrl, BasePaymentRequest request, final TransactionCallback transactionCallback) {

        if (api == null) {
            notifyMissingBaseUrl(transactionCallback);
            return;
        }

        Call<TransactionResponse> callback = api.submitPayment(baseUrl, request);
        // onResponse fires for any HTTP reply, so success is judged from the body in
        // handleResponse. onFailure covers network or conversion failures.
        callback.enqueue(new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                handleResponse(PaymentClient.this, response, transactionCallback);
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                reportError(t, transactionCallback);
            }
        });
    }

    /**
     * Same flow as chargeWithRequest, but calls the bank-transfer endpoint of the API.
     */
    public void chargeBankTransfer(String baseUrl, BankTransferPaymentRequest request, final TransactionCallback transactionCallback) {

        if (api == null) {
            notifyMissingBaseUrl(transactionCallback);
            return;
        }

        Call<TransactionResponse> callback = api.submitBankTransfer(baseUrl, request);
        callback.enqueue(new Callback<TransactionResponse>() {
            @Override
            public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {
                handleResponse(PaymentClient.this, response, transactionCallback);
            }

            @Override
            public void onFailure(Call<TransactionResponse> call, Throwable t) {
                reportError(t, transactionCallback);
            }
        });
    }

    /**
     * Decides from the status code inside the body, not the HTTP code. A null body, which Retrofit
     * gives for non-2xx replies, becomes onError.
     */
    public static void handleResponse(final app.support.PaymentClient paymentClient, Response<TransactionResponse> response, TransactionCallback callback) {
        final TransactionResponse transactionResponse = response.body();
        if (transactionResponse != null) {
            String statusCode = transactionResponse.getStatusCode();
            // Only the exact strings "200" and "201" count as success; "202" or an empty code is a
            // failure.
            if (!TextUtils.isEmpty(statusCode) && (statusCode.equals("200") || statusCode.equals("201"))) {
                callback.onSuccess(transactionResponse);
            } else {
                String errorMessage;
                // For status "400" with validation messages, the first message is reported;
                // otherwise the server's status message is used. Example: 400 with ["amount
                // invalid", "x"] reports "amount invalid".
                if ("400".equals(statusCode) && transactionResponse.getValidationMessages() != null && !transactionResponse.getValidationMessages().isEmpty()) {
                    errorMessage = transactionResponse.getValidationMessages().get(0);
                } else {
                    errorMessage = transactionResponse.getStatusMessage();
                }
                callback.onFailure(transactionResponse, errorMessage);
            }
        } else {
            callback.onError(new Throwable("Failed to retrieve response from server"));
        }
    }
}

// Stand-in for the Midtrans payment SDK (not served): no payment UI and no charge; every flow ends pending (unpaid).
package com.midtrans.sdk.corekit.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback;
import com.midtrans.sdk.corekit.models.TransactionResponse;
import com.midtrans.sdk.corekit.models.snap.TransactionResult;

public class MidtransSDK {
    private static MidtransSDK instance;

    private TransactionFinishedCallback transactionFinishedCallback;
    private TransactionRequest transactionRequest;
    private UIKitCustomSetting uiKitCustomSetting = new UIKitCustomSetting();

    public static synchronized MidtransSDK getInstance() {
        if (instance == null) {
            instance = new MidtransSDK();
        }
        return instance;
    }

    public TransactionFinishedCallback getTransactionFinishedCallback() {
        return transactionFinishedCallback;
    }

    public void setTransactionFinishedCallback(TransactionFinishedCallback callback) {
        this.transactionFinishedCallback = callback;
    }

    public TransactionRequest getTransactionRequest() {
        return transactionRequest;
    }

    public void setTransactionRequest(TransactionRequest transactionRequest) {
        this.transactionRequest = transactionRequest;
    }

    public UIKitCustomSetting getUIKitCustomSetting() {
        return uiKitCustomSetting;
    }

    /**
     * No payment page can be shown here, so the snap token is never paid: the callback set
     * before this call hears "pending" (status code 201) on the main thread.
     */
    public void startPaymentUiFlow(Context context, String snapToken) {
        final TransactionFinishedCallback callback = transactionFinishedCallback;
        if (callback == null) {
            return;
        }
        TransactionResponse response = new TransactionResponse();
        response.setStatusCode("201");
        response.setTransactionStatus(TransactionResult.STATUS_PENDING);
        response.setStatusMessage("Payment not completed");
        response.setTransactionId(snapToken);
        final TransactionResult result = new TransactionResult(response, null, TransactionResult.STATUS_PENDING);
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionFinished(result));
    }
}

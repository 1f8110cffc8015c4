/*
 * Adds three things to PresenterBase for payment presenters. It checks whether the SDK's custom UI
 * settings ask for the payment status screen. It tracks button clicks and page views without
 * letting a null SDK piece crash the caller. It also copies a transaction status lookup into a
 * TransactionResponse. A back press is tracked as a click on a button named "Back".
 */
package app.support;

import com.midtrans.sdk.corekit.core.Logger;
import com.midtrans.sdk.corekit.models.TransactionResponse;
import com.midtrans.sdk.corekit.models.snap.TransactionStatusResponse;

public class BasePaymentPresenter<V extends PresenterView> extends PresenterBase<V> {
    public TransactionResponse transactionResponse;

    public final boolean isPaymentStatusShown() {
        // A missing SDK or a missing custom setting reads as false rather than throwing, because
        // the && chain short-circuits.
        return this.getSdk() != null && this.getSdk().getUIKitCustomSetting() != null && this.getSdk().getUIKitCustomSetting().isShowPaymentStatus();
    }

    public final void trackButtonClick2(String buttonName, String screenName) {
        try {
            // Any NullPointerException in this chain, such as no SDK or no analytics manager, is
            // logged and dropped, so a tracking failure never reaches the payment flow.
            this.getSdk().getmMixpanelAnalyticsManager().trackButtonClicked(this.getSdk().readAuthenticationToken(), buttonName, screenName);
        } catch (NullPointerException e) {
            Logger.e(TAG, "trackButtonClick():" + e.getMessage());
        }
    }

    public final void trackPageView2(String screenName, boolean shouldTrackForNewer) {
        try {
            // Uses the same null handling as trackButtonClick2, and shouldTrackForNewer is passed
            // through unchanged.
            this.getSdk().getmMixpanelAnalyticsManager().trackPageViewed(this.getSdk().readAuthenticationToken(), screenName, shouldTrackForNewer);
        } catch (NullPointerException e) {
            Logger.e(TAG, "trackPageView():" + e.getMessage());
        }
    }

    public final void trackBackClick(String screenName) {
        this.trackButtonClick2("Back", screenName);
    }

    public static TransactionResponse toTransactionResponse(TransactionStatusResponse transStatusResponse) {
       // Copies fifteen fields one by one, and every other TransactionResponse field keeps its
       // default. A null argument fails with a NullPointerException on the first getter.
       TransactionResponse transactionResponse = new TransactionResponse();
        transactionResponse.setApprovalCode(transStatusResponse.getApprovalCode());
        transactionResponse.setBank(transStatusResponse.getBank());
        transactionResponse.setFraudStatus(transStatusResponse.getFraudStatus());
        transactionResponse.setGrossAmount(transStatusResponse.getGrossAmount());
        transactionResponse.setInstallmentTerm(transStatusResponse.getInstallmentTerm());
        transactionResponse.setMaskedCard(transStatusResponse.getMaskedCard());
        transactionResponse.setOrderId(transStatusResponse.getOrderId());
        transactionResponse.setPaymentType(transStatusResponse.getPaymentType());
        transactionResponse.setSavedTokenId(transStatusResponse.getSavedTokenId());
        transactionResponse.setSavedTokenIdExpiredAt(transStatusResponse.getSavedTokenIdExpiredAt());
        transactionResponse.setStatusCode(transStatusResponse.getStatusCode());
        transactionResponse.setStatusMessage(transStatusResponse.getStatusMessage());
        transactionResponse.setTransactionId(transStatusResponse.getTransactionId());
        transactionResponse.setTransactionStatus(transStatusResponse.getTransactionStatus());
        transactionResponse.setTransactionTime(transStatusResponse.getTransactionTime());
        return transactionResponse;
    }
}

/*
 * Presenter holder whose delegate is the given PaymentCallback.
 */
package app.support;

public final class PaymentCallbackHolder extends BasePaymentPresenter<PaymentCallback> {
    public PaymentCallbackHolder(PaymentCallback paymentCallback) {
        this.delegate = paymentCallback;
    }
}

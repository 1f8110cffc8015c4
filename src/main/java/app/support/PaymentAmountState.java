/*
 * Captures payment amounts from the SDK's payment details at construction, together with a fee and
 * label supplied by the caller.
 */
package app.support;

import com.midtrans.sdk.corekit.models.PaymentDetails;

public final class PaymentAmountState extends BasePaymentPresenter {
    public String cardToken;
    public double grossAmount;
    public float discountAmount;
    public float fee;
    public String label;
    public long startTime;
    public double totalAmount;

    /**
     * totalAmount and grossAmount both start at the details' total, or at 0.0 when there are no
     * details; discountAmount starts at 0, and cardToken and startTime keep their defaults.
     */
    public PaymentAmountState(float f, String str) {
        double d;
        double totalAmount2;
        PaymentDetails paymentDetails = getSdk().getPaymentDetails();
        if (paymentDetails != null) {
            totalAmount2 = paymentDetails.getTotalAmount();
            d = totalAmount2;
        } else {
            d = 0.0d;
            totalAmount2 = 0.0d;
        }
        this.totalAmount = d;
        this.grossAmount = totalAmount2;
        this.discountAmount = 0.0f;
        this.fee = f;
        this.label = str;
    }
}

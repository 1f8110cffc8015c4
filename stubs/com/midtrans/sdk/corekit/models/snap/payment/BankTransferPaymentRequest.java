// Stand-in for the Midtrans payment SDK (not served): body of a bank transfer charge.
package com.midtrans.sdk.corekit.models.snap.payment;

public class BankTransferPaymentRequest extends BasePaymentRequest {
}

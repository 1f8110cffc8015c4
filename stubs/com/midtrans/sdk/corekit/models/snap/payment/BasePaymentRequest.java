// Stand-in for the Midtrans payment SDK (not served): body of a charge request.
package com.midtrans.sdk.corekit.models.snap.payment;

public class BasePaymentRequest {
}

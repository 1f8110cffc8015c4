/*
 * Handles the GoPay pay button. When activity.A is true, it passes the payment response's deeplink
 * URL to i0. Otherwise it calls W, reads the authentication token from x's SDK and starts a GoPay
 * payment with that token, using a PaymentCallbackAdapter3 built on x as the callback.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.views.gopay.payment.GoPayPaymentActivity;

public final class GoPayPaymentClickListener implements View.OnClickListener {

  public final GoPayPaymentActivity activity;

  public GoPayPaymentClickListener(GoPayPaymentActivity goPayPaymentActivity) {
    this.activity = goPayPaymentActivity;
  }

  @Override
  public void onClick(View view) {
    if (this.activity.A) {
      this.activity.i0(this.activity.x.paymentResponse.getDeeplinkUrl());
    } else {
      this.activity.W();
      VfWrapper vfWrapper = this.activity.x;
      String token = vfWrapper.getSdk().readAuthenticationToken();
      vfWrapper.getSdk().paymentUsingGoPay(token,
          new PaymentCallbackAdapter3(vfWrapper));
    }
  }
}

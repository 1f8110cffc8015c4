/*
 * Click handler for the payment activity: when the activity's w flag is set it passes the deeplink
 * URL from the presenter's payment response to i0, and otherwise it calls W() and starts a new
 * payment with the stored authentication token.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.views.shopeepay.payment.ShopeePayPaymentActivity;

public final class ShopeePayClickListener implements View.OnClickListener {
   public final ShopeePayPaymentActivity activity;

   public ShopeePayClickListener(ShopeePayPaymentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if(this.activity.w) {
         ShopeePayPaymentActivity screen = this.activity;
         screen.i0(screen.u.paymentResponse.getDeeplinkUrl());
      } else {
         ShopeePayPaymentActivity screen = this.activity;
         screen.W();
         ShopeePayPresenter presenter = screen.u;
         String token = presenter.getSdk().readAuthenticationToken();
         // usingQris chooses the QRIS call, and otherwise the deeplink call, each with a callback
         // bound to the presenter.
         if(presenter.usingQris) {
            presenter.getSdk().paymentUsingShopeePayQris(token, new QrisPaymentCallback(presenter));
         } else {
            presenter.getSdk().paymentUsingShopeePayDeeplink(token, new DeeplinkPaymentCallback(presenter));
         }
      }

   }
}

/*
 * When run, builds a billing result from fixed codes and the constant f.k and logs it through the
 * client's logger. It then passes that same result to DispatchingFactory.logAcknowledgePurchase.
 */
package app.support;

public final class BillingErrorRunnable implements Runnable {
   public final com.android.billingclient.api.a_2 billingClient;
   public final DispatchingFactory errorLogger;

   public BillingErrorRunnable(com.android.billingclient.api.a_2 billingClient, DispatchingFactory errorLogger) {
      this.billingClient = billingClient;
      this.errorLogger = errorLogger;
   }

   @Override
   public final void run() {
      // f_2 is read each time run is called, not when the runnable is built.
      BillingLogger logger = this.billingClient.f_2;
      com.android.billingclient.api.c result = com.android.billingclient.api.f.k;
      logger.log(BillingLogger.buildBillingResult(24, 3, result));
      DispatchingFactory.logAcknowledgePurchase(result);
   }
}

/*
 * Forwards observer callbacks to one sequential subscription holder. Each new subscription
 * replaces the held one, and completion or error unsubscribes. An error is also reported to
 * RxPlugins and then, after unsubscribing, passed to the current thread's uncaught-exception
 * handler.
 */
package app.support;

public final class SubscriberAdapter implements RxObserver {
   public final SequentialSubscriptionWrapper subscriptions;

   public SubscriberAdapter(SequentialSubscriptionWrapper subscriptions) {
      this.subscriptions = subscriptions;
   }

   @Override
   public void addSubscription(SubscriptionHandle subscription) {
      SequentialSubscriptionWrapper subscriptions = this.subscriptions;
      // A null subscription is rejected before the holder's state is touched.
      if (subscription == null) {
         throw new IllegalArgumentException("Subscription can not be null");
      }
      subscriptions.state.replace(subscription);
   }

   @Override
   public void onCompleted() {
      this.subscriptions.unsubscribe();
   }

   @Override
   public void onError(Throwable error) {
      RxPlugins.reportUnhandledError(error);
      this.subscriptions.unsubscribe();
      Thread thread = Thread.currentThread();
      thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
   }
}

/*
 * Bridges a single-value observer to a downstream subscriber. Errors pass straight through. A
 * success value is wrapped in a SingleProducer set on the subscriber, which emits the value once
 * it is requested.
 */
package app.support;

import rx.internal.producers.SingleProducer;

public final class SingleSubscriberWrapper<T> extends SingleObserver<T> {
  public final DownstreamSubscriber<? super T> subscriber;
  public SingleSubscriberWrapper(DownstreamSubscriber<? super T> sub)
  {
    super();
    this.subscriber = sub;
  }
  
  
  @Override
  public void onError(Throwable cause) {
    this.subscriber.onError(cause);
  }


  @Override
  public void onSuccess(final T value) {
    this.subscriber.setProducer(new SingleProducer<>(this.subscriber, value));
  }
}

package app.support;

/**
 * Subscribing applies the operator to the incoming subscriber, then subscribes the source with the
 * subscriber that comes back.
 */
public final class LiftingSubscriber<T, R> implements Observable.OnSubscribe {

    public final Observable.OnSubscribe<T> source;
    public final Observable.Operator<? extends R, ? super T> operator;

    public LiftingSubscriber(Observable.OnSubscribe<T> source, Observable.Operator<? extends R, ? super T> operator) {
        this.source = source;
        this.operator = operator;
    }

    @Override
    public final void call(Object o) {
        Observer subscriber = (Subscriber) o;
        try {
            Func1 lift = operator;
            LiftHook hook = ResultMapper.onObservableSubscribe;
            // A non-null hook may replace the operator before it is applied.
            final Subscriber<? super T> st = (Subscriber<? super T>) (hook != null ? (Observable.Operator) hook.call(lift) : lift).call(subscriber);

            try {
                // new Subscriber created and being subscribed with so 'onStart' it
                st.onStart();
                source.call(st);
            } catch (Throwable e) {
                // Failures after st exists go to st, not to the original subscriber.
                CoreHelpers.rethrowFatal(e);
                st.onError(e);
            }
        } catch (Throwable e) {
            // the operator could not be applied, so the error goes to the original subscriber
            CoreHelpers.rethrowFatal(e);
            subscriber.onError(e);
        }
    }

}

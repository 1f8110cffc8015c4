package app.support;

import rx.functions.Func2;

public final class TransformCall implements Func2 {
    // Wraps the subscription unless the current scheduler is the default one.
    @Override // rx.functions.Func2
    public final Object call(Object obj, Object t) {
        Observable2 observable = (Observable2) obj;
        Observable2.OnSubscribe onSubscribe = (Observable2.OnSubscribe) t;
        Scheduler scheduler = AndroidSchedulers.INSTANCE.mainThread();
        // This is an identity check, so only the exact EMPTY instance leaves onSubscribe
        // unwrapped.
        if (scheduler != EmptyBuilder.EMPTY) {
            onSubscribe = new SubscribeOnObservable(new SubscriptionAdapter(onSubscribe));
        }
        return onSubscribe;
    }
}

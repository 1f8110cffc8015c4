/*
 * Abstract single-value observable whose subclasses must supply attachSubscriber.
 */
package app.support;

public abstract class BaseSingleOperator<T> extends SingleObservable<T> {
    public abstract void attachSubscriber(LockedSubscriber lockedSubscriber);

    public BaseSingleOperator(rx.Observable.OnSubscribe onSubscribe) {
        // The rx OnSubscribe is cast to the SingleObservable kind, so an argument not implementing
        // it throws ClassCastException here.
        super((SingleObservable.OnSubscribe<T>) onSubscribe);
    }
}

/*
 * Holds a subscribe action and runs it for each subscriber. The action, its start, the returned
 * subscription and any error each pass through an optional hook read from a static field of ex3.
 * The creation hook in ex3.c is applied once, in the constructor. The other hooks are read again
 * on every subscribe call, so a change to them affects later subscriptions.
 */
package app.support;

import rx.Subscription;
import app.support.da;
import app.support.ex3;
import app.support.v2;
import app.support.z64;

public final class Observable2<T> {

    public final SubscribeAction<T> subscribeAction;

    public interface SubscribeAction<T> extends v2<z64<? super T>> {
    }

    public Observable2(SubscribeAction<T> action) {
        OnObservableCreateHook createHook = ex3.c;
        this.subscribeAction = createHook != null ? (SubscribeAction) createHook.call(action) : action;
    }

    /**
     * Runs the subscribe action for the given subscriber through the installed hooks.
     * Errors from the action are passed to the subscriber's onError; if that fails
     * too, a RuntimeException is thrown.
     */
    public final Subscription subscribe(z64<? super T> subscriber) {
        // The subscriber itself is the default return value, and the return hook in ex3.j may
        // replace it.
        Subscription result = subscriber;
        try {
            v2 action = subscribeAction;
            OnObservableStartHook startHook = ex3.f;
            (startHook != null ? (SubscribeAction) startHook.call(this, action) : action).call_2(subscriber);
            OnObservableReturnHook returnHook = ex3.j;
            return returnHook != null ? (Subscription) returnHook.call(subscriber) : result;
        } catch (Throwable e) {
            da.o(e);
            try {
                OnObservableErrorHook errorHook = ex3.l;
                subscriber.onError(errorHook != null ? (Throwable) errorHook.call(e) : e);
            } catch (Throwable onErrorFailure) {
                da.o(onErrorFailure);
                RuntimeException failure = new RuntimeException(AppUtils2.startStringBuilder("Error occurred attempting to subscribe [")
                        .append(e.getMessage()).append("] and then again while trying to pass to onError.").toString(),
                        onErrorFailure);
                // The error hook sees the combined failure, with onErrorFailure as its cause,
                // before that failure is thrown.
                OnObservableErrorHook errorHook = ex3.l;
                if (errorHook != null) {
                    Throwable reported = (Throwable) errorHook.call(failure);
                }
                throw failure;
            }
            // Reached only when onError accepted the error; the caller then gets a
            // ClosedSubscription instead of the subscriber.
            return new ClosedSubscription();
        }
    }

}

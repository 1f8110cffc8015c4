/*
 * Publishes each state to stateSubject, passing Success states to resultFuture.h and Failure
 * exceptions to resultFuture.i, starting from INITIAL.
 */
package app.support;

public final class StateHolder implements State {
    public final MutableLiveValue<Value> stateSubject = new MutableLiveValue<>();
    public final androidx.work.impl.utils.futures.a_2<Value.Success> resultFuture = new androidx.work.impl.utils.futures.a_2<>();

    public StateHolder() {
        setState(INITIAL);
    }

    public final void setState(Value state) {
        stateSubject.setValue(state);
        // Any other state only updates stateSubject.
        if (state instanceof Value.Success){
            resultFuture.h((Value.Success) state);
        } else if (state instanceof Value.Failure){
            Value.Failure actual = (Value.Failure) state;
            resultFuture.i(actual.exception);
        }
    }
}

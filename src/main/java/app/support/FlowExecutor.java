package app.support;

public interface FlowExecutor<P> {
    /**
     * Takes a two-argument function together with a continuation callback; the result is typed
     * only as Object.
     */
    Object execute(Function2<? super P, ? super ContinuationCallback<? super P>, ?> function2, ContinuationCallback<? super P> continuationCallback);
}

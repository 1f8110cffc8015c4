/*
 * Adapts a load callback to a future: a finished load goes to onSuccess, and any load error goes
 * to onFailure, unless the future was cancelled first.
 */
package app.support;

public abstract class AbstractAsyncTask<T, F>
extends AsyncFuture<T>
implements LoadCallback<F> {
    @Override
    public final void onCompleted(F object, Exception exception) {
        boolean cancelled = this.isCancelled();
        if (cancelled) {
            return;
        }
        if (exception != null) {
            this.onFailure(exception);
            return;
        }
        // An exception thrown by onSuccess also ends up in onFailure.
        try {
            this.onSuccess(object);
            return;
        }
        catch (Exception failure) {
            this.onFailure(failure);
            return;
        }
    }

    public void onFailure(Exception exception) {
        this.setResult(exception, null, null);
    }

    public abstract void onSuccess(F result) throws Exception;
}

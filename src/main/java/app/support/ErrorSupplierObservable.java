/*
 * Source that fails each subscriber at once, calling the supplier anew for every subscription to
 * get the error it delivers.
 */
package app.support;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class ErrorSupplierObservable<T> extends ResultSource<T> {
    
    public final Callable<? extends Throwable> throwableCallable;
    
    public ErrorSupplierObservable(final Suppliers.ThrowableSupplier throwableCallable) {
        this.throwableCallable = throwableCallable;
    }
    
    @Override
    public final void subscribeActual(final ResultObserver2<? super T> resultObserver) {
        
        Throwable error;
        try {
            final Object obj = this.throwableCallable.call();
            MoEngageHelper.requireNonNull(obj, "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
            error = (Throwable) obj;
        } catch (Throwable e) {
            
            // rethrowFatal gets the first chance to rethrow; otherwise whatever the supplier threw
            // becomes the delivered error.
            ObjectUtils.rethrowFatal(e);
            error = e;
        }
        // The observer receives onSubscribe with an empty disposable, then onError.
        EmptyDisposable.error(error, resultObserver);
    }
}

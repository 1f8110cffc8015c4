/*
 * Routes an uncaught coroutine exception to the context's ExceptionHandler when one is present,
 * otherwise to CommonUtils3.handleCoroutineException.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineExceptionHandling
{

    public static final void handleException(CoroutineContext context, Throwable exception)
    {
        try
        {
            ExceptionHandler handler = context.get(ExceptionHandler.Key.INSTANCE);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        }
        catch (final Throwable e) {
            // If the handler threw something new, that failure is wrapped with the original added
            // as suppressed; if it rethrew the same exception, that exception goes on unchanged.
            Throwable t = exception;
            if(exception != e){
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", e);
                ViewFinder2.addSuppressed(runtimeException, exception);
                t = runtimeException;
            }

            CommonUtils3.handleCoroutineException(context, t);
            return;
        }

        CommonUtils3.handleCoroutineException(context, exception);
    }
}

/*
 * Holds global hook objects in volatile static fields that can be swapped at runtime. Each helper
 * reads its hook once into a local and applies it, or returns the input unchanged when the hook is
 * null. reportUnhandledError falls back to the current thread's uncaught exception handler.
 */
package app.support;

public final class RxPlugins {

    /**
     * volatile makes an assignment from one thread visible to threads that read the hook later.
     */
    public static volatile AnalyticsEvents onErrorHandler = new AnalyticsEvents();
    public static volatile ComputationSchedulerHook onComputationScheduler = new ComputationSchedulerHook();
    public static volatile BaseClauseWriter onIoScheduler = new BaseClauseWriter();
    public static volatile TransformCall onNewThreadScheduler = new TransformCall();
    public static volatile MoEngageHelper eventSink = new MoEngageHelper();
    public static volatile SessionCallbackAdapter onMaybeSubscribe = new SessionCallbackAdapter();
    public static volatile CommonUtils2 onFlowableCreate = new CommonUtils2();
    public static volatile ErrorConverterHook onErrorConverter = new ErrorConverterHook();
    public static volatile ResultMapper onObservableSubscribe = new ResultMapper();
    public static volatile FormattingKt onCompletableCreate = new FormattingKt();
    public static volatile ObjectUtils onFlowableSubscribe = new ObjectUtils();
    public static volatile ValueUnwrapFunction onSingleSubscribe = new ValueUnwrapFunction();
    public static volatile OnObservableCreateHook onParallelSubscribe = new OnObservableCreateHook();
    public static volatile IdentityCallFunc onSingleCreate = new IdentityCallFunc();

    public static ProxyHolder.Delegate wrapSubscriber(final ProxyHolder.Delegate subscriber) {
        // Reading the field once means a concurrent change to null between the check and the call
        // cannot cause a NullPointerException.
        final IdentityCallFunc onSingleCreate = RxPlugins.onSingleCreate;
        if (onSingleCreate != null) {
            return (ProxyHolder.Delegate) onSingleCreate.call(subscriber);
        }
        return subscriber;
    }

    public static void reportUnhandledError(final Throwable t) {
        final AnalyticsEvents onErrorHandler = RxPlugins.onErrorHandler;
        if (onErrorHandler != null) {
            try {
                // A handler that succeeds ends the report here. If it throws, its exception is
                // printed and sent to the thread's uncaught handler, and then control falls
                // through so the original error is sent as well.
                onErrorHandler.handleError(t);
                return;
            }
            catch (Throwable t2) {
                System.err.println("The onError handler threw an Exception. It shouldn't. => " + t2.getMessage());
                t2.printStackTrace();
                final Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, t2);
            }
        }
        // Reached when no handler is set, or after the handler itself failed.
        // getUncaughtExceptionHandler falls back to the thread's group when no handler has been
        // set on the thread.
        final Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, t);
    }

    public static Throwable convertError(final Throwable t) {
        final ErrorConverterHook onErrorConverter = RxPlugins.onErrorConverter;
        if (onErrorConverter != null) {
            // The converter's result is cast to Throwable, so a hook that returns another type
            // throws ClassCastException.
            return (Throwable) onErrorConverter.call(t);
        }
        return t;
    }

    public static Callback4 wrapFlowable(final Callback4 callback4) {
        final CommonUtils2 onFlowableCreate = RxPlugins.onFlowableCreate;
        if (onFlowableCreate != null) {
            // Follows the same read-once pattern; with no hook set, the callback is returned as it
            // is.
            return (Callback4) onFlowableCreate.call(callback4);
        }
        return callback4;
    }

}

/*
 * Map stage of a reactive pipeline: subscribing wraps the downstream subscriber in MapSubscriber,
 * which applies the mapper to each value, and that wrapper is then subscribed to the source. A
 * mapper failure unsubscribes the wrapper and turns into a single error downstream.
 */
package app.support;

import rx.exceptions.OnErrorThrowable;
import rx.functions.Func1;
import rx.internal.operators.BufferUntilSubscriber;
import rx.internal.schedulers.SchedulerWhen$a;

public final class MapOperator<T, R> implements RxObservable.SubscribeAction
{
    public final RxObservable<T> source;
    public final Func1<? super T, ? extends R> mapper;

    public MapOperator(BufferUntilSubscriber source, SchedulerWhen$a mapper)
    {
        super();
        this.source = source;
        this.mapper = (Func1)mapper;
    }

    /**
     * Wraps the given subscriber so that every value is mapped before it is passed on,
     * then subscribes the wrapper to the source.
     */
    @Override
    public final void onSubscribe(Object subscriber) {

        DownstreamSubscriber downstream = (DownstreamSubscriber)subscriber;
        DownstreamSubscriber defaultSubscriber = new MapOperator.MapSubscriber(downstream, mapper);
        // The wrapper is added to the downstream before the source is subscribed, so it is
        // registered before any value can arrive.
        downstream.add(defaultSubscriber);
        this.source.unsafeSubscribe(defaultSubscriber);
    }

    public static final class MapSubscriber<T, R> extends DownstreamSubscriber<T>
    {
        public final DownstreamSubscriber<? super R> downstream;
        public final Func1<? super T, ? extends R> mapper;
        /**
         * Set once an error has been forwarded; afterwards completion is dropped and further
         * errors go to RxPlugins.
         */
        public boolean done;

        @Override
        public void onCompleted()
        {
            if(done) {
                return;
            } else {
                downstream.onCompleted();
            }
        }

        /**
         * Forwards the first error downstream; later errors are reported as unhandled.
         */
        @Override
        public void onError(Throwable exception) {
            if(done) {
                RxPlugins.reportUnhandledError(exception);
                return;
            } else {
                done = true;
                downstream.onError(exception);
            }
        }

        @Override
        public void onNext(T t)
        {
            Object mapped;
            try
            {
                mapped = mapper.call(t);
            }
            catch (Throwable error)
            {
                // CoreHelpers.rethrowFatal sees the error first; then the wrapper unsubscribes
                // before reporting, and the failing value is attached as the error's last cause.
                CoreHelpers.rethrowFatal(error);
                unsubscribe();
                onError(OnErrorThrowable.addValueAsLastCause(error, t));
                // Returning here keeps the failed value from reaching downstream onNext.
                return;
            }
            downstream.onNext((R) mapped);
        }

        @Override
        public void setProducer(PullRequester p)
        {
            // The producer passes straight through, since each value maps to exactly one value and
            // request counts need no change.
            downstream.setProducer(p);
        }

        public MapSubscriber(DownstreamSubscriber<? super R> actual, Func1<? super T, ? extends R> mapper)
        {
            super();
            this.downstream= actual;
            this.mapper = mapper;
        }
    }

}

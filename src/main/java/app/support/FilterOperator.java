/*
 * Filters an event stream: each subscriber gets a FilterSubscriber placed between it and the
 * source, and that subscriber forwards only the items the predicate accepts. Each rejected item is
 * replaced by a request for one more, so the downstream demand stays whole. A predicate failure
 * becomes onError with the offending item attached, and a done flag stops later terminal events
 * from reaching the child.
 */
package app.support;

import rx.exceptions.OnErrorThrowable;

public final class FilterOperator<T> implements EventStream.OnSubscribe {

    public final EventStream<T> source;

    public final ResultCallback7<? super T, Boolean> predicate;

    public FilterOperator(EventStream<T> source, ResultCallback7<? super T, Boolean> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void call(Object o) {
        DownstreamSubscriber<? super T> t = (DownstreamSubscriber<? super T>) o;

        FilterSubscriber<T> parent = new FilterSubscriber<>(t, predicate);
        t.add(parent);

        source.unsafeSubscribe(parent);
    }

    public static final class FilterSubscriber<T> extends DownstreamSubscriber<T> {

        public final DownstreamSubscriber<? super T> child;

        public final ResultCallback7<? super T, Boolean> predicate;

        public boolean done;

        public FilterSubscriber(DownstreamSubscriber<? super T> child,
                ResultCallback7<? super T, Boolean> predicate) {
            this.child = child;
            this.predicate = predicate;
            // Asks for nothing up front; demand reaches upstream through the producer shared with
            // the child.
            request(0);
        }

        @Override
        public void onNext(T t) {
            boolean result;
            try {
                result = predicate.call(t).booleanValue();
            } catch (Throwable ex) {
                // rethrowFatal sees the failure first; if it returns, this subscriber unsubscribes
                // and reports the error with the item attached, and the item is not forwarded.
                CoreHelpers.rethrowFatal(ex);
                unsubscribe();
                onError(OnErrorThrowable.addValueAsLastCause(ex, t));
                return;
            }

            if (result) {
                child.onNext(t);
            } else {
                // The child never sees this item, so one more is pulled to replace it; e.g. the
                // child asks for 3, one is rejected, so a fourth is requested.
                request(1);
            }
        }

        @Override
        public void onError(Throwable e) {
            // An error after termination goes to the global handler instead of the child.
            if (done) {
                RxPlugins.reportUnhandledError(e);
                return;
            }
            done = true;
            child.onError(e);
        }

        @Override
        public void onCompleted() {
            if (done) {
                return;
            }
            child.onCompleted();
        }

        @Override
        public void setProducer(PullRequester p) {
            // The child gets the same producer, so its requests go straight upstream and the
            // filter only adds replacement requests.
            super.setProducer(p);
            child.setProducer(p);
        }
    }
}

/*
 * Pairs a flow of paging events with the callback that receives hints, refreshes and retries for
 * it. EMPTY is a shared instance that wraps PageEvent.Insert.f in an EmitAdapter and whose
 * callback ignores every call.
 */
package app.support;

import androidx.paging.PageEvent;

public final class PageEventStream<T> {

    public static final Marker COMPANION = new Marker();
    public static final PageEventStream<Object> EMPTY;
    public final PageEventCallback callback;

    public final FlowSource<PageEvent<T>> events;

    public static final class Marker {
    }

    static {
        PageEventCallback noOp = new PageEventCallback() {
            @Override
            public void sendHint(PagingHint hint) {
            }

            @Override
            public void refresh() {
            }

            @Override
            public void retry() {
            }
        };
        EMPTY = new PageEventStream<>(new EmitAdapter(PageEvent.Insert.f), noOp);
    }

    public PageEventStream(FlowSource<? extends PageEvent<T>> flow, PageEventCallback callback) {
        NullChecks.checkParameter(flow, "flow");
        NullChecks.checkParameter(callback, "receiver");
        this.callback = callback;
        // The unchecked cast only narrows the wildcard's static type, so no conversion happens at
        // runtime.
        this.events = (FlowSource<PageEvent<T>>) flow;
    }
}

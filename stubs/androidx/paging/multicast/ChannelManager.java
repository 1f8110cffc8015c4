// Stand-in for androidx.paging.multicast.ChannelManager (paging 3.0-3.1 only, not served): the
// message types its callers name; a dispatched value wraps one element.
package androidx.paging.multicast;

public final class ChannelManager<T> {
    private ChannelManager() {
    }

    /** A message to the channel manager. */
    public abstract static class b<T> {
        /** A message dispatched to downstream channels. */
        public abstract static class b_2<T> extends b<T> {
            /** A dispatched value. */
            public static final class c<T> extends b_2<T> {
                public final T value;

                public c(T value) {
                    this.value = value;
                }
            }
        }
    }
}

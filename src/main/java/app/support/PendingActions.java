/*
 * Static holder of a shared set of pending job ids and a SdkConfigFactory built with 4.
 * cancelIfPending calls release only when the boxed int id is found in the set.
 */
package app.support;

import java.util.HashSet;

public final class PendingActions {
    public static PendingActions.PendingSet pending;
    public static SdkConfigFactory pool;

    static {
        pending = new PendingActions.PendingSet();
        pool = new SdkConfigFactory(4);
    }


    public static void cancelIfPending(int jobId) {
        if (pending.ids.contains(jobId)) {
            release();
        }
    }

    public static void release() {
        pool.getClass();
    }

    public static final class PendingSet {
        public HashSet ids = new HashSet();
    }
}

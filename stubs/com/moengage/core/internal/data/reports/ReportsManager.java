// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.data.reports;

import android.content.Context;
import java.util.concurrent.CountDownLatch;

public final class ReportsManager {
    private ReportsManager() {
    }

    public static void a(Context context, Object trigger, String name) {
    }

    /** Syncs one instance's reports (nothing to send here) and counts the latch down. */
    public static void c(Object sdkInstance, Context context, CountDownLatch latch) {
        latch.countDown();
    }
}

// Stand-in for firebase-perf (not served): no performance data is collected or sent; its sampling steps do nothing.
package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.util.Timer;

public class MemoryGaugeCollector {
    public static void a(MemoryGaugeCollector collector, Timer time) {
    }

    public static void b(MemoryGaugeCollector collector, Timer time) {
    }
}

// Stand-in for firebase-perf (not served): no performance data is collected or sent; its sampling steps do nothing.
package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.util.Timer;

public class CpuGaugeCollector {
    public static void a(CpuGaugeCollector collector, Timer time) {
    }

    public static void b(CpuGaugeCollector collector, Timer time) {
    }
}

// Stand-in for firebase-perf (not served): no performance data is collected or sent; its transport steps do nothing.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;

public class TransportManager {
    public static void a(TransportManager manager, GaugeMetric metric, ApplicationProcessState state) {
    }

    public static void b(TransportManager manager) {
    }

    public static void d(TransportManager manager) {
    }

    public static void e(TransportManager manager, NetworkRequestMetric metric, ApplicationProcessState state) {
    }
}

// Stand-in for firebase-perf (not served): no performance data is collected or sent; its gauge steps do nothing.
package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.v1.ApplicationProcessState;

public class GaugeManager {
    public static void c(GaugeManager manager, String sessionId, ApplicationProcessState state) {
    }
}

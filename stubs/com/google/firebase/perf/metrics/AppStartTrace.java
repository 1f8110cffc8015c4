// Stand-in for firebase-perf (not served): no performance data is collected or sent; its app start steps do nothing.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    public static void a(AppStartTrace trace) {
    }

    public static void c(AppStartTrace trace) {
    }
}

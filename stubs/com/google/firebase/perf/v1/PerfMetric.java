// Stand-in for firebase-perf (not served): no performance data is collected or sent; a metric record, which holds nothing here.
package com.google.firebase.perf.v1;

public class PerfMetric {
    public byte[] toByteArray() {
        return new byte[0];
    }
}

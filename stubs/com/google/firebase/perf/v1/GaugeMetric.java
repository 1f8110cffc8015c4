// Stand-in for firebase-perf (not served): no performance data is collected or sent; a gauge metric.
package com.google.firebase.perf.v1;

public class GaugeMetric {
}

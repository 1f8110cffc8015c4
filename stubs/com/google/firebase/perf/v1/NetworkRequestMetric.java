// Stand-in for firebase-perf (not served): no performance data is collected or sent; a network request metric.
package com.google.firebase.perf.v1;

public class NetworkRequestMetric {
}

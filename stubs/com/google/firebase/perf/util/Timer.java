// Stand-in for firebase-perf (not served): no performance data is collected or sent; a point in time.
package com.google.firebase.perf.util;

public class Timer {
}

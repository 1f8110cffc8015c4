// Stand-in for firebase-perf (not served): no performance data is collected or sent; its cache steps do nothing.
package com.google.firebase.perf.config;

import android.content.Context;

public class DeviceCacheManager {
    public static void a(DeviceCacheManager manager, Context context) {
    }
}

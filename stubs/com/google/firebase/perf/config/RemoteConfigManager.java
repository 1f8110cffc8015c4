// Stand-in for firebase-perf (not served): no performance data is collected or sent; its config steps do nothing.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    public static void a(RemoteConfigManager manager, Boolean fetched) {
    }

    public static void b(RemoteConfigManager manager, Exception error) {
    }
}

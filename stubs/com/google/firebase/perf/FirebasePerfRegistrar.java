// Stand-in for firebase-perf (not served): no performance data is collected or sent; registers no component.
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;

public class FirebasePerfRegistrar {
    /** There is no performance component to create. */
    public static Object a(ComponentContainer container) {
        return null;
    }
}

// Stand-in for firebase-perf (not served): no performance data is collected or sent; whether the app is in front.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    FOREGROUND,
    BACKGROUND
}

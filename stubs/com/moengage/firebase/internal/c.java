// Stand-in for MoEngage firebase (not served): a no-op that records nothing.
package com.moengage.firebase.internal;

import com.google.firebase.messaging.RemoteMessage;

public final class c {
    private c() {
    }

    public static void a(Object task, RemoteMessage message) {
    }
}

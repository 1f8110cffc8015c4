// Stand-in for MoEngage rich-notification (not served): a no-op that records nothing.
package com.moengage.richnotification.internal;

public final class a_2 {
    /** The push payload the action works on. */
    public Object c;

    public static void a(Object sdkInstance, a_2 owner) {
    }
}

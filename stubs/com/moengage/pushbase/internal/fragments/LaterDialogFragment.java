// Stand-in for MoEngage pushbase (not served): a no-op that records nothing.
package com.moengage.pushbase.internal.fragments;

public final class LaterDialogFragment {

    public static String r() {
        return "PushBase LaterDialogFragment";
    }

    public static String s() {
        return "PushBase LaterDialogFragment";
    }
}

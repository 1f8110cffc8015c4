// Stand-in for MoEngage pushbase (not served): a no-op that records nothing.
package com.moengage.pushbase.internal.fragments;

public final class TimePickerFragment {

    public static String r() {
        return "PushBase TimePickerFragment";
    }

    public static String s() {
        return "PushBase TimePickerFragment";
    }

    public static String t() {
        return "PushBase TimePickerFragment";
    }
}

// Stand-in for MoEngage pushbase (not served): a no-op that records nothing.
package com.moengage.pushbase.internal.fragments;

public final class DatePickerFragment {

    public static String r() {
        return "PushBase DatePickerFragment";
    }

    public static String t() {
        return "PushBase DatePickerFragment";
    }
}

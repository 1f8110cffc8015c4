// Stand-in for the Midtrans payment SDK (not served): its log helper, writing to android.util.Log.
package com.midtrans.sdk.corekit.core;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Midtrans";

    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}

/*
 * Registers a broadcast receiver through Context, using the flags overload of registerReceiver
 * when zan.zaa() returns true and the plain two-argument overload otherwise.
 */
package com.google.android.gms.internal.base;

import androidx.core.content.ContextCompat;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class zao extends ContextCompat {

    @ResultIgnorabilityUnspecified
    @Deprecated
    public static Intent zaa(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // zan.zaa() is called again to pick the flag: 2, which Context defines as
        // RECEIVER_EXPORTED, when it is true, else 0.
        return zan.zaa() ? context.registerReceiver(broadcastReceiver, intentFilter, true != zan.zaa() ? 0 : 2) : context.registerReceiver(broadcastReceiver, intentFilter);
    }
}

// Stand-in for MoEngage pushbase (not served): a no-op that records nothing.
package com.moengage.pushbase.internal.repository.local;

import android.content.Context;

public final class LocalRepositoryImpl {
    public LocalRepositoryImpl(Context context, Object sdkInstance) {
    }
}

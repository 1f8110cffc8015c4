// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.repository.local;

import android.content.Context;

public final class LocalRepositoryImpl {
    public LocalRepositoryImpl(Context context, Object storage, Object sdkInstance) {
    }
}

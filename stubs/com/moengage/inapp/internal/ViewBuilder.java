// Stand-in for MoEngage inapp (not served): a no-op that records nothing.
package com.moengage.inapp.internal;

import android.content.Context;

public final class ViewBuilder {
    public ViewBuilder(Context context, Object sdkInstance) {
    }

    public final void e() {
    }

    public final void f(Object event, Object data) {
    }
}

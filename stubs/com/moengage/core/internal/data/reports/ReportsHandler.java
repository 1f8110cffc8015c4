// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.data.reports;

import android.content.Context;

public final class ReportsHandler {
    public ReportsHandler(Object sdkInstance) {
    }

    public final void a(Context context) {
    }

    public final void b(Context context) {
    }

    public final void c(Context context) {
    }
}

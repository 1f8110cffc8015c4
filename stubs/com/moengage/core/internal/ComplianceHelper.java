// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal;

import android.content.Context;
import com.moengage.core.internal.model.ComplianceType;

public final class ComplianceHelper {
    /** The SDK instance this helper works for. */
    public Object a;

    public static void a(ComplianceHelper helper, Context context, ComplianceType type) {
    }
}

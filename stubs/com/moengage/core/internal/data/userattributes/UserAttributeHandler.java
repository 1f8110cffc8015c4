// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.data.userattributes;

import android.content.Context;

public final class UserAttributeHandler {
    public UserAttributeHandler(Object sdkInstance) {
    }

    public final void b(Context context, Object attribute) {
    }
}

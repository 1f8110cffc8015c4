// Stand-in for MoEngage firebase (not served): a no-op that records nothing.
package com.moengage.firebase.internal;

import android.content.Context;
import com.google.android.gms.tasks.Task;

public final class TokenRegistrationHandler {
    private TokenRegistrationHandler() {
    }

    public static void a(Context context, Task<?> task) {
    }
}

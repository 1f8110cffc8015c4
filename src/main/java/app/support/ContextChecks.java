package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ContextChecks {

    private ContextChecks() {
    }

    /**
     * A context counts as destroyed when it is gone, or when the activity it belongs to is
     * destroyed or finishing.
     */
    public static boolean isDestroyed(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isDestroyed() || activity.isFinishing();
        }
        return false;
    }
}

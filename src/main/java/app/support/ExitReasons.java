/*
 * Fetches the recorded process exit reasons for the caller's packages, across all processes, with
 * no count limit.
 */
package app.support;

import android.app.ActivityManager;

import java.util.List;

public final class ExitReasons{
    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}

/*
 * Thin static helpers over the Android runtime permission calls. One checks the device-stats
 * update permission on a context and returns the platform's granted or denied code. The other asks
 * an activity to request a list of permissions.
 */
package app.support;

import android.app.Activity;
import android.content.Context;

public final class PermissionUtils {

    public static int checkUpdateStatsPermission(final Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static void requestPermissions(final Activity activity, final String[] permissionList) {
        // Request code 0 is fixed, so the result arrives in the activity's
        // onRequestPermissionsResult with code 0 for every list passed here.
        activity.requestPermissions(
                permissionList,
                0);
    }
}

/*
 * Decides which of four callbacks to fire for the microphone and camera permissions. On API 23 and
 * above it checks in turn whether either permission is denied, whether the system would show a
 * rationale, and the state of a stored first-request flag in shared preferences. Below API 23, or
 * when both permissions are granted, it reports granted. The flag makes the first denied check ask
 * for permission and later ones report the permission as disabled.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public final class PermissionHelper {

    /**
     * Exactly one of these methods runs per checkMicAndCameraPermission call.
     */
    public interface PermissionCallback {
        void onPermissionDisabled();

        void onPermissionGranted();

        void onPermissionPreviouslyDenied();

        void onRequestPermission();
    }

    public static void checkMicAndCameraPermission(FragmentActivity fragmentActivity, PermissionCallback onPermissionCallback) {
        boolean anyDenied;
        boolean rationaleShown;
        final String[] permissions = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};
        // Runtime permission checks exist only from API 23; earlier, the install-time grant counts
        // as granted.
        if (Build.VERSION.SDK_INT >= 23) {
            int length = 2;
            int i = 0;
            while (true) {
                if (i >= length) {
                    anyDenied = false;
                    break;
                }
                // One denied permission is enough.
                if (ContextCompat.checkSelfPermission(fragmentActivity, permissions[i]) == PackageManager.PERMISSION_DENIED) {
                    anyDenied = true;
                    break;
                }
                i++;
            }
            if (anyDenied) {
                int length2 = 2;
                int j = 0;
                while (true) {
                    if (j >= length2) {
                        rationaleShown = false;
                        break;
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, permissions[j])) {
                        rationaleShown = true;
                        break;
                    } else {
                        j++;
                    }
                }
                if (rationaleShown) {
                    onPermissionCallback.onPermissionPreviouslyDenied();
                    return;
                } else if (fragmentActivity.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).getBoolean("MIC_AND_CAMERA_PERMISSIONS", true)) {
                    fragmentActivity.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).edit().putBoolean("MIC_AND_CAMERA_PERMISSIONS", false).apply();
                    onPermissionCallback.onRequestPermission();
                    return;
                } else {
                    onPermissionCallback.onPermissionDisabled();
                    return;
                }
            }
        }
        onPermissionCallback.onPermissionGranted();
    }
}

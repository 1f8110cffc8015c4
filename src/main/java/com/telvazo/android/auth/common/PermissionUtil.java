/*
 * Decides which of four listener callbacks a runtime permission check produces, without requesting
 * the permission itself. A permission that is already granted, or a device below API 23, gives
 * onPermissionGranted. If the system says a rationale should be shown, the result is
 * onPermissionPreviouslyDenied. Otherwise the first-time flag in PreferenceUtil decides: the first
 * time gives onRequestPermission, and any later time gives onPermissionDisabled.
 */
package com.telvazo.android.auth.common;

import androidx.core.content.ContextCompat;
import app.support.Intrinsics;
import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public final class PermissionUtil {
    public static final PermissionUtil INSTANCE = new PermissionUtil();

    private final boolean shouldAskPermission(Context context, String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return this.shouldAskPermission() && ContextCompat.checkSelfPermission(context, permission) != 0;
    }

    private final boolean shouldAskPermission() {
        // Below API 23, permissions are granted at install time, so there is nothing to ask.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public final void checkPermission(Context context, String permission, PermissionAskListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (shouldAskPermission(context, permission)) {
            // The cast requires the context to be an Activity. Any other context throws
            // ClassCastException here.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                listener.onPermissionPreviouslyDenied();
            } else {
                if (PreferenceUtil.isFirstTimeAskingPermission(context, permission)) {
                    // The flag is cleared before the callback. A later call with no rationale
                    // shown therefore reports the permission as disabled.
                    PreferenceUtil.firstTimeAskingPermission(context, permission, false);
                    listener.onRequestPermission();
                } else {
                    listener.onPermissionDisabled();
                }

            }
        } else {
            listener.onPermissionGranted();
        }
    }

    private PermissionUtil() {

    }

    public interface PermissionAskListener {
        /*
         * Callback to ask permission
         * */
        void onRequestPermission();

        /*
         * Callback on permission denied
         * */
        void onPermissionPreviouslyDenied();

        /*
         * Callback on permission "Never show again" checked and denied
         * */
        void onPermissionDisabled();

        /*
         * Callback on permission granted
         * */
        void onPermissionGranted();
    }
}

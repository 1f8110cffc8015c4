/*
 * Android helpers written as static functions that take their receiver as the first parameter.
 * They set a WebView user agent, find the fragment currently shown under the primary navigation
 * fragment, check and request a single runtime permission, and build a one- or two-button alert
 * dialog. The permission helpers share one rule: a check is needed only on API 23 and above, and
 * only when the permission is not yet granted.
 */
package com.telvazo.android.auth.common.extension;

import androidx.core.content.ContextCompat;
import app.support.Intrinsics;
import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AndroidExtKt {

    public static final void setUserAgent(WebView $this$userAgent) {
        Intrinsics.checkNotNullParameter($this$userAgent, "<this>");
        // Replaces the WebView's default user-agent string entirely with a fixed value rather than
        // appending to it.
        $this$userAgent.getSettings().setUserAgentString("com.telvazo.android-2.31.0");
    }
/**
 * Get current fragment from [FragmentManager]
 *
 * @return [Fragment]
 */
    public static final Fragment getCurrentNavigationFragment(FragmentManager $this$currentNavigationFragment) {
        // Returns null when there is no primary navigation fragment or the child manager gives no list. Otherwise returns the
        // first fragment of that list.
        Intrinsics.checkNotNullParameter($this$currentNavigationFragment, "<this>");
        Fragment navHostFragment=$this$currentNavigationFragment.getPrimaryNavigationFragment();
        List fragments=null;

        if(navHostFragment!=null) {
        FragmentManager fragmentManager = navHostFragment.getChildFragmentManager();

        if (fragmentManager!=null){
         fragments = fragmentManager.getFragments();}


            if (fragments!=null){
                // first() throws NoSuchElementException when the child list is empty, so an empty
                // list does not yield null.
                return (Fragment) CollectionsKt.first(fragments);
            }
        }
       return null;
    }


    /*
     * Request permission if not already granted
     * */
    public static final void requestPermission(Activity $this$requestPermission,String permission) {
        Intrinsics.checkNotNullParameter($this$requestPermission, "<this>");
        Intrinsics.checkNotNullParameter(permission, "permission");
        if (isPermissionCheckRequired($this$requestPermission, permission)) {
            // The result arrives with request code 100, and callers must match that code in
            // onRequestPermissionsResult. Nothing is requested if the permission is already
            // granted or the device is below API 23.
            ActivityCompat.requestPermissions($this$requestPermission, new String[]{permission}, 100);
        }

    }

    /**
     * Alert Dialog with message and 2 button
     * */
    public static final void showAlertDialog(Context $this$showAlertDialog, boolean cancelable, CharSequence title, CharSequence message, CharSequence positiveBtn, DialogInterface.OnClickListener positiveListener, CharSequence negativeBtn, DialogInterface.OnClickListener negativeListener) {
        Intrinsics.checkNotNullParameter($this$showAlertDialog, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(positiveBtn, "positiveBtn");
        // A null positive listener is replaced by a no-op lambda, so the button still appears and
        // the dialog still closes on a press.
        AlertDialog.Builder builder = new AlertDialog.Builder($this$showAlertDialog).setCancelable(cancelable).setMessage(message).setPositiveButton(positiveBtn, positiveListener == null ? ((DialogInterface.OnClickListener) (di, i) -> {
        })
                : positiveListener);
        if (title != null) {
            builder.setTitle(title);
        }

        // Without a negative label, the dialog shows only the positive button. The negative
        // listener gets the same no-op replacement as the positive one.
        if (negativeBtn != null) {
            builder.setNegativeButton(negativeBtn, negativeListener==null? ((DialogInterface.OnClickListener) (dialog, which) -> {
            })
                    :negativeListener);
        }

        // Shown immediately. The dialog is not returned, so callers cannot dismiss it later.
        builder.create().show();
    }

    /**
     * Checks if permission check required or not
     * */
    public static final boolean isPermissionCheckRequired(Activity $this$isPermissionCheckRequired, String permission) {
        Intrinsics.checkNotNullParameter($this$isPermissionCheckRequired, "<this>");
        Intrinsics.checkNotNullParameter(permission, "permission");
        // The same test as PermissionUtil: below API 23 the result is always false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission($this$isPermissionCheckRequired, permission) != PackageManager.PERMISSION_GRANTED;
    }
}

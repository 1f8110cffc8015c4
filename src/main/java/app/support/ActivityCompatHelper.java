/*
 * Routes permission requests and rationale checks to the platform calls on API 23 and later, and
 * on older releases emulates the result callback by reading install-time grant state. The nested
 * holder classes group one-line pass-throughs to Activity methods by the API level where each
 * method first appears. Version-dependent calls can therefore sit behind one class reference.
 * requestPermissions validates its input before it branches on the release, so the empty-entry
 * check applies on every device.
 */
package app.support;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;

public final class ActivityCompatHelper extends ContextCompatHelper {
   public static final int DEFAULT_VALUE = 0;

   /**
    * Gives false below API 23, where grants happen at install time and there is no runtime request
    * to explain. On newer releases it defers to the activity.
    */
   public static boolean shouldShowRationale(Activity activity, String permission) {
      boolean shouldShow;
      if (Build.VERSION.SDK_INT >= 23) {
         shouldShow = ActivityCompatHelper.Api23Impl.shouldShowRequestPermissionRationale(activity, permission);
      } else {
         shouldShow = false;
      }

      return shouldShow;
   }

   /**
    * Throws IllegalArgumentException if any entry is null or empty, before anything is requested;
    * for example {"a", ""} fails, and the message shows the whole array. Below API 23 nothing
    * happens unless the activity implements OnRequestPermissionsResultCallback.
    */
   public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
      int count = permissions.length;

      for(int i = 0; i < count; ++i) {
         String permission = permissions[i];
         // TextUtils.isEmpty is true for both null and "".
         if (TextUtils.isEmpty(permission)) {
            StringBuilder message = StringFormats.startStringBuilder("Permission request for permissions ");
            message.append(Arrays.toString(permissions));
            message.append(" must not contain null or empty values");
            throw new IllegalArgumentException(message.toString());
         }
      }

      if (Build.VERSION.SDK_INT >= 23) {
         // The validator sees the request code before the platform request is made.
         if (activity instanceof ActivityCompatHelper.RequestPermissionsRequestCodeValidator) {
            ((ActivityCompatHelper.RequestPermissionsRequestCodeValidator)activity).validateRequestPermissionsRequestCode(requestCode);
         }

         ActivityCompatHelper.Api23Impl.requestPermissions(activity, permissions, requestCode);
      } else if (activity instanceof ActivityCompatHelper.OnRequestPermissionsResultCallback) {
         // before runtime permissions, report the install-time grant state on the main thread
         (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
               int[] grantResults = new int[permissions.length];
               PackageManager packageManager = activity.getPackageManager();
               String packageName = activity.getPackageName();
               int length = permissions.length;

               for(int i = 0; i < length; ++i) {
                  // checkPermission gives PERMISSION_GRANTED or PERMISSION_DENIED, so grantResults
                  // lines up index by index with permissions.
                  grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
               }

               ((ActivityCompatHelper.OnRequestPermissionsResultCallback)activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
         });
      }

   }

   /**
    * Direct calls to Activity methods available from API 16; the class adds no checks of its own.
    */
   public static final class Api16Impl {
      public static void finishAffinity(Activity activity) {
         activity.finishAffinity();
      }

      public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
         activity.startActivityForResult(intent, requestCode, options);
      }

      public static void startIntentSenderForResult(Activity activity, IntentSender intentSender, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
         activity.startIntentSenderForResult(intentSender, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
      }
   }

   /**
    * Transition helpers for API 21 and later; each forwards unchanged to the activity.
    */
   public static final class Api21Impl {
      public static void finishAfterTransition(Activity activity) {
         activity.finishAfterTransition();
      }

      public static void postponeEnterTransition(Activity activity) {
         activity.postponeEnterTransition();
      }

      public static void setEnterSharedElementCallback(Activity activity, SharedElementCallback callback) {
         activity.setEnterSharedElementCallback(callback);
      }

      public static void setExitSharedElementCallback(Activity activity, SharedElementCallback callback) {
         activity.setExitSharedElementCallback(callback);
      }

      public static void startPostponedEnterTransition(Activity activity) {
         activity.startPostponedEnterTransition();
      }
   }

   public static final class Api23Impl {
      /**
       * Takes an Object and casts it, so any value that is not an OnSharedElementsReadyListener
       * fails with ClassCastException.
       */
      public static void dispatchSharedElementsReady(Object listener) {
         ((SharedElementCallback.OnSharedElementsReadyListener)listener).onSharedElementsReady();
      }

      public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
         activity.requestPermissions(permissions, requestCode);
      }

      public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
         return activity.shouldShowRequestPermissionRationale(permission);
      }
   }

   public static final class Api28Impl {
      /**
       * The platform call throws instead of returning null when no view has the id; T is inferred
       * at the call site.
       */
      public static <T> T requireViewById(Activity activity, int id) {
         return activity.requireViewById(id);
      }
   }

   /**
    * An activity implements this to receive the emulated grant results below API 23.
    */
   public interface OnRequestPermissionsResultCallback {
      void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
   }

   /**
    * An activity implements this to check the request code before the API 23 platform request.
    */
   public interface RequestPermissionsRequestCodeValidator {
      void validateRequestPermissionsRequestCode(int requestCode);
   }
}

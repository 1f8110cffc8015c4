/*
 * Evaluated once, when the interface is initialised: whether the device runs API 27 or newer.
 */
package app.support;

import android.os.Build;

public interface SdkFlags {

  boolean IS_SDK_27_OR_NEWER = Build.VERSION.SDK_INT >= 27;
}

/*
 * Static wrappers that each forward to a single framework call: resolving a colour, setting a DRM
 * key status listener, and clearing a popup's exit transition.
 */
package app.support;

import android.content.Context;
import android.media.MediaDrm;
import android.widget.PopupWindow;

public final class PlatformCompat {
    public static int getColor(int colorRes, Context context) {
        return context.getColor(colorRes);
    }

    public static void setKeyStatusListener(MediaDrm mediaDrm, MediaDrm.OnKeyStatusChangeListener drmKeyStatusListener) {
        // No Handler is passed, so the framework picks the thread that receives the callbacks.
        mediaDrm.setOnKeyStatusChangeListener(drmKeyStatusListener, null);
    }

    public static void clearExitTransition(PopupWindow popupWindow) {
        // null removes the popup's exit transition.
        popupWindow.setExitTransition(null);
    }
}

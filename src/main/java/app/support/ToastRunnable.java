/*
 * Packs every argument needed to show one custom toast into a Runnable, so the work can be handed
 * off and run later. run passes the eleven values on unchanged to AlohaToastHelper.addToastView.
 */
package app.support;

import android.app.Activity;
import android.view.ViewGroup;

import com.obvaria.asphalt.aloha.utils.ActivityThemeWrapper;
import com.telvazo.common.alohacustom.AlohaToastCustom;
import com.telvazo.common.alohacustom.AlohaToastCustom.ToastBackgroundColor;
import com.telvazo.common.alohacustom.AlohaToastCustom.ToastDuration;
import com.telvazo.common.alohacustom.AlohaToastCustom.ToastLocation;

final public class ToastRunnable implements Runnable {

    public final Activity activity;
    public final Activity toastActivity;
    public final ViewGroup activityRootView;
    public final String message;
    public final AlohaToastCustom.ToastDuration duration;
    public final AlohaToastCustom.ToastLocation toastLocation;
    public final boolean withIcon;
    /**
     * Boxed so it can be null; run passes it on without checking.
     */
    public final Integer iconResId;
    public final String title;
    public final AlohaToastCustom.ToastBackgroundColor backgroundColor;
    /**
     * Also boxed and nullable, forwarded as is, like iconResId.
     */
    public final Integer textColorResId;

    /**
     * The first parameter is an ActivityThemeWrapper, which the assignment to an Activity field
     * shows is an Activity subtype. It is stored widened to Activity.
     */
    public ToastRunnable(ActivityThemeWrapper activity, Activity toastActivity, ViewGroup activityRootView, String message, AlohaToastCustom.ToastDuration toastDuration, AlohaToastCustom.ToastLocation toastLocation, boolean withIcon, Integer iconResId, String title, AlohaToastCustom.ToastBackgroundColor toastBackgroundColor, Integer textColorResId) {
        this.activity = activity;
        this.toastActivity = toastActivity;
        this.activityRootView = activityRootView;
        this.message = message;
        this.duration = toastDuration;
        this.toastLocation = toastLocation;
        this.withIcon = withIcon;
        this.iconResId = iconResId;
        this.title = title;
        this.backgroundColor = toastBackgroundColor;
        this.textColorResId = textColorResId;
    }

    @Override
    public final void run() {
        // Copying the two activities into locals changes nothing. All eleven values reach
        // addToastView in the order the constructor received them.
        Activity activity = this.activity;
        Activity toastActivity = this.toastActivity;
        AlohaToastHelper.addToastView(activity, toastActivity, this.activityRootView, this.message, this.duration, this.toastLocation, this.withIcon, this.iconResId, this.title, this.backgroundColor, this.textColorResId);
    }
}

package app.support;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.telvazo.common.views.ToastLocation;

/**
 * Slides a toast that ToastHelper just added into place once its parent is laid out: from above
 * the screen for TOP, from below for BOTTOM, over 180 ms, the reverse of ToastHelper.dismissToast.
 * It removes itself, so it runs once.
 */
public final class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewGroup parentLayout;
    public final View toast;
    public final ToastLocation location;

    public OnGlobalLayoutListener(ViewGroup parentLayout, View toast, ToastLocation location) {
        this.parentLayout = parentLayout;
        this.toast = toast;
        this.location = location;
    }

    @Override
    public void onGlobalLayout() {
        parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        float offset = location == ToastLocation.BOTTOM ? toast.getBottom() : -toast.getBottom();
        toast.setTranslationY(offset);
        toast.animate().setDuration(180L).setInterpolator(new AccelerateDecelerateInterpolator()).translationY(0f).start();
    }
}

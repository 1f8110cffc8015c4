package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.features.eventend.EventEndView;

/**
 * View binding that holds the views of the event-end layout; getRoot returns the root FrameLayout.
 */
public final class EventEndBinding implements ViewBinding {
    public final FrameLayout bottomDivider;
    public final FrameLayout container;
    public final AppCompatImageView eventEndView;
    public final TextView icon;
    public final FrameLayout leftPanel;
    public final EventEndView overlay;
    public final FrameLayout rightPanel;
    public final FrameLayout rootView;
    public final View spacer;
    public final ImageView thumbnail;
    public final View titleText;
    public final View topDivider;

    /**
     * Arguments are positional. The first becomes rootView, the second (an AppCompatImageView)
     * eventEndView, the fourth (the EventEndView) overlay, and the ninth (the TextView) icon.
     * Swapping two arguments of the same type, such as two FrameLayouts, still compiles but binds
     * the wrong views.
     */
    public EventEndBinding(FrameLayout frameLayout, AppCompatImageView appCompatImageView, FrameLayout frameLayout2, EventEndView eventEndView, FrameLayout frameLayout3, ImageView imageView, FrameLayout frameLayout4, FrameLayout frameLayout5, TextView textView, View view, View view2, View view3) {
        this.rootView = frameLayout;
        this.eventEndView = appCompatImageView;
        this.container = frameLayout2;
        this.overlay = eventEndView;
        this.leftPanel = frameLayout3;
        this.thumbnail = imageView;
        this.rightPanel = frameLayout4;
        this.bottomDivider = frameLayout5;
        this.icon = textView;
        this.titleText = view;
        this.topDivider = view2;
        this.spacer = view3;
    }

    @Override
    public final View getRoot() {
        // Returns the first constructor argument, the layout's root.
        return this.rootView;
    }
}

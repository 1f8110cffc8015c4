/*
 * Inflates or wraps the combo button widget and exposes its animation view, two text lines, timer
 * progress bar and icon as final fields. inflate delegates to bind. bind returns a binding only
 * when all five views exist, and otherwise throws with the name of the first missing one.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telvazo.live.legacy.R;

/** Typed views of the widget_combo_button layout. */
public final class ComboButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView textBottom;

    @NonNull
    public final TextView textTop;

    @NonNull
    public final ProgressBar timerPie;

    @NonNull
    public final ImageView vgIcon;

    /**
     * Private: construction goes through bind, so no field is null.
     */
    private ComboButtonBinding(@NonNull View rootView, @NonNull LottieAnimationView animationView, @NonNull TextView textBottom,
            @NonNull TextView textTop, @NonNull ProgressBar timerPie, @NonNull ImageView vgIcon) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.textBottom = textBottom;
        this.textTop = textTop;
        this.timerPie = timerPie;
        this.vgIcon = vgIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ComboButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets layout params come from parent, and the optional
        // addView afterwards does the attaching. That addView throws if attachToParent is true
        // while parent is null.
        View root = inflater.inflate(R.layout.widget_combo_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComboButtonBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in field order and each one updates id first. A break at, say, timer_pie
        // leaves id at R.id.timer_pie, skips the vg_icon lookup, and the throw below reports
        // timer_pie.
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.text_bottom;
            TextView textBottom = rootView.findViewById(id);
            if (textBottom == null) {
                break missingId;
            }
            id = R.id.text_top;
            TextView textTop = rootView.findViewById(id);
            if (textTop == null) {
                break missingId;
            }
            id = R.id.timer_pie;
            ProgressBar timerPie = rootView.findViewById(id);
            if (timerPie == null) {
                break missingId;
            }
            id = R.id.vg_icon;
            ImageView vgIcon = rootView.findViewById(id);
            if (vgIcon == null) {
                break missingId;
            }
            // All five views were found: this is the only path that returns.
            return new ComboButtonBinding(rootView, animationView, textBottom, textTop, timerPie, vgIcon);
        }
        // The resource name, not the raw integer, goes into the message so the missing view can be
        // read straight off the crash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

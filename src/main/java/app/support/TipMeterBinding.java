/*
 * Holds the tip meter's root FrameLayout and thirteen child views, all handed in through the
 * public constructor. Nothing here inflates the layout or looks up views, so the caller must pass
 * views taken from one inflated layout. The fields are public and final, so they keep the same
 * references for the binding's whole lifetime. getRoot is the only accessor, and it gives the view
 * to add to a parent.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.live.legacy.R;

/** Typed views of the gp_live_widgets_tip_meter layout. */
public final class TipMeterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout tipMeterContentLayout;

    @NonNull
    public final LottieAnimationView tipMeterFireworks;

    @NonNull
    public final AppCompatImageView tipMeterIcon;

    @NonNull
    public final AlohaTextView tipMeterIncrementLabel;

    @NonNull
    public final AlohaTextView tipMeterIncrementLabelAnimateOut;

    @NonNull
    public final ConstraintLayout tipMeterIncrementLabelLayout;

    @NonNull
    public final AppCompatImageView tipMeterLockIndicator;

    @NonNull
    public final AlohaTextView tipMeterName;

    @NonNull
    public final ProgressBar tipMeterProgressBar;

    @NonNull
    public final AlohaTextView tipMeterProgressPercent;

    @NonNull
    public final ConstraintLayout widgetTipMeterActualRoot;

    @NonNull
    public final ConstraintLayout widgetTipMeterMainContent;

    @NonNull
    public final FrameLayout widgetTipMeterRoot;

    /**
     * Several parameters share a type: four ConstraintLayouts, four AlohaTextViews, two
     * AppCompatImageViews and two FrameLayouts. Swapping two arguments of the same type still
     * compiles and leaves the wrong view in a field.
     */
    public TipMeterBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout tipMeterContentLayout,
            @NonNull LottieAnimationView tipMeterFireworks,
            @NonNull AppCompatImageView tipMeterIcon, @NonNull AlohaTextView tipMeterIncrementLabel,
            @NonNull AlohaTextView tipMeterIncrementLabelAnimateOut,
            @NonNull ConstraintLayout tipMeterIncrementLabelLayout,
            @NonNull AppCompatImageView tipMeterLockIndicator, @NonNull AlohaTextView tipMeterName,
            @NonNull ProgressBar tipMeterProgressBar,
            @NonNull AlohaTextView tipMeterProgressPercent,
            @NonNull ConstraintLayout widgetTipMeterActualRoot,
            @NonNull ConstraintLayout widgetTipMeterMainContent,
            @NonNull FrameLayout widgetTipMeterRoot) {
        // Only stores references. @NonNull is a hint for tooling and does not reject null at run
        // time, so a null argument only fails later, when its field is used.
        this.rootView = rootView;
        this.tipMeterContentLayout = tipMeterContentLayout;
        this.tipMeterFireworks = tipMeterFireworks;
        this.tipMeterIcon = tipMeterIcon;
        this.tipMeterIncrementLabel = tipMeterIncrementLabel;
        this.tipMeterIncrementLabelAnimateOut = tipMeterIncrementLabelAnimateOut;
        this.tipMeterIncrementLabelLayout = tipMeterIncrementLabelLayout;
        this.tipMeterLockIndicator = tipMeterLockIndicator;
        this.tipMeterName = tipMeterName;
        this.tipMeterProgressBar = tipMeterProgressBar;
        this.tipMeterProgressPercent = tipMeterProgressPercent;
        this.widgetTipMeterActualRoot = widgetTipMeterActualRoot;
        this.widgetTipMeterMainContent = widgetTipMeterMainContent;
        this.widgetTipMeterRoot = widgetTipMeterRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the first constructor argument. This is not widgetTipMeterRoot unless the caller
        // passed the same view for both.
        return rootView;
    }

}

/*
 * Holds views of the super VG layout as typed fields: a FrameLayout layer, a GoPlayPremiumVG, an
 * inner ConstraintLayout, the combo marker, two GoPlayStandardVG slots, the combo button and its
 * guide view. It offers no bind or inflate; the caller finds each view and passes it to the public
 * constructor, and getRoot returns the root given there.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.customview.GoPlayPremiumVG;
import com.telvazo.live.legacy.features.livestream.customview.GoPlayStandardVG;
import com.telvazo.live.legacy.features.livestream.supervg.widgets.WidgetComboButton;
import com.telvazo.live.legacy.features.livestream.supervg.widgets.WidgetStandardVGComboMarker;

/** Typed views of the fragment_live_super_vg layout. */
public final class LiveSuperVGBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout comboFtueLayer;

    @NonNull
    public final GoPlayPremiumVG premiumVg;

    /**
     * An inner layout, distinct from rootView, which getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final WidgetStandardVGComboMarker comboMarker;

    /**
     * standardVgSlot1 and standardVgSlot2 share a type, so the compiler cannot catch the two being
     * swapped in a constructor call; their position in the argument list decides which is which.
     */
    @NonNull
    public final GoPlayStandardVG standardVgSlot1;

    @NonNull
    public final GoPlayStandardVG standardVgSlot2;

    @NonNull
    public final WidgetComboButton widgetComboButton;

    @NonNull
    public final View widgetComboButtonGuideView;

    /**
     * Stores each argument unchanged, in the same order as the parameter list.
     */
    public LiveSuperVGBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout comboFtueLayer, @NonNull GoPlayPremiumVG premiumVg,
            @NonNull ConstraintLayout container, @NonNull WidgetStandardVGComboMarker comboMarker,
            @NonNull GoPlayStandardVG standardVgSlot1, @NonNull GoPlayStandardVG standardVgSlot2,
            @NonNull WidgetComboButton widgetComboButton,
            @NonNull View widgetComboButtonGuideView) {
        this.rootView = rootView;
        this.comboFtueLayer = comboFtueLayer;
        this.premiumVg = premiumVg;
        this.container = container;
        this.comboMarker = comboMarker;
        this.standardVgSlot1 = standardVgSlot1;
        this.standardVgSlot2 = standardVgSlot2;
        this.widgetComboButton = widgetComboButton;
        this.widgetComboButtonGuideView = widgetComboButtonGuideView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

/*
 * Holds a LinearLayout root and three of its views, two AsphaltButtons and a plain View, as
 * fields, so callers reach them without repeated lookups. The constructor stores whatever it is
 * given without checks, and getRoot hands back that same root.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.buttons.AsphaltButton;
import com.telvazo.android.R;

/** Typed views of the item_inbox_double_cta layout. */
public final class DoubleCtaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AsphaltButton primaryCta;

    @NonNull
    public final AsphaltButton secondaryCta;

    @NonNull
    public final View divider;

    /**
     * The two buttons share a type, so passing primaryCta and secondaryCta in swapped order still
     * compiles; the argument order alone decides which field gets which view.
     */
    public DoubleCtaBinding(@NonNull LinearLayout rootView, @NonNull AsphaltButton primaryCta,
            @NonNull AsphaltButton secondaryCta, @NonNull View divider) {
        this.rootView = rootView;
        this.primaryCta = primaryCta;
        this.secondaryCta = secondaryCta;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}

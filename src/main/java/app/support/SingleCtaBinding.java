/*
 * Holds the views of an item with a single call-to-action: a LinearLayout root, an AsphaltButton
 * and a divider view, found by the caller and passed in.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.buttons.AsphaltButton;
import com.telvazo.android.R;

/** Typed views of the item_inbox_single_cta layout. */
public final class SingleCtaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AsphaltButton button;

    @NonNull
    public final View divider;

    public SingleCtaBinding(@NonNull LinearLayout rootView, @NonNull AsphaltButton button,
            @NonNull View divider) {
        this.rootView = rootView;
        this.button = button;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}

/*
 * Holds typed references to the explore footer row: its LinearLayout root, kept private behind
 * getRoot, and its one primary button.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.telvazo.android.R;

/** Typed views of the item_explore_footer layout. */
public final class ExploreFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AlohaButton primaryButton;

    public ExploreFooterBinding(@NonNull LinearLayout rootView, @NonNull AlohaButton primaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}

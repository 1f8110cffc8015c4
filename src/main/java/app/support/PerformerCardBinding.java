/*
 * Wraps only the root of the performer card layout. It names no child views, so bind cannot fail
 * on a missing id.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the item_performer_card layout. */
public final class PerformerCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private PerformerCardBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PerformerCardBinding bind(@NonNull View rootView) {
        // No view is looked up, so any view is accepted as the root.
        return new PerformerCardBinding(rootView);
    }
}

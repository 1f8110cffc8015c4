/*
 * Inflates or wraps the token bottom sheet layout and exposes only its root, since no child views
 * are bound.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the token_bottom_sheet layout. */
public final class TokenBottomSheetBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private TokenBottomSheetBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TokenBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params in the layout are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TokenBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view itself afterwards, so the returned root is
        // the inflated view and not the parent. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.token_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TokenBottomSheetBinding bind(@NonNull View rootView) {
        return new TokenBottomSheetBinding(rootView);
    }
}

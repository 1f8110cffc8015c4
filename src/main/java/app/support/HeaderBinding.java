/*
 * Wraps the header layout's root view; no child views are exposed, and bind accepts any view
 * without checking it.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the authui_header layout. */
public final class HeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private HeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        return new HeaderBinding(rootView);
    }
}

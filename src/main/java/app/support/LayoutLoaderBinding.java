/*
 * Wraps a layout_loader root that has no child views to bind.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the layout_loader layout. */
public final class LayoutLoaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private LayoutLoaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoaderBinding bind(@NonNull View rootView) {
        // bind only stores rootView, so it never looks anything up and never throws.
        return new LayoutLoaderBinding(rootView);
    }
}

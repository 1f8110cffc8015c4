/*
 * Wraps the loader layout's FrameLayout root, its only view; the caller supplies the root and
 * getRoot returns it. ManageAccountBinding holds one as loaderLayout.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.common.R;

/** Typed views of the layout_loader layout. */
public final class LoaderLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    public LoaderLayoutBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}

/*
 * Wraps only the LinearLayout root of layout_updating_data. No child views are exposed, and the
 * binding is built through its public constructor, so getRoot is all it offers.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the layout_updating_data layout. */
public final class UpdatingDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public UpdatingDataBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}

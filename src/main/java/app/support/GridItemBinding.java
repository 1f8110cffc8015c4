package app.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.telvazo.android.R;

/** Typed views of the item_grid layout. */
public final class GridItemBinding implements RootViewProvider {
    @NonNull
    private final View rootView;

    private GridItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GridItemBinding bind(@NonNull View rootView) {
        return new GridItemBinding(rootView);
    }
}

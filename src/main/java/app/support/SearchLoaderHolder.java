package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the holder_search_result_loader layout: a spinner and its text, looked up by the item
 * that inflates it; its root is the layout itself.
 */
public final class SearchLoaderHolder implements ViewBinding {
    public final ConstraintLayout rootView;

    public SearchLoaderHolder(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

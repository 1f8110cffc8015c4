package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the root view and its RecyclerView; getRoot returns the view passed in.
 */
public final class RootHolder implements RootViewProvider {
    public final View root;
    public final RecyclerView recyclerView;

    public RootHolder(View root, RecyclerView recyclerView) {
        super();
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

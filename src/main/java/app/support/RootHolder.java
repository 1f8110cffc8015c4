/*
 * View binding that holds a root view and a RecyclerView passed in by the caller. getRoot returns
 * the root as given, with no inflation or lookup.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RootHolder implements ViewBinding {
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

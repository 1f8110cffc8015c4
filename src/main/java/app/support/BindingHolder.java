package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes a view binding made of a constraint layout root and a recycler view; both are set once
 * in the constructor and are never reassigned.
 */
public final class BindingHolder implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public BindingHolder(ConstraintLayout constraintLayout, RecyclerView homeRecyclerView) {
        this.root = constraintLayout;
        this.recyclerView = homeRecyclerView;
    }

    /**
     * The framework asks for this view to attach the binding, so it must be the constraint layout
     * given at construction.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}

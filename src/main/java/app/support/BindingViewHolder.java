/*
 * RecyclerView holder whose item view is the root view of a ConstraintBinding, keeping the binding
 * so its child views stay reachable after creation.
 */
package app.support;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    // Stability marker, always 0.
    public static final int STABLE;
    public final ConstraintBinding binding;

    static {
        STABLE = 0;
    }

    public BindingViewHolder(ConstraintBinding constraintBinding) {
        super(constraintBinding.rootView);
        this.binding = constraintBinding;
    }
}

package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewBindingHolder implements qw4 {

    public final ConstraintLayout root;
    public final View contentView;

    public ViewBindingHolder(ConstraintLayout root, View contentView) {
        this.root = root;
        this.contentView = contentView;
    }

    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout root, not contentView.
        return root;
    }
}

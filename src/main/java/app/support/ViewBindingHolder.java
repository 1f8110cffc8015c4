/*
 * ViewBinding that holds a ConstraintLayout root and one more view. getRoot returns the root, and
 * callers reach the content view through its public field.
 */
package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewBindingHolder implements ViewBinding {

    public final ConstraintLayout root;
    public final View contentView;

    public ViewBindingHolder(ConstraintLayout root, View contentView) {
        this.root = root;
        this.contentView = contentView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

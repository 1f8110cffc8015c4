/*
 * A minimal view binding that wraps a ConstraintLayout and returns it as the root. It holds no
 * child view references.
 */
package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ConstraintBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public final View getRoot() {
        return this.rootView;
    }
}

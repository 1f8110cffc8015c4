/*
 * View binding that exposes only its root ConstraintLayout; getRoot returns the layout given to
 * the constructor.
 */
package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public RootBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }
}

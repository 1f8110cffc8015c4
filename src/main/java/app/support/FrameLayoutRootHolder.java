/*
 * Minimal ViewBinding that wraps an existing FrameLayout and reports it as the root, so code that
 * expects a binding can take a plain layout.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameLayoutRootHolder implements ViewBinding {
    public final FrameLayout layout;

    public FrameLayoutRootHolder(FrameLayout frameLayout) {
        this.layout = frameLayout;
    }

    @Override
    public final View getRoot() {
        return this.layout;
    }
}

/*
 * Holds the views of a layout that has a constraint-layout root and a single button, so callers
 * can reach them without lookups. getRoot returns that root.
 */
package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;

public final class AlohaViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AlohaButton button;

    public AlohaViewBinding(ConstraintLayout root, AlohaButton button) {
        this.root = root;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}

/*
 * View binding for a layout whose root is a ConstraintLayout holding one AlohaButton; getRoot
 * hands back that root layout.
 */
package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;

public final class ButtonLayoutBinding implements ViewBinding {
    public final AlohaButton button;
    public final ConstraintLayout rootLayout;

    /**
     * Both views are stored as given, with no lookup or null check.
     */
    public ButtonLayoutBinding(final ConstraintLayout constraintLayout, final AlohaButton button) {
        this.rootLayout = constraintLayout;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}

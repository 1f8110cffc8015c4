package app.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Provides a ConstraintLayout as a root view reference for the layout being bound.
 */
public final class LayoutRootHolder implements ViewBinding {
	/**
	 * The constructor does not check this for null, and getRoot returns it as is.
	 */
	public final ConstraintLayout layout;

	public LayoutRootHolder(ConstraintLayout layout) {
		this.layout = layout;
	}

	@Override
	public final View getRoot() {
		return layout;
	}
}

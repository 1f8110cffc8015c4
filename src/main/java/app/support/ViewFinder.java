package app.support;

import android.view.View;

/**
 * A single-method lookup that maps an int position to a View.
 */
public interface ViewFinder {
    View getViewAt(int pos);

    /** A binding's child view by id; see {@link ViewBindings#findChildViewById}. */
    static View findChildView(int id, View rootView) {
        return ViewBindings.findChildViewById(id, rootView);
    }
}

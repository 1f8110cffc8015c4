package app.support;

import android.view.View;

/**
 * A single-method lookup that maps an int position to a View.
 */
public interface ViewFinder {
    View getViewAt(int pos);
}

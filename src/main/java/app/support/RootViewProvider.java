package app.support;

import android.view.View;

/**
 * Implementations hand out the root View they are built around.
 */
public interface RootViewProvider {
    View getRoot();
}

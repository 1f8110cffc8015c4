/*
 * Key wrapping a view's WindowId, equal to another key exactly when their window ids are equal,
 * and hashing on the same id.
 */
package app.support;

import android.view.View;
import android.view.WindowId;

public final class WindowIdKey implements MarkerInterface4 {
    public final WindowId windowId;

    public WindowIdKey(View view) {
        // Precondition: the view is attached to a window, since getWindowId returns null otherwise
        // and equals and hashCode dereference the stored id.
        WindowId windowId = view.getWindowId();
        this.windowId = windowId;
    }

    @Override public boolean equals(Object other) {
        return other instanceof WindowIdKey && ((WindowIdKey) other).windowId.equals(this.windowId);
    }

    @Override public int hashCode() {
        return this.windowId.hashCode();
    }
}

/*
 * Forwards a click on the overflow view to the toolbar wrapper's window callback as the selection
 * of one menu item, built once from the wrapper's context and its field i.
 */
package app.support;

import android.view.View;
import android.view.Window;

public final class OverflowMenuClickListener implements View.OnClickListener {
    public final SimpleMenuItem menuItem;
    public final androidx.appcompat.widget.b toolbar;

    public OverflowMenuClickListener(androidx.appcompat.widget.b toolbarWrapper) {
        this.toolbar = toolbarWrapper;
        this.menuItem = new SimpleMenuItem(toolbarWrapper.a.getContext(), toolbarWrapper.i);
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.widget.b toolbarWrapper = this.toolbar;
        Window.Callback callback = toolbarWrapper.l;
        // Nothing is sent when the callback is absent or the wrapper's flag m is false.
        if (callback != null && toolbarWrapper.m) {
            callback.onMenuItemSelected(0, this.menuItem);
        }
    }
}

/*
 * Forwards unhandled key events to a compat handler.
 */
package app.support;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final ViewCompat.KeyEventHandler handler;

    public UnhandledKeyListener(ViewCompat.KeyEventHandler handler) {
        this.handler = handler;
    }

    @Override // android.view.View.OnUnhandledKeyEventListener
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        // The view and event are ignored. The returned boolean tells the platform whether the
        // event was consumed.
        return this.handler.handle();
    }
}

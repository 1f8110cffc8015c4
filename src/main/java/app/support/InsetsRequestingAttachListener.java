/*
 * One-shot attach listener: when the view attaches to a window, it unregisters itself and asks for
 * window insets to be applied again.
 */
package app.support;

import android.view.View;

public final class InsetsRequestingAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
    }
}

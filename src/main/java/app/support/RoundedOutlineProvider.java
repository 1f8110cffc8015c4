/*
 * Outline provider that gives the view a rounded rectangle with an 8-pixel corner radius.
 */
package app.support;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    @Override
    public final void getOutline(View view, Outline outline) {
        if (outline != null) {
            Intrinsics.checkNotNull(view);
            // The rectangle extends 8 pixels below the view's bottom edge, so inside the view only
            // the top two corners are rounded; a null outline is skipped.
            outline.setRoundRect(0, 0, view.getWidth(), (int) (((float) view.getHeight()) + 8.0F), 8.0F);
        }
    }
}

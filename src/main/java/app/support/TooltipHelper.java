/*
 * Sets or clears a view's tooltip. From API level 26 it uses the platform setTooltipText. Below
 * that it goes through TooltipHandler, whose static pending and current hosts must be cleared for
 * this view before it changes.
 */
package app.support;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipHelper {
    public static void setTooltipText(View view, CharSequence text) {
        // From API 26 the platform manages the tooltip, so none of the TooltipHandler state is
        // touched.
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(text);
            return;
        }
        TooltipHandler pendingHost = TooltipHandler.pendingHost;
        // A pending tooltip for this same view is dropped first, so it cannot appear with the old
        // text.
        if (pendingHost != null && pendingHost.anchor == view) {
            TooltipHandler.setPending(null);
        }
        // Null or empty text removes the tooltip entirely. It hides the visible tooltip for this
        // view and drops the long-click and hover hooks.
        if (TextUtils.isEmpty(text)) {
            TooltipHandler host = TooltipHandler.currentHost;
            if (host != null && host.anchor == view) {
                host.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // Non-empty text builds a new TooltipHandler for the view, and the instance is not kept.
        new TooltipHandler(view, text);
    }
}

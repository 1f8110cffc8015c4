/*
 * Turns a click on a text span into an accessibility action on a virtual view: onClick puts
 * virtualViewId into a Bundle and asks accessibilityHelper.info to perform actionId with it.
 */
package app.support;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int virtualViewId;
    public final AccessibilityHelper accessibilityHelper;
    public final int actionId;

    public AccessibilityClickableSpan(int virtualViewId, AccessibilityHelper accessibilityHelper, int actionId) {
        this.virtualViewId = virtualViewId;
        this.accessibilityHelper = accessibilityHelper;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        // The clicked View argument is ignored, so the target comes only from the fields fixed at
        // construction.
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.virtualViewId);
        this.accessibilityHelper.info.performAction(this.actionId, bundle);
    }
}

/*
 * Gives an alert view's accessibility node a click action labelled with the alert's call-to-action
 * text.
 */
package app.support;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.telvazo.common.alohacustom.AlohaCustomAlert;

public final class AlertAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final AlohaCustomAlert alert;

    public AlertAccessibilityDelegate(AlohaCustomAlert alert) {
        super();
        this.alert = alert;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(info, "info");
        // The default node info is filled in first, and the extra action is added on top of it.
        super.onInitializeAccessibilityNodeInfo(host, info);
        // The label is read from tvCta each time the node is built, so a changed button text shows
        // up in the next node.
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, this.alert.alertBinding.tvCta.getText()));
    }
}

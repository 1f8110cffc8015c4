package app.support;

import android.view.View;

import com.telvazo.common.alohacustom.AlohaCustomAlert;

public final class AlertAccessibilityDelegate extends AccessibilityDelegateBase {
    public final AlohaCustomAlert alert;

    public AlertAccessibilityDelegate(AlohaCustomAlert alert) {
        super();
        this.alert = alert;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityHelper info) {
        Intrinsics.f(host, "host");
        Intrinsics.f(info, "info");
        // Super runs first, so this action is added on top of the default node info.
        super.onInitializeAccessibilityNodeInfo(host, info);
        // The label is read from the alert's label view each time node info is built.
        info.b(new AccessibilityHelper.AccessibilityAction(16, this.alert.alertBinding.labelView.getText()));
    }
}

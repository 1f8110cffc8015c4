// Stand-in for the Midtrans payment SDK (not served): UI kit settings.
package com.midtrans.sdk.corekit.core;

public class UIKitCustomSetting {
    private boolean showPaymentStatus = true;
    private boolean enabledAnimation = true;

    public boolean isShowPaymentStatus() {
        return showPaymentStatus;
    }

    public void setShowPaymentStatus(boolean showPaymentStatus) {
        this.showPaymentStatus = showPaymentStatus;
    }

    public boolean isEnabledAnimation() {
        return enabledAnimation;
    }

    public void setEnabledAnimation(boolean enabledAnimation) {
        this.enabledAnimation = enabledAnimation;
    }
}

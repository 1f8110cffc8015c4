package com.telvazo.common.alohacustom;

import android.animation.ValueAnimator;

public final class AlohaCustomAlertKt {
    public static void showDefaultErrorAlert(AlohaCustomAlert $this$showDefaultErrorAlert, String message) {
        // A null alert is ignored without error.
        if ($this$showDefaultErrorAlert == null) {
            return;
        }

        $this$showDefaultErrorAlert.setText(message);
        $this$showDefaultErrorAlert.setCtaClickListener(new AlohaCustomAlertKt$showDefaultErrorAlert$1$2($this$showDefaultErrorAlert, null));

        // 5000 ms; the timer callback gets 5000 / 1000 = 5 whole seconds.
        long durationMillis = 5000;
        $this$showDefaultErrorAlert.setupTimer(durationMillis, false, new AlohaCustomAlertKt$showDefaultErrorAlert$1$3(durationMillis / 1000, $this$showDefaultErrorAlert));

        AlohaCustomAlert.showAlert($this$showDefaultErrorAlert);

        // Started only after the alert is shown; skipped when no animator exists.
        ValueAnimator valueAnimator = $this$showDefaultErrorAlert.timerAnimator;
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }
}

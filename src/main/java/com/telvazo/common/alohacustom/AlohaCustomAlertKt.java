package com.telvazo.common.alohacustom;

public final class AlohaCustomAlertKt {
    public static void showDefaultErrorAlert(AlohaCustomAlert $this$showDefaultErrorAlert, String message) {
        // The Kotlin extension in DefaultErrorAlert.kt does the work.
        DefaultErrorAlertKt.showDefaultErrorAlert($this$showDefaultErrorAlert, message);
    }
}

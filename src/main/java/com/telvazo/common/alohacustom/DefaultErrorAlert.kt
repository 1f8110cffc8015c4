package com.telvazo.common.alohacustom

/**
 * Shows [message] as the default error alert: a tap on its button hides it, and it hides itself
 * after 5 seconds. A null alert is ignored.
 */
fun AlohaCustomAlert?.showDefaultErrorAlert(message: String) {
    val alert = this ?: return
    alert.setText(message)
    alert.setCtaClickListener(DefaultErrorCtaAction(alert, null))
    val durationMillis = 5000L
    alert.setupTimer(durationMillis, false, DefaultErrorAutoHide(durationMillis / 1000, alert))
    AlohaCustomAlert.showAlert(alert)
    // Started only after the alert is shown.
    alert.timerAnimator?.start()
}

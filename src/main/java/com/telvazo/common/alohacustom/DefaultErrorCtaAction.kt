/*
 * Callback for a CTA press: it hides the alert with its fade, then runs the optional extra action.
 */
package com.telvazo.common.alohacustom

internal class DefaultErrorCtaAction(
  private val alert: AlohaCustomAlert,
  private val ctaAction: (() -> Unit)?
) : () -> Unit {
  override fun invoke() {
    alert.hideWithAnimation()
    ctaAction?.invoke()
  }
}

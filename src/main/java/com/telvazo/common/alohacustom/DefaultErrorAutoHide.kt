/*
 * Callback that fades the alert out only when the show time is positive; zero or a negative value
 * does nothing.
 */
package com.telvazo.common.alohacustom

internal class DefaultErrorAutoHide(
  private val showTimeInSeconds: Long,
  private val alert: AlohaCustomAlert,
) : () -> Unit {
  override fun invoke() {
    if (showTimeInSeconds > 0) {
      alert.hideWithAnimation()
    }
  }
}

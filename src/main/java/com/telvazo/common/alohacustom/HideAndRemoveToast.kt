/*
 * Suspending helper that keeps a toast alert for 2 s, hides it, and removes it from its parent 500
 * ms later.
 */
package com.telvazo.common.alohacustom

import android.view.ViewGroup
import kotlinx.coroutines.delay
import com.obvaria.asphalt.aloha.alert.AlohaAlert

internal suspend fun hideAndRemoveToast(toast: AlohaAlert, parent: ViewGroup) {
  // delay is cancellable, so cancelling the coroutine here leaves the toast shown and attached.
  delay(2_000)
  toast.hideAlert()
  delay(500)
  parent.removeView(toast)
}

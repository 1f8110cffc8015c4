/*
 * Holds combo timer state for virtual gifts in StateFlows: remaining combo, hide-delay and
 * marker-cooldown times, combo and hit counts, plus a timer handle. The four time and count flows
 * feed a combined marker-visibility flow, which is a cold Flow recomputed for each collector. For
 * example, combo time 300, count 2 and both delays 0 show the marker; count 1 hides it.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.support.VirtualGiftComboTimer

class VirtualGiftComboTimerViewModel : ViewModel() {
  var timerJob: VirtualGiftComboTimer? = null
  val comboTimeLeft = MutableStateFlow(0L)
  val hideDelayLeft = MutableStateFlow(0L)
  val markerCooldownLeft = MutableStateFlow(0L)
  val comboCount = MutableStateFlow(0)
  val comboHitCount = MutableStateFlow(0)

  // Marker shows while a combo of at least two runs and no hide delay or cooldown is pending.
  val comboMarkerVisibilityStateFlow =
    combine(comboTimeLeft, comboCount, hideDelayLeft, markerCooldownLeft) { comboTime, count, hideDelay, markerCooldown ->
      comboTime > 0 && count >= 2 && hideDelay <= 0L && markerCooldown <= 0
    }
  var lastComboTime = -1L
  var lastMarkerTime = -1L

  /**
   * Clears counts and remaining combo time only; hide delay, marker cooldown, timerJob and the
   * last-time fields keep their values.
   */
  fun reset() {
    // Dropping the count to 0 alone makes the visibility flow report false.
    comboCount.value = 0
    comboHitCount.value = 0
    comboTimeLeft.value = 0L
  }
}

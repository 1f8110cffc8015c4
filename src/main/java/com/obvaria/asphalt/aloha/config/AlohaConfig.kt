/*
 * Global mutable flags; every assignment to isDebugMode also pushes the value into AlohaLogging.
 */
package com.obvaria.asphalt.aloha.config

import com.obvaria.asphalt.aloha.logging.AlohaLogging

object AlohaConfig {
  var isDebugMode: Boolean = false
    set(value) {
      field = value
      AlohaLogging.updateLoggingContract(value)
    }
  var isHapticFeedbackTurnedOn: Boolean = true
}

/*
 * Lists the stepper's three styling states: between limits, at lower, at upper.
 */
package com.obvaria.asphalt.aloha.stepper

internal enum class StepperState {
  DEFAULT_STATE, MINIMUM_LIMIT_STATE, MAXIMUM_LIMIT_STATE
}

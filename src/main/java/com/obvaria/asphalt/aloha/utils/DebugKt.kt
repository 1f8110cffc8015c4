/*
 * Runs the action only while AlohaConfig is in debug mode.
 */
@file:JvmName("DebugKt")

package com.obvaria.asphalt.aloha.utils

import com.obvaria.asphalt.aloha.config.AlohaConfig

internal fun doOnDebug(action: () -> Unit) {
  if (AlohaConfig.isDebugMode) {
    action()
  }
}

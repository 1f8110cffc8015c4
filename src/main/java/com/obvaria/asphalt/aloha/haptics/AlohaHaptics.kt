/*
 * Maps each feedback kind to a vibration length and plays it as one one-shot vibration, unless
 * haptic feedback is switched off in AlohaConfig.
 */
package com.obvaria.asphalt.aloha.haptics

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.obvaria.asphalt.aloha.config.AlohaConfig

/**
 * Represents Aloha's Haptics Library
 */
enum class AlohaHaptics(private val vibrateDuration: Long) {

    /**
     * Durations are milliseconds, passed unchanged to both vibrate calls below.
     */
    SUCCESS_NOTIFICATION(50),
    ERROR_NOTIFICATION(500),
    WARNING_NOTIFICATION(250),
    SELECTION_FEEDBACK(150),
    HEAVY_IMPACT(100),
    MEDIUM_IMPACT(40),
    LIGHT_IMPACT(10);

    /**
     * Play vibrating feedback to user on performing actions.
     */
    fun vibrate(context: Context) {
        if (!AlohaConfig.isHapticFeedbackTurnedOn) return

        context.getSystemService(Context.VIBRATOR_SERVICE).let { vibrator ->
            vibrator as Vibrator
            // From API 26 a one-shot effect at default amplitude is used; older versions take the
            // raw duration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(vibrateDuration.toLong(), VibrationEffect.DEFAULT_AMPLITUDE)
                )
            } else {
                vibrator.vibrate(vibrateDuration)
            }
        }
    }
}

/*
 * Picks the notification channel for a push payload: a payload with a non-blank sound uses a
 * sounding channel, any other uses a silent one, and the channel is created on first use. Callers
 * must set payload and context before reading the sound flag or asking for a channel, or the
 * lateinit access throws.
 */
package app.support

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NotificationChannelHelper2(sharedPreferencesUtils: SharedPrefsUtils) {

    lateinit var payload: Map<String, Any?>
    lateinit var context: Context
    var notificationId: Int = 0

    val hasCustomSound: Boolean
        get() {
            // A sound key holding null or blank text counts as no custom sound; a non-string value
            // throws ClassCastException from the cast.
            return payload.containsKey("sound") &&
                    (payload["sound"] as String?).isNullOrBlank().not()
        }

    companion object {
        const val DEFAULT_CHANNEL_NAME = "Live Everywhere"
        private const val DEFAULT_CHANNEL_ID = "goplay_notification"
        private const val DEFAULT_CHANNEL_ID_MUTE = "goplay_mute_notification"
        private const val importance = NotificationManager.IMPORTANCE_HIGH

        @JvmStatic
        fun getNotificationChannelId(item: NotificationChannelHelper2, soundUri: Uri): String =
            (item.context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager).run {
                val notificationChannelId =
                    if (item.hasCustomSound) DEFAULT_CHANNEL_ID else DEFAULT_CHANNEL_ID_MUTE
                // An existing channel is returned as is, since Android keeps a channel's sound
                // settings once it is created; the sound URI matters only on creation.
                if (getNotificationChannel(notificationChannelId) == null) {
                    apply {
                        createNotificationChannel(NotificationChannel(
                            notificationChannelId, DEFAULT_CHANNEL_NAME, importance
                        ).apply {
                            if (item.hasCustomSound) setSound(
                                soundUri,
                                AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build()
                            )
                            else setSound(null, null)
                        })
                    }
                }
                notificationChannelId
            }
    }
}

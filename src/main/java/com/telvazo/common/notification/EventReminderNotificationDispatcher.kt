/*
 * Shows a reminder notification for an event. It builds collapsed and expanded custom views with
 * text in the user's saved language, attaches a bundled sound, and posts under an id derived from
 * the title. On Android O and later it first registers a high-importance channel with the same
 * sound. After posting, it asks Glide to load the banner image into the expanded view through a
 * NotificationTarget bound to the same notification and id.
 */
package com.telvazo.common.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.support.LocaleHelper
import app.support.LogHub
import com.bumptech.glide.request.target.NotificationTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telvazo.common.R
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object EventReminderNotificationDispatcher {
    /**
     * Returns right after posting and starting the image request, so the notification first
     * appears without the banner.
     */
    fun showReminderNotifForEvent(
        title: String,
        imagePreviewLandscape: String,
        intent: Intent,
        context: Context
    ) {

        // get locale that user have selected
        var configuration = Configuration(context.getResources().getConfiguration())
        // A null saved language falls back to the fixed tag below, so the custom views always use
        // an explicit locale.
        val savedSelectedLang = LocaleHelper.getSavedLanguage(context)
        configuration.setLocale(Locale(savedSelectedLang ?: "id"))

        // Kept in a variable because the Glide target below writes the banner bitmap into this
        // same RemoteViews instance.
        val notifRemoteViewsExpanded = RemoteViews(
            context.packageName,
            R.layout.custom_notification_live_item
        )
        // The title template is resolved through a context built from the adjusted configuration,
        // then formatted with the event title as its argument.
        notifRemoteViewsExpanded.setTextViewText(
            R.id.text_live_now_title,
            String.format(
                context.createConfigurationContext(configuration)
                    .getString(R.string.event_reminder_notification_title),
                title
            )
        )
        notifRemoteViewsExpanded.setTextViewText(
            R.id.text_live_now_content,
            context.createConfigurationContext(configuration)
                .getString(R.string.event_reminder_notification_description)
        )

        // The collapsed layout gets the same two localized strings but no image target.
        val colapsedView = RemoteViews(
            context.packageName,
            R.layout.custom_notification_live_item_collapsed
        )
        colapsedView.setTextViewText(
            R.id.text_live_now_title,
            String.format(
                context.createConfigurationContext(configuration)
                    .getString(R.string.event_reminder_notification_title),
                title
            )
        )
        colapsedView.setTextViewText(
            R.id.text_live_now_content,
            context.createConfigurationContext(configuration)
                .getString(R.string.event_reminder_notification_description)
        )

        //register sound id
        val packageName = context.packageName
        val resId = R.raw.mono_jingle
        // getResourceEntryName throws Resources.NotFoundException for an unknown id, so the log
        // call also confirms the raw resource exists.
        LogHub.v("Resource found " + context.resources.getResourceEntryName(resId))
        val uri = Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
        // One notification id and tap intent per event
        val notifId = title.hashCode()

        // The builder's own title and text come from the context's current locale, not the saved
        // one. Because notifId is the title's hash, two reminders with identical titles share one
        // slot and one request code: the later one replaces the earlier, and FLAG_UPDATE_CURRENT
        // overwrites the stored intent's extras. FLAG_IMMUTABLE is added on S and later, where a
        // mutability flag is required.
        val notifBuilder = NotificationCompat.Builder(
            context,
            "goplay_live_event_reminder"
        )
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setColor(ContextCompat.getColor(context, R.color.goplay_pink))
            .setContentTitle(
                String.format(
                    context.getString(R.string.event_reminder_notification_title),
                    title
                )
            )
            .setContentText(
                context.getString(R.string.event_reminder_notification_description)
            )
            .setShowWhen(true)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    notifId,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(colapsedView)
            .setCustomBigContentView(notifRemoteViewsExpanded)
            .setSound(uri)

        val notif = notifBuilder.build()
        val notificationSender = NotificationManagerCompat.from(context)

        //Register channel if necessary
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id matches the builder's channel id. On O and later the channel's sound and
            // importance govern the alert. Once the channel exists, creating it again leaves those
            // settings unchanged.
            val notificationChannel = NotificationChannel(
                "goplay_live_event_reminder",
                "goplay_live_event_reminder",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                this.setSound(
                    uri, AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
            }
            notificationSender.createNotificationChannel(notificationChannel)
        }

        //Send Notif
        notificationSender.notify(notifId, notif)

        // Load the banner image into the expanded view once the notification is shown
        CoroutineScope(Dispatchers.IO).launch {
            // The request starts only after notify above. When the bitmap arrives,
            // NotificationTarget sets it on live_card_banner_image and re-notifies with notif and
            // notifId, updating the notification already shown.
            Glide.with(context).asBitmap()
                .fitCenter()
                .load(imagePreviewLandscape)
                .transform(RoundedCorners(context.resources.getDimensionPixelSize(com.telvazo.common.R.dimen.dimen_4dp)))
                .into(
                    NotificationTarget(
                        context,
                        com.telvazo.common.R.id.live_card_banner_image,
                        notifRemoteViewsExpanded,
                        notif,
                        notifId
                    )
                )
        }
    }
}

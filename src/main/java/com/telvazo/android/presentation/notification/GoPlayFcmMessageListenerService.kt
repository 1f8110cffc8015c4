/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed token is saved to shared preferences
 * and handed to NotificationTokenPublisher, and each data message takes one of two paths. When
 * MoEPushHelper's c check accepts the payload, the payload goes to that helper and to
 * MoEFireBaseHelper. Otherwise the payload is copied into a map, posted as a system notification
 * by dispatchNotification and reported through sendTrackEvent. dispatchNotification acts only when
 * an access token is stored, and it keeps a rising notification id in shared preferences so each
 * posted notification and its PendingIntent stay distinct.
 */
package com.telvazo.android.presentation.notification

import app.support.AnalyticsEvent9
import app.support.CommonUtils2
import app.support.LogHub as AppLog
import app.support.NotificationChannelHelper2
import app.support.TrackingEvent
import app.support.getPreferenceString
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Tasks
import com.telvazo.android.auth.common.NotificationTokenPublisher

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class GoPlayFcmMessageListenerService : FirebaseMessagingService() {

    /**
     * Called when Firebase issues a new registration token. The token is saved first. It is then
     * wrapped in an already-completed Task through Tasks.forResult, so the publisher's
     * onTokenComplete callback receives it at once.
     */
    override fun onNewToken(token: String) {
        val prefs = GoPlay.instance.sharedPrefsUtils
        AppLog.debug("Refreshed token: $token")

        // Save the FCM token to shared prefs
        prefs.putString("key_fcm_token", token)
        NotificationTokenPublisher(applicationContext, GoPlay.instance.appComponent.profileRepo(), prefs)
            .onTokenComplete(Tasks.forResult(token))
    }

    /**
     * Messages with an empty data map are only logged. The catch covers Throwable, so any failure
     * below, including an error rethrown by the image download, is logged and ends the handling.
     * When dispatchNotification throws, sendTrackEvent is skipped.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val moEPushHelperClass = MoEPushHelper::class.java

        AppLog.debug("Moengage Test : Notification Received ${message.data}")

        try {

            if (message.data.isNotEmpty()) {
                AppLog.debug("Moengage Test : Notification Received Data not Empty ${message.data}")

                // Reuses the instance in MoEPushHelper.b, or creates one under the class lock. The
                // check is repeated inside the lock so two threads cannot each store a new
                // instance.
                val pushHelper = MoEPushHelper.b ?: synchronized(moEPushHelperClass) {
                    val helper = MoEPushHelper.b ?: MoEPushHelper()
                    MoEPushHelper.b = helper
                    helper
                }
                // A true result from c sends the payload to the two helpers. A false result takes
                // the local notification path in the else branch.
                if (pushHelper.c(message.data)) {

                    AppLog.debug("Moengage Test : Logging Notification on Moengage ${message.data}")
                    val loggingHelper = MoEPushHelper.b ?: synchronized(moEPushHelperClass) {
                        val helper = MoEPushHelper.b ?: MoEPushHelper()
                        MoEPushHelper.b = helper
                        helper
                    }
                    loggingHelper.d(
                        applicationContext,
                        message.data
                    )

                    // hand the payload on to the MoEngage Firebase helper
                    if (MoEFireBaseHelper.b == null) {
                        // Same check, lock and recheck pattern as above, so only one
                        // MoEFireBaseHelper is stored in b.
                        synchronized(MoEFireBaseHelper::class.java) {
                            if (MoEFireBaseHelper.b == null) {
                                MoEFireBaseHelper.b = MoEFireBaseHelper()
                            }
                        }
                    }
                    (MoEFireBaseHelper.b as MoEFireBaseHelper)
                        .a(
                            applicationContext,
                            message.data
                        )
                } else {
                    // Copying into a Bundle and back into a map adds the two extra keys below. Any
                    // value the bundle cannot return as a String becomes an empty string when
                    // converted back.
                    var bundleFromNotif = Bundle()
                    message.data.forEach {
                        AppLog.debug("key = ${it.key}, value = ${it.value}")
                        bundleFromNotif.putString(it.key, it.value)
                    }

                    // The extra keys repeat existing values under a second name. For example, a
                    // payload with wzrk_dl and key yields four entries for those two values.
                    if(message.data.containsKey("wzrk_dl"))
                        bundleFromNotif.putString("Uri From Notification", message.data["wzrk_dl"])

                    if(message.data.containsKey("key"))
                        bundleFromNotif.putString("Key From Notification", message.data["key"])

                    // The payload, with the link and key that DeepLinkActivity tracks, becomes the notification.
                    dispatchNotification(bundleFromNotif.keySet().associateWith { bundleFromNotif.getString(it) ?: "" })
                    // Runs after dispatchNotification returns normally, including when no access
                    // token is stored and nothing was posted.
                    sendTrackEvent(message.data)

                }

            }

        } catch (e: Throwable) {
            AppLog.logThrowable(e)
        }

    }

    /**
     * Builds one analytics event from the payload. wzrk_dl is parsed as a Uri only if it is
     * non-blank, and username and eid are read from its query. A query of username=a&eid=7 gives
     * "a" and "7", and any missing piece becomes an empty string. The event is sent only if
     * CommonUtils2.analytics is non-null after initAnalytics.
     */
    private fun sendTrackEvent(data: Map<String, String>) {
        CommonUtils2.initAnalytics(applicationContext)

        val url = data["wzrk_dl"]
        var uri: Uri? = null
        if (!url.isNullOrBlank()) {
            uri = Uri.parse(url)
        }
        val phoneNumber = GoPlay.instance.profile?.phone ?: ""
        val msgId: String = data["key"] ?: ""
        val username: String = uri?.getQueryParameter("username") ?: ""
        val eid: String = uri?.getQueryParameter("eid") ?: ""
        val analyticsEvent = AnalyticsEvent9(phoneNumber, username, eid, null, msgId, 5)
        AppLog.info("tracking event $analyticsEvent")
        CommonUtils2.analytics?.track(analyticsEvent)
    }

    private fun sendNotifToClevertap(bundle: Bundle) {
    }

    private fun dispatchNotification(data: Map<String, String>) {
        AppLog.info("Notification received : $data")

        // Without a stored, non-blank access token the method does nothing: it neither posts a
        // notification nor sends the received event.
        val accessToken = getPreferenceString("accessToken")

        AppLog.debug("accessToke isNull or blank: ${accessToken.isNullOrBlank()}")
        if (!accessToken.isNullOrBlank()) {

            val sharedPrefsUtils = GoPlay.instance.sharedPrefsUtils
            val instance = NotificationChannelHelper2(sharedPrefsUtils)

            val mapFromBundle = getMapFromBundle(data)

            val context = applicationContext

            AppLog.debug("handleNotification")
            instance.payload = mapFromBundle
            instance.context = context
            // The value is a drawable resource, later passed to setSmallIcon as the notification's
            // small icon.
            instance.notificationId = R.drawable.ic_notification_icon

            // every notification takes the next id kept in the prefs
            val nextNotificationId = sharedPrefsUtils.getInt("notification_id", -1) + 1
            // The counter reads as -1 when absent, so the first id is 0, then 1, 2 and so on. It
            // is saved before use, so ids keep rising across messages and app restarts.
            sharedPrefsUtils.putInt("notification_id", nextNotificationId)
            mapFromBundle["notification_id"] = nextNotificationId

            val data_title: String = if (instance.payload["title"] != null) {
                instance.payload["title"] as String
            } else ""
            val data_message: String = if (instance.payload["message"] != null) {
                instance.payload["message"] as String
            } else ""
            val data_image_url: String = if (instance.payload["image_url"] != null) {
                instance.payload["image_url"] as String
            } else ""

            // A notification is posted only when at least one of title, message and image_url is
            // non-blank. If all three are blank or absent, the code skips straight to the received
            // event.
            if (!(data_title.isBlank() && data_message.isBlank() && data_image_url.isBlank())) {
                var alertSound = instance.payload["sound"] as String?
                val resourceId = instance.context.resources.getIdentifier(
                    alertSound ?: "",
                    "raw", instance.context.packageName
                )

                if (resourceId != 0) AppLog.debug("Resource found ${instance.context.resources.getResourceEntryName(resourceId)}")
                // getIdentifier returns 0 when no raw resource has that name, including when sound
                // is absent. The Uri is still built in that case, ending in /0.
                val soundUri =
                    Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + instance.context.packageName + "/" + resourceId)

                // Build a notification object
                var title = instance.payload["title"] as String?
                if (title == null)
                    // Falls back to the app name only when title is absent; an empty title stays
                    // empty.
                    title = instance.context.getString(R.string.app_name)
                var message: String? = instance.payload["message"] as String?
                if (message == null || message.isEmpty()) message = ""
                var imageUrl: String? = instance.payload["image_url"] as String?
                if (imageUrl == null || imageUrl.isEmpty()) imageUrl = ""
                val builder = NotificationCompat.Builder(instance.context)
                builder.setAutoCancel(true)
                builder.setContentTitle(title)
                builder.setContentText(message)
                // Set the notification small icon
                builder.setSmallIcon(instance.notificationId)
                // Set the notification content intent
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // With no deeplink value the intent carries no data, only the action and the
                // extras.
                intent.data = (instance.payload["deeplink"] as String?)?.let { Uri.parse(it) }
                // A spare Intent collects every payload entry as a String extra, so putExtras
                // copies them all. notification_id is included as its decimal text.
                val payloadExtras = Intent()
                instance.payload.keys.forEach {
                    payloadExtras.putExtra(it, instance.payload[it]?.toString())
                }
                intent.putExtras(payloadExtras)

                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // The notification id is used as the request code. PendingIntents that differ only
                // in extras count as the same one, so without distinct codes FLAG_UPDATE_CURRENT
                // would overwrite the extras of earlier notifications. From Android 12 (S) a
                // mutability flag is required, so FLAG_IMMUTABLE is added there.
                val pendingIntent =
                    PendingIntent.getActivity(
                        instance.context,
                        instance.payload["notification_id"] as Int,
                        intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                builder.setContentIntent(pendingIntent)
                builder.setWhen(0L)
                builder.setTicker(message)
                builder.setDefaults(Notification.DEFAULT_VIBRATE)
                // Load the image for the big picture style
                var imgBmp: Bitmap? = null
                val endpoint: URL
                var connection: HttpURLConnection? = null

                var processed_url: String = imageUrl

                // Collapses doubled slashes anywhere in the address, which also turns the scheme's
                // double slash into one; the last two replacements restore it. For instance, a
                // path part a//b becomes a/b, while the scheme again ends in //.
                processed_url = processed_url.replace("///", "/", false)
                processed_url = processed_url.replace("//", "/", false)
                processed_url = processed_url.replace("http:/", "http://", false)
                processed_url = processed_url.replace("https:/", "https://", false)

                // The download blocks the calling thread, which Firebase runs off the main thread.
                // An empty or malformed address throws MalformedURLException, an IOException, so
                // imgBmp stays null and big text is used. Other throwables disconnect and
                // propagate to the catch in onMessageReceived, and then no notification is posted.
                try {
                    endpoint = URL(processed_url)
                    connection = FirebasePerfUrlConnection.instrument(
                        URLConnectionInstrumentation.openConnection(endpoint.openConnection())
                    ) as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    val input = connection.inputStream
                    imgBmp = BitmapFactoryInstrumentation.decodeStream(input)
                    connection.disconnect()
                } catch (e: IOException) {
                    connection?.disconnect()
                } catch (th: Throwable) {
                    connection?.disconnect()
                    throw th
                }

                // Big picture style is used only when an image was both named and decoded.
                // Otherwise the whole message is shown as big text.
                if (imageUrl != null && !imageUrl.isEmpty() && imgBmp != null) {
                    val style = NotificationCompat.BigPictureStyle()
                    style.bigPicture(imgBmp)
                    style.setSummaryText(message)
                    builder.setStyle(style)
                } else {
                    val style = NotificationCompat.BigTextStyle()
                    style.bigText(message)
                    builder.setStyle(style)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.setColor(
                        ContextCompat.getColor(instance.context, R.color.notification_unread_color))
                }

                builder.setSmallIcon(instance.notificationId)

                // Registers a channel carrying the notification sound
                val showNotification: () -> Unit = {
                    val channelId = instance.context.getString(R.string.app_name)
                    val notificationChannel =
                        NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
                    notificationChannel.setSound(
                        soundUri,
                        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                    )
                    instance.context.getSystemService(NotificationManager::class.java)
                        .createNotificationChannel(notificationChannel)
                    builder.setChannelId(channelId)
                }
                // Channels exist only from Android 8 (O), so earlier versions rely on the
                // builder's sound setting below. Android keeps the sound a channel id was first
                // created with, and later calls with the same id do not change it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    showNotification()
                }

                // Set the notification sound
                if (instance.hasCustomSound) {
                    builder.setSound(soundUri)
                } else builder.setSound(null)

                // Post a notification
                val notificationManager =
                    NotificationManagerCompat.from(instance.context)
                // This is the same id used as the PendingIntent request code. Because each message
                // gets a new id, notify adds a notification rather than replacing an earlier one.
                val notificationId = instance.payload["notification_id"] as Int
                notificationManager.notify(notificationId, builder.build())
            }

            // Sent for every message that passed the access-token check, whether or not a
            // notification was posted.
            sendNotificationReceivedEvent(data)
        }

    }

    /**
     * Copies the read-only String map into a mutable HashMap of Any so that the Int
     * notification_id can be added later. The let skips null lookups, which a Map<String, String>
     * never returns for its own keys.
     */
    private fun getMapFromBundle(data: Map<String,String>) : MutableMap<String, Any> {
        var mappedData = HashMap<String, Any>()

        data.keys.map { key ->
            val value  =  data[key]
            value?.let {
                mappedData.put(key, value)
            }

        }

        return mappedData
    }

    /**
     * Properties keep insertion order. CampaignID and NotificationMessage are added only when
     * campaign_notification_id is present, then NotificationTitle is added, empty when title is
     * absent. The lowercased lookups read the keys message and title.
     */
    private fun sendNotificationReceivedEvent(data: Map<String, Any>) {
        val properties = LinkedHashMap<String, Any>()

        // add campaign id
        if (data.containsKey("campaign_notification_id")) {
            properties["CampaignID"] = data.getValue("campaign_notification_id")
            properties["NotificationMessage"] = data["Message".lowercase(Locale.ROOT)]!!
        }

        // add notification title
        properties["NotificationTitle"] = data["Title".lowercase(Locale.ROOT)] ?: ""

        GoPlay.instance.trackEvent(
            TrackingEvent(properties)
        )
    }

}

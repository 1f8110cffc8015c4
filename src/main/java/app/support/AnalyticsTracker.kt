/*
 * Fans app analytics out to several SDKs, each gated by a flag in analyticsConfig, and forwards
 * beacon events to the injected beacon. trackEvent takes one of two paths: a ConfigParams event
 * either flushes MoEngage or pushes user attributes and a stored FCM token to it, then hands the
 * raw map to AppsFlyer; a NamedAnalyticsEvent is enriched in place with device, app and session
 * fields and then sent, per its flags, to AppsFlyer, Facebook, MoEngage and Firebase in that
 * order. The state shared by these steps is the event's properties map, which the Firebase step
 * trims, so that step must stay last.
 */
package app.support

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.telvazo.beacon.Beacon
import com.telvazo.beacon.model.Event
import com.telvazo.common.R
import com.telvazo.common.utils.NetworkUtils
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.firebase.MoEFireBaseHelper
import com.newrelic.agent.android.NewRelic
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton class that be in charge for tracking your Data
 */

@Singleton
class AnalyticsTracker @Inject constructor(val application: Application,
                                           private val analyticsConfig: AnalyticsConfig,
                                           private val deviceInfo: DeviceUtils,
                                           private val networkUtils: NetworkUtils,
                                           private val remoteConfig: SettingsStore,
                                           private val sessionIdProvider: SessionIdProvider,
                                           private val accessLevelProvider: AccessLevelProvider,
                                           private val userIdProvider: UserIdProvider,
                                           private val beacon: Beacon) : EventSink, Named {
    
    /**
     * Built once from the application context and reused for every Facebook log call.
     */
    private val facebookLogger: AppEventsLogger = AppEventsLogger.newLogger(application.applicationContext)
    private val newRelicTracker: NewRelicTracker = NewRelicTracker(application, remoteConfig, userIdProvider)
    
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application.applicationContext)
    /**
     * Used only for its application field, which is the context for every MoEngage call below.
     */
    private var moEngageTracker = MoEngageTracker(application)

    // Reading starts the offline DRM key interaction, writing ends the given interaction
    override var name: String?
        get() = NewRelic.startInteraction("intr_offline_drmkey")
        set(value) {
            NewRelic.endInteraction(value)
        }
    
    /**
     * Events that are neither ConfigParams nor NamedAnalyticsEvent match neither branch and are
     * dropped without any call.
     */
    override fun trackEvent(event: AnalyticsEvent) {
        if (event is ConfigParams) {
            if (analyticsConfig.isMoEngageEnabled) {
                // A true flag only flushes MoEngage; attributes are set only when it is false,
                // while the AppsFlyer step further down runs in both cases.
                if (event.flag) {
                    LogHub.verbose("FLUSH USER MOENGAGE")
                    val context = moEngageTracker.application
                    val sdkInstance = SdkInstanceManager.defaultInstance
                    if (sdkInstance != null) {
                        // With no default SDK instance, the flush is skipped silently.
                        MoEngageInstanceProvider.controllerFor(sdkInstance).flush(context)
                    }
                } else {
                    LogHub.verbose("SET USER MOENGAGE ${event.map}")
                    // Flattens every value to a string: lists join with a bare comma, so
                    // listOf("a", "b") becomes "a,b", and every other type uses toString.
                    val attributes = event.map.map { (key, value) ->
                        Pair(key, when (value) {
                            is List<*> -> value.joinToString(",")
                            is String -> value
                            is Int -> value.toString()
                            is Float -> value.toString()
                            is Boolean -> value.toString()
                            else -> value.toString()
                        })
                    }.toMap()
                    // Absent keys become empty strings; lookups are case-sensitive, so an "email"
                    // key would not match "Email".
                    val userId = attributes["goplay_user_id"] ?: ""
                    val firstName = attributes["firstname"] ?: ""
                    val lastName = attributes["lastname"] ?: ""
                    val email = attributes["Email"] ?: ""
                    val phoneNumber = attributes["phone_number"] ?: ""
                    val userName = attributes["username"] ?: ""

                    val context = moEngageTracker.application
                    val sdkInstance = SdkInstanceManager.defaultInstance
                    if (sdkInstance != null) {
                        MoEngageInstanceProvider.controllerFor(sdkInstance).setUserAttribute(
                            context,
                            MoEngageAttribute("USER_ATTRIBUTE_UNIQUE_ID", userId, AttributeTypeResolver.typeOf(userId))
                        )
                    }
                    MoEAnalyticsHelper.a(context, firstName, "USER_ATTRIBUTE_USER_FIRST_NAME")
                    MoEAnalyticsHelper.a(context, lastName, "USER_ATTRIBUTE_USER_LAST_NAME")
                    MoEAnalyticsHelper.a(context, email, "USER_ATTRIBUTE_USER_EMAIL")
                    // Only the phone number is skipped when blank; first name, last name, email
                    // and user name are sent even when empty.
                    if (!phoneNumber.isBlank()) {
                        MoEAnalyticsHelper.a(context, phoneNumber, "USER_ATTRIBUTE_USER_MOBILE")
                    }
                    MoEAnalyticsHelper.a(context, userName, "USER_ATTRIBUTE_USER_NAME")

                    // Hand a stored FCM token over to MoEngage
                    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                    // The token is read from the default shared preferences each time attributes
                    // are set; with no stored token nothing is handed over.
                    val fcmToken: String? = preferences?.getString("key_fcm_token", null)
                    if (fcmToken != null) {
                        // Double-checked locking on the class object: the field is tested again
                        // inside the lock so two threads arriving together create only one
                        // instance.
                        if (MoEFireBaseHelper.b == null) {
                            synchronized(MoEFireBaseHelper::class.java) {
                                if (MoEFireBaseHelper.b == null) {
                                    MoEFireBaseHelper.b = MoEFireBaseHelper()
                                }
                            }
                        }
                        val fireBaseHelper = MoEFireBaseHelper.b as MoEFireBaseHelper
                        fireBaseHelper.b(context, fcmToken)
                    }
                }
            }
            if (analyticsConfig.isAppsFlyerEnabled) {
                // The customer id comes from the "Identity" entry of the raw event map, not from
                // the string-converted attributes above, and the whole raw map is passed as
                // additional data.
                AppsFlyerLib.getInstance().setCustomerUserId(event.map["Identity"].toString())
                @Suppress("UNCHECKED_CAST")
                AppsFlyerLib.getInstance().setAdditionalData(event.map as Map<String, Any>)
            }
        } else if (event is NamedAnalyticsEvent) {
            // Twenty-two keys are added to every named event, computed per call, so network state,
            // density and timestamps reflect the moment of tracking; putAll below overwrites any
            // caller property with the same key.
            val additionalProperties = hashMapOf<String, Any>(
                "AppSessionId" to sessionIdProvider.sessionId,
                "GooglePlayServicesVersion" to try {
                    // Reads the installed Google Play services package version; if the package is
                    // not installed the value becomes "-1".
                    application.packageManager.getPackageInfo("com.google.android.gms", 0).versionCode.toString()
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    "-1"
                },
                "GooglePlayServicesVersionCode" to GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE.toString(),
                "GoogleApiVersionCode" to Build.VERSION.SDK_INT.toString(),
                "isOnline" to networkUtils.isOnline(),
                "ets" to System.currentTimeMillis(),
                "Event Timestamp" to System.currentTimeMillis(),
                "AppVersionCode" to (deviceInfo.appVersionCode() ?: ""),
                "AppVersionName" to (deviceInfo.appVersionName() ?: ""),
                "DeviceModel" to Build.MODEL,
                "DeviceFingerprint" to Build.FINGERPRINT,
                "DeviceId" to deviceInfo.deviceId(),
                "DeviceMake" to DeviceUtils.deviceMake(),
                "OSVersion" to Build.VERSION.SDK_INT,
                "DeviceType" to if (deviceInfo.context.resources.getBoolean(R.bool.isTablet)) 1 else 0,
                "DeviceDensity" to run {
                    val metrics = deviceInfo.context.resources.displayMetrics
                    LogHub.verbose("metrics.densityDpi${metrics.densityDpi}")

                    val densityDpi: Int = metrics.densityDpi

                    // Branches are tested top-down: 420 dpi fails 640 and 480 but passes 320,
                    // giving "XHDPI"; 200 dpi falls through to "MDPI"; 213 (TV) maps to "HDPI",
                    // and anything below 160 also falls back to "HDPI".
                    when {
                        densityDpi >= DisplayMetrics.DENSITY_XXXHIGH -> "XXXHDPI"
                        densityDpi >= DisplayMetrics.DENSITY_XXHIGH -> "XXHDPI"
                        densityDpi >= DisplayMetrics.DENSITY_XHIGH -> "XHDPI"
                        densityDpi >= DisplayMetrics.DENSITY_HIGH -> "HDPI"
                        densityDpi == DisplayMetrics.DENSITY_TV -> "HDPI"
                        densityDpi >= DisplayMetrics.DENSITY_MEDIUM -> "MDPI"
                        else -> "HDPI"
                    }
                },
                "NetworkInfo" to run {
                    val connectivityManager = deviceInfo.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo

                    // Only a connected Wi-Fi network yields "wifi"; no active network or any other
                    // type defers to deviceInfo.networkType().
                    return@run if (activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_WIFI && activeNetwork.isConnected) {
                        "wifi"
                    } else {
                        deviceInfo.networkType()
                    }

                },
                "SubscriptionAccessLevel" to (accessLevelProvider.accessLevel() ?: ""),
                "SearchEnable" to remoteConfig.getBoolean("search_enable", true),
                "SessionID" to deviceInfo.deviceId(),
                //send empty string to preserve
                "CustomerID" to (userIdProvider.customerId() ?: ""),
                "goplay_user_id" to (userIdProvider.goplayUserId() ?: "")
            )

            // Mutates the caller's map, so the event still carries the injected fields after this
            // call returns.
            event.properties.putAll(additionalProperties)

            LogHub.verbose("Incoming event --> ${event.eventName} , properties = \n ${event.properties}")

            //track AppsFlyer
            if (event.isDebug && analyticsConfig.isAppsFlyerEnabled) {
                // AppsFlyer receives the full enriched map, before the Firebase step trims it.
                AppsFlyerLib.getInstance()
                        .logEvent(application.applicationContext, event.eventName, event.properties)
            }

            //track Silent
            if (event.isSilent && analyticsConfig.isFacebookEnabled) {
                // Each property becomes a key/value pair, and the pairs are packed into a Bundle
                // for the Facebook logger.
                facebookLogger.logEvent(event.eventName, CommonUtils2.bundleOf(*event.properties.map {
                    Pair(it.key, it.value)
                }.toTypedArray()))
            }

            //Track MoEngage
            if (event.isStopped && analyticsConfig.isMoEngageEnabled) {
                // Every property, including the injected ones, becomes a MoEngage attribute; with
                // no default SDK instance nothing is tracked.
                val properties = com.moengage.core.Properties()
                for ((key, value) in event.properties) {
                    properties.addAttribute(key, value)
                }
                val context = moEngageTracker.application
                val sdkInstance = SdkInstanceManager.defaultInstance
                if (sdkInstance != null) {
                    MoEngageInstanceProvider.controllerFor(sdkInstance).trackEvent(context, event.eventName, properties)
                }
            }

            //track realtime
            if (event.isRealtime && analyticsConfig.isFirebaseEnabled) {
                // With 22 injected keys, any event carrying four or more distinct own properties
                // exceeds 25. The 19 removals below leave the caller's properties plus "Event
                // Timestamp", "SessionID" and "goplay_user_id"; for example 4 own properties give
                // 26 entries, trimmed to 7. Removing from event.properties also changes the
                // caller's event.
                if (event.properties.size > 25) {
                    event.properties.remove("AppSessionId")
                    event.properties.remove("GooglePlayServicesVersion")
                    event.properties.remove("GooglePlayServicesVersionCode")
                    event.properties.remove("GoogleApiVersionCode")
                    event.properties.remove("isOnline")
                    event.properties.remove("ets")
                    event.properties.remove("AppVersionCode")
                    event.properties.remove("AppVersionName")
                    event.properties.remove("DeviceModel")
                    event.properties.remove("DeviceFingerprint")
                    event.properties.remove("DeviceId")
                    event.properties.remove("DeviceMake")
                    event.properties.remove("OSVersion")
                    event.properties.remove("DeviceType")
                    event.properties.remove("DeviceDensity")
                    event.properties.remove("NetworkInfo")
                    event.properties.remove("SubscriptionAccessLevel")
                    event.properties.remove("SearchEnable")
                    event.properties.remove("CustomerID")
                }

                val params = event.properties.map {
                    // Keys are cut to 40 characters before spaces become underscores, so "Video
                    // Play Start" becomes "Video_Play_Start"; values go through sanitizeValue2.
                    Pair(it.key.take(40).replace(' ', '_'), sanitizeValue2(it.value))
                }.toTypedArray()
                val bundle = Bundle()
                for (param in params) {
                    BundleUtils.putValue(bundle, param.first, param.second)
                }
                // The event name gets the same 40-character cut and space replacement as the
                // parameter keys.
                firebaseAnalytics.logEvent(event.eventName.take(40).replace(' ', '_'), bundle)
            }
        }
    }

    // Converts a property value into a Firebase parameter value
    private fun sanitizeValue2(rawString: Any): Any {
        // Strings and joined lists are cut to 100 characters, Int widens to Long and Float to
        // Double, and everything else becomes its string form; listOf(1, 2) gives "1, 2" because
        // joinToString defaults to a comma and space.
        return when (rawString) {
            is List<*> -> rawString.joinToString().take(100)
            is String -> rawString.take(100)
            is Int -> rawString.toLong()
            is Float -> rawString.toDouble()
            is Boolean -> rawString.toString()
            else -> rawString.toString()
        }
    }


    override fun trackBeaconEvent(event: Event) {
        // Delegates to the beacon's immediate call, while logBeaconEvent below uses its plain
        // logEvent; neither path checks analyticsConfig.
        beacon.logEventImmediate(event)
    }

    override fun logBeaconEvent(event: Event){
        beacon.logEvent(event)
    }
}

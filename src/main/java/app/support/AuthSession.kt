package app.support

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.telvazo.android.GoPlay
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.profile.model.EventDetails
import com.telvazo.profile.model.Profile
import javax.inject.Provider

/**
 * The signed-in user as the live screens see it: the tokens and the app session id from the default
 * preferences, the ids from the stored profile, and the profile that the host's event repository
 * loads. Several names stand for the same value, as the screens call them.
 */
object AuthSession {

    private var appContext: Context? = null

    /** Set by the host; when null, nothing is loaded or saved. */
    @JvmField
    var eventRepository: EventRepository? = null

    /** The profile last loaded or updated through [eventRepository]. */
    @JvmField
    val profile = MutableLiveValue<Profile?>()

    @JvmField
    val eventDetails: MutableLiveValue<Profile?> = profile

    @JvmField
    val observer = StoredEventObserver()

    @JvmField
    val profileProvider = Provider<Profile?> { profile.value }

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun initialize(context: Context) = init(context)

    @JvmStatic
    fun startSession(context: Context) = init(context)

    @JvmStatic
    fun attach(context: Context) = init(context)

    // The application's preferences, also on a screen opened before any host called init (a link).
    private fun preference(key: String): String? =
        (GoPlay.instance ?: appContext)?.let { SharedPrefsUtils(it).getString(key) }

    @JvmStatic
    fun isLoggedIn(): Boolean = !getAccessToken().isNullOrEmpty()

    @JvmStatic
    fun getAccessToken(): String? = preference("accessToken")

    val token: String? @JvmName("tokenValue") get() = getAccessToken()
    val userToken: String? @JvmName("userTokenValue") get() = getAccessToken()
    @JvmStatic fun accessToken(): String? = getAccessToken()
    @JvmStatic fun getToken(): String? = getAccessToken()
    @JvmStatic fun getAuthToken(): String? = getAccessToken()
    @JvmStatic fun getSessionToken(): String? = getAccessToken()
    @JvmStatic fun currentToken(): String? = getAccessToken()
    @JvmStatic fun value(): String? = getAccessToken()

    @JvmStatic
    fun getUserId(): String? = profile.value?.userId ?: ProfileRepo.userId

    val userId: String? @JvmName("userIdValue") get() = getUserId()
    val guidKey: String? @JvmName("guidKeyValue") get() = getUserId()
    @JvmStatic fun userId(): String? = getUserId()
    @JvmStatic fun currentUserId(): String? = getUserId()
    @JvmStatic fun currentId(): String? = getUserId()
    @JvmStatic fun current(): String? = getUserId()
    @JvmStatic fun getAuthUserId(): String? = getUserId()
    @JvmStatic fun getAuthSession(): String? = getUserId()
    @JvmStatic fun getGuid(): String? = getUserId()

    @JvmStatic
    fun getAccountId(): String? = profile.value?.customerId ?: ProfileRepo.customerId

    @JvmStatic fun accountId(): String? = getAccountId()
    @JvmStatic fun currentCustomerId(): String? = getAccountId()
    @JvmStatic fun getGameCode(): String? = getAccountId()

    @JvmStatic
    fun getUserName(): String? = profile.value?.name

    val username: String? @JvmName("usernameValue") get() = getUserName()
    @JvmStatic fun userName(): String? = getUserName()
    @JvmStatic fun getUsername(): String? = getUserName()
    @JvmStatic fun currentUsername(): String? = getUserName()

    @JvmStatic
    fun subscriptionId(): String? = profile.value?.subscription?.accessLevel

    @JvmStatic
    fun getSessionId(): String? = preference("KEY_APP_SESSION_ID")

    @JvmStatic fun currentSessionId(): String? = getSessionId()

    @JvmStatic
    fun getDeviceId(): String? = appContext?.let { DeviceIdProvider(it).deviceId }

    /** Asks the host's repository to store the event's ticket on the profile. */
    @JvmStatic
    fun saveEventDetails(data: FullStreamData) {
        val details = EventDetails(data.eventId.orEmpty(), data.voucherCode.orEmpty(),
            data.barcodeId.orEmpty(), data.time)
        // On the main thread: the details page saves from a background coroutine, and the
        // repository (built on first use) and the observer need the main thread.
        Handler(Looper.getMainLooper()).post {
            @Suppress("UNCHECKED_CAST")
            val saved = eventRepository?.loadEventDetails(details) as LiveData<Any?>?
            saved?.observeForever(Observer { observer.onChanged(it) })
        }
    }

    @JvmStatic
    fun saveEvent(data: FullStreamData) = saveEventDetails(data)
}

/*
 * Keeps the current user's profile in memory and in the local database and exposes it through
 * LiveData. On construction it loads the stored profile on the disk executor and watches
 * profileLiveData to send each non-null profile to analytics and Crashlytics. It then builds
 * profileResource from local data. setProfileData updates the profile field, the companion ids and
 * profileLiveData; saveProfile calls it and then writes the database. fetchProfile, the FCM token
 * update and updateLocale reach the server through Retrofit services created from the injected
 * Retrofit instances.
 */
package com.telvazo.android.data.repo.profile

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import app.support.AppExecutors
import app.support.CallableOnSubscribe
import app.support.LogHub
import app.support.TaskRunner
import app.support.CommonUtils2
import app.support.LogoutTask
import app.support.MutableLiveValue
import app.support.ProfileUpdateCallback
import app.support.ProfileFetchResource
import app.support.ProfileSaveResource
import app.support.Resource
import app.support.StringUtils
import app.support.SharedPrefsUtils
import app.support.ConfigParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.telvazo.android.GoPlay
import com.telvazo.android.common.base.GoPlayBaseActivity
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.data.models.auth.token.fcm.GcmTokenRequest
import com.telvazo.android.data.models.auth.token.fcm.GcmTokenResponse
import com.telvazo.android.data.models.auth.token.fcm.GcmTokenResponseData
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.data.models.profile.ProfileSuperModel
import com.telvazo.android.data.repo.inbox.api.InboxAPIService
import com.telvazo.android.data.repo.profile.api.ProfileAPIService
import java.text.ParseException
import java.text.SimpleDateFormat
import javax.inject.Named
import retrofit2.Call
import retrofit2.Retrofit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ProfileRepo(
    app: GoPlay,
    var gson: Gson,
    @JvmField @Named("AuthorizedGOID") var authorizedRetrofit: Retrofit,
    @Named("InboxService") var inboxRetrofit: Retrofit,
    val executor: AppExecutors,
    val preferences: SharedPrefsUtils,
    @JvmField val db: GoPlayDB,
) {

    /**
     * Holds the application rather than an activity; used for analytics setup and the device id
     * lookup.
     */
    var context: Context = app

    /**
     * Written by setProfileData; updateLocale reads it to decide whether to run the local update.
     */
    @JvmField var profile: ProfileModel? = null

    /**
     * Assigned at the end of init, and later fetchProfile calls push their results into this same
     * object.
     */
    @JvmField var profileResource: MediatorLiveData<Resource<ProfileModel>>

    /**
     * Receives every value passed to setProfileData, null included.
     */
    @JvmField var profileLiveData: MutableLiveValue<ProfileModel?> = MutableLiveValue()

    /**
     * updateLocale sets this to LOADING before sending its request.
     */
    @JvmField val statusLiveData: MutableLiveValue<Status> = MutableLiveValue()

    init {
        LogHub.verbose("init block of ProfileRepo")
        // The database read runs on the disk executor, so profile can still be null when init
        // returns.
        loadExistingProfile()

        LogHub.verbose("Observe current user profile to set data on CleverTap")
        // A value posted before this registration is still delivered, since a new observer
        // receives the current value; with no owner, the observer lasts as long as the repo.
        profileLiveData.observeForever { profile: ProfileModel? ->
            profile?.let {
                val customerId = it.customerId
                LogHub.verbose("Update profile params on CleverTap for $customerId")
                val profileUpdate =
                    HashMap<String, Any?>()

                //map data from ProfileModel to CleverTap params
                profileUpdate["Name"] = it.name
                profileUpdate["Identity"] = customerId
                profileUpdate["Email"] = it.email
                profileUpdate["CustomerID"] = customerId
                profileUpdate["goplay_user_id"] = it.userId
                profileUpdate["username"] = it.username

                // Example: name " Ann Marie Lee " trims and splits on single spaces to firstname
                // Ann and lastname Marie Lee; a one-word name gives an empty lastname, and a null
                // name gives empty strings for both.
                val firstName: String =
                    it.name?.trim()?.split(" ")?.toMutableList()?.firstOrNull() ?: ""
                val firstNameIndex =
                    0
                val lastNameList: MutableList<String>? = it.name?.trim()?.split(" ")?.toMutableList()
                if (!lastNameList.isNullOrEmpty()) {
                    // Dropping the first token leaves only the later words for lastname; the
                    // emptiness check keeps removeAt off an empty list.
                    lastNameList.removeAt(firstNameIndex)
                }
                val lastName: String = lastNameList?.joinToString(" ") ?: ""

                profileUpdate["firstname"] = firstName
                profileUpdate["lastname"] = lastName

                try {
                    val yob = it.yob
                    if (!yob.isNullOrEmpty()) {
                        // Parses yob as a year. A yob it cannot parse is logged and DOB
                        // is left out of the update.
                        val simpleDateFormat = SimpleDateFormat("yyyy")
                        // The parsed Date is sent, not the text; "1990" becomes January 1, 1990,
                        // midnight in the default time zone.
                        profileUpdate["DOB"] = simpleDateFormat.parse(yob) as Any
                    }
                } catch (e: ParseException) {
                    LogHub.wtf("wrong date data")
                }

                profileUpdate["locale"] = it.locale

                //Send user data to clever tap
                CommonUtils2.analytics?.trackEvent(ConfigParams(profileUpdate, false))

                //Set up crashlytics with customerID
                FirebaseCrashlytics.getInstance()
                    .setUserId(it.customerId)
            }
        }

        //setup analytics instance
        CommonUtils2.initAnalytics(context)

        //load user profile
        profileResource = generateProfileResource(false)
    }

    /**
     * Wraps the ProfileFetchResource result in a MediatorLiveData and passes shouldServer to both
     * the fetch and any re-save. A successful result with data but a null or empty userId is not
     * forwarded; the mediator follows the ProfileSaveResource result instead. Every other fetch
     * value is forwarded as is.
     */
    fun generateProfileResource(shouldServer: Boolean): MediatorLiveData<Resource<ProfileModel>> {
        return ProfileFetchResource(this, shouldServer, executor).result.let { resource ->
            MediatorLiveData<Resource<ProfileModel>>().apply {
                addSource(resource) { profileData ->
                    if (profileData.status == Status.SUCCESS && profileData.data != null && profileData.data?.userId.isNullOrEmpty()) {
                        // A loaded profile without a user id is saved again before it is published
                        ProfileSaveResource(
                            shouldServer,
                            this@ProfileRepo,
                            profileData.data,
                            executor
                        ).result.let { profileModelResource ->
                            addSource(profileModelResource) {
                                // Every value the save resource emits becomes the mediator's
                                // value.
                                this.value = it
                            }
                        }
                    } else {
                        this.value = profileData
                    }
                }
            }
        }
    }


    /**
     * Loads the profile from the server again; the result reaches the observers of
     * profileResource.
     */
    fun fetchProfile() {
        val resource = generateProfileResource(true)
        // profileResource itself is kept, so existing observers stay subscribed; each call adds
        // one more source that stays attached.
        profileResource.addSource(resource) { profileResource.value = it }
    }

    /**
     * postValue makes this callable from the disk executor. The companion ids change at once,
     * while observers of profileLiveData see the new profile later on the main thread.
     */
    fun setProfileData(profileGet: ProfileModel?) {
        LogHub.verbose("Set Profile Data : $profileGet")
        profile = profileGet
        customerId = profileGet?.customerId
        userId = profileGet?.userId
        profileLiveData.postValue(profile)
    }

    fun loadExistingProfile() {
        LogHub.verbose("Load exitsing profile from DB")
        // Whatever the DAO returns, null or not, goes through setProfileData.
        executor.diskExecutor.execute { setProfileData(db.profileDao().profile) }
    }

    sealed class ProfileState {
        class Failure(val throwable: Throwable) : ProfileState()
        object Idle : ProfileState()
        object Loading : ProfileState()
    }

    /**
     * Returns a failed response for a blank token and null when the device has no unique id.
     * Otherwise it returns a cold observable that sends nothing until a caller subscribes.
     */
    fun setCustomerFCMToken(token: String): Observable<GcmTokenResponse>? {

        if (StringUtils.isBlank(token)) {
            val response = GcmTokenResponse(
                data = GcmTokenResponseData("token missing"),
                success = false
            )

            return Observable.just(response)

        } else {

            // The device's unique id as DeviceIdProvider keeps it (nothing stores a "key_device_unique_id").
            val deviceUniqueId: String? = app.support.DeviceIdProvider(context).deviceId
            val request: GcmTokenRequest? = if (deviceUniqueId != null) {
                GcmTokenRequest(
                    "YOUR_APPLICATION_ID",
                    token,
                    "FCM",
                    deviceUniqueId
                )
            } else {
                null
            }

            // Only the application id is logged, not the token.
            LogHub.verbose("updating fcm token with request : " + request?.applicationId)
            // The request runs on the io scheduler, and its results are observed on the main
            // thread.
            return request?.let { gcmRequest ->
                val gcmTokenResponseObservable =
                    inboxRetrofit.create(InboxAPIService::class.java).updateToken(gcmRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                // The token is stored under key_fcm_token only when the server sends a response. A
                // failed call leaves the stored token unchanged, and nothing is stored unless a
                // caller subscribes.
                gcmTokenResponseObservable.doOnNext { gcmTokenResponse ->
                    LogHub.verbose("gcmTokenResponse : " + gcmTokenResponse.data.message)

                    preferences.putString(
                        "key_fcm_token",
                        token
                    )

                }
            }
        }
    }

    /**
     * Ids of the profile last passed to setProfileData.
     */
    companion object {
        /**
         * Being in the companion, these keep their values across repo instances; Java sees
         * customerId as a field and userId through accessors.
         */
        @JvmField var customerId: String? = null
        var userId: String? = null

        @JvmStatic
        fun saveProfile(profileRepo: ProfileRepo, profile: ProfileModel) {
            // Null ids become empty strings before the profile is published and stored.
            if (profile.customerId == null) profile.customerId = ""
            if (profile.userId == null) profile.userId = ""
            profileRepo.setProfileData(profile)
            // The database write runs on the caller's thread, after the in-memory update.
            profileRepo.db.profileDao().setProfile(profile)
        }

        @JvmStatic
        fun resetAnalyticsProfile() {
            // Sends every analytics profile field as an empty string with the ConfigParams flag
            // true; the per-profile update in init passes false.
            val profileUpdate =
                HashMap<String, Any?>()
            profileUpdate["Name"] = ""
            profileUpdate["Identity"] = ""
            profileUpdate["Email"] = ""
            profileUpdate["CustomerID"] = ""
            profileUpdate["DOB"] = ""
            profileUpdate["locale"] = ""
            profileUpdate["goplay_user_id"] = ""
            profileUpdate["username"] = ""
            profileUpdate["firstname"] = ""
            profileUpdate["lastname"] = ""
            CommonUtils2.analytics?.trackEvent(ConfigParams(profileUpdate, true))
        }

        @JvmStatic
        fun updateLocale(profileRepo: ProfileRepo, locale: String) {

            if (profileRepo.profile != null) {
                // The local change runs on the disk executor only while a profile is loaded; the
                // server request below is sent either way.
                profileRepo.executor.diskExecutor.execute(TaskRunner(locale, 2, null, profileRepo))
            }

            val profileService =
                profileRepo.authorizedRetrofit.create(ProfileAPIService::class.java)


            // Only the locale is sent; the second argument is null.
            val profileUpdate: Call<ProfileSuperModel> = profileService.updateProfile(
                locale, null
            )

            // Posted before enqueue, so LOADING is seen before ProfileUpdateCallback reports the
            // result.
            profileRepo.statusLiveData.postValue(Status.LOADING)
            profileUpdate.enqueue(ProfileUpdateCallback(profileRepo))
        }

    }

    object ProfileLogoutHelper {
        @SuppressLint("CheckResult")
        @JvmStatic
        fun doLogout(activity: GoPlayBaseActivity): MutableLiveValue<Boolean> {
            val logoutLiveData = MutableLiveValue<Boolean>()
            // Built from the activity, because this object has no repo whose preferences it could
            // use.
            val preferences = SharedPrefsUtils(activity)
            val logoutTask = LogoutTask(activity, preferences)

            Observable.create(CallableOnSubscribe(logoutTask))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { logoutSuccess: Boolean? -> logoutLiveData.setValue(logoutSuccess) }

            return logoutLiveData
        }
    }
}

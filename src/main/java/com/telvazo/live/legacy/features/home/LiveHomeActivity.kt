package com.telvazo.live.legacy.features.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.support.MiscAnalyticsEvent
import app.support.AnalyticsEvent12
import app.support.AuthSession
import app.support.EventTracker
import app.support.IsoDateFormats
import app.support.LogHub
import app.support.MoEngageHelper
import app.support.ObjectProvider
import app.support.ServiceComponent
import com.airbnb.deeplinkdispatch.DeepLink
import com.telvazo.android.auth.ui.AuthenticationActivity
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.activity.GoPlayLiveBaseActivity
import com.telvazo.live.legacy.features.livecontainer.LiveHostActivity
import java.util.Date

@DeepLink("goplay://loket-live")
class LiveHomeActivity:GoPlayLiveBaseActivity() {

    /**
     * Reads the activity's current intent, so onNewIntent must store the new intent before calling
     * it. For example, a signed-out user who opens the link lands in a fresh task with only the
     * sign-in screen, which gets the original URI as PENDING_DEEPLINK_URI.
     */
    fun processLoketLiveDeeplink(){
        if(!AuthSession.isLoggedIn()){
            val deepLinkUri=intent.getStringExtra("deep_link_uri")
            LogHub.verbose("starting authentication activity ${deepLinkUri}")
            val authIntent=Intent(this, AuthenticationActivity::class.java)
            // With NEW_TASK and CLEAR_TASK together, the sign-in screen starts at the root of a
            // cleared task, so back does not return here; finish() ends this screen as well.
            authIntent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            authIntent.putExtra("PENDING_DEEPLINK_URI", deepLinkUri)
            startActivity(authIntent)
            finish()
        }else{
            // A signed-in user is routed only when both the flag extra is true and the URI host is
            // loket-live; otherwise nothing happens and this screen stays open.
            if (intent.getBooleanExtra("is_deep_link_flag",false)){
                if(intent.data?.host == "loket-live") {
                    intent.extras?.let { bundle ->
                        val eid=bundle.getString("eid") ?: return //eventId
                        val vid=bundle.getString("vid") //voucherCode
                        val bid=bundle.getString("bid")?.trim() //barcodeId
                        val deepLinkUri=bundle.getString("deep_link_uri")
                        // The launch waits until the lifecycle reaches CREATED, so starting the
                        // host screen and finishing happen only once this activity has been
                        // created.
                        lifecycleScope.launchWhenCreated {
                            Intent(this@LiveHomeActivity,LiveHostActivity::class.java).apply {
                                this.putExtra("KEY_EVENT_ID",eid)
                                this.putExtra("KEY_VOUCHER_CODE",vid)
                                this.putExtra("KEY_BARCODE_ID",bid)
                                this.putExtra("DEEP_LINK",deepLinkUri)
                                this.putExtra("KEY_SOURCE_STREAMER_USERNAME",bundle.getString("KEY_SOURCE_STREAMER_USERNAME"))
                                this.putExtra("KEY_IS_FROM_STREAMER_ACTIVITY",bundle.getBoolean("KEY_IS_FROM_STREAMER_ACTIVITY",false))

                                val arrayList = bundle.getStringArrayList("KEY_EVENT_ID_CHAIN")
                                this.putExtra("KEY_EVENT_ID_CHAIN", arrayList)
                            }.let {
                                startActivity(it)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object{
        /**
         * Sends nothing unless the intent has IS_FROM_NOTIFICATION set and sharedState is
         * non-null. Missing strings become empty, and a missing start time becomes 0, which is
         * formatted as the epoch instant.
         */
        fun handleNotificationIntent(intent: Intent){
            val isFromNotification=intent.getBooleanExtra("IS_FROM_NOTIFICATION",false)
            LogHub.debug("is from notification $isFromNotification")
            if(isFromNotification){
                val eventId=intent.extras?.getString("eid") ?: ""
                val eventTitle=intent.extras?.getString("EVENT_TITLE") ?: ""
                val eventDateTime=IsoDateFormats.isoDateFormat.format(Date(intent.extras?.getLong("EVENT_DATE_TIME_STARTED_MILLIS") ?: 0L))
                val username=AuthSession.getUserName() ?: ""
                val sessionToken=AuthSession.getSessionToken() ?: ""
                MoEngageHelper.sharedState?.send(
                    AnalyticsEvent12(
                        eventId,
                        eventTitle,
                        eventDateTime,
                        username,
                        sessionToken,
                        0
                    ))
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        EventTracker.applyWindowFlags(this,WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,true)
        EventTracker.applyWindowFlags(this,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,false)
        window.statusBarColor= Color.TRANSPARENT
        LogHub.debug("is this the root activity ${intent.getBooleanExtra("WAS_DEEPLINK_DISPATCH_THE_ROOT",false)}")
        // The service is looked up only while sharedState is null, so later creations reuse it.
        // The application must implement ObjectProvider and return a ServiceComponent, or creation
        // fails with an exception.
        if(MoEngageHelper.sharedState==null){
            val application=applicationContext
            if(application is ObjectProvider){
                val serviceComponent=application.getSource() as ServiceComponent
                MoEngageHelper.sharedState=serviceComponent.getService()
            }else{
                throw IllegalStateException("The application context you have passed does not implement AnalyticsComponentProvider")
            }
        }
        AuthSession.init(this)
        // This runs after sharedState is assigned above, so the event is sent once the service
        // is available.
        handleNotificationIntent(intent)
        setContentView(R.layout.activity_live_home)
        val now=System.currentTimeMillis()
        val dateString=IsoDateFormats.isoDateFormat.format(Date(now))
        LogHub.debug("current date time ${dateString}")
        // Sends the screen-open event with code 8 and the session token, or an empty token when
        // there is none.
        MoEngageHelper.sharedState?.send(MiscAnalyticsEvent(AuthSession.getSessionToken() ?: "", 8))
        LogHub.verbose("starting authentication activity ${AuthSession.isLoggedIn()} ${AuthSession.profileProvider.get()}")
        processLoketLiveDeeplink()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogHub.debug("deep link data compare ${intent?.data} ${this.intent?.data}")
        intent?.let {
            handleNotificationIntent(it)
        }
        LogHub.debug("deep link data compare guard passed")
        // Replacing the stored intent lets processLoketLiveDeeplink read the new link's extras
        // rather than those from creation.
        this.intent=intent
        processLoketLiveDeeplink()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

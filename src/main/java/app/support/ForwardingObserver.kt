/*
 * Routes a LiveData change to one of two targets, chosen by an integer tag. Tag 0 treats the
 * target as a cast player controller and the value as watch progress; any other tag treats it as a
 * leaderboard fragment to refresh. On the cast path the observer sets the resume position and
 * detaches the controller's session listener. If a cast session is live, it then attaches the
 * controller's client listener to the remote media client, builds media info from the selected
 * source and loads it at that position. Event handlers are registered on the controller's emitter
 * afterwards, whether or not a session was available.
 */
package app.support

import androidx.lifecycle.Observer
import com.brightcove.cast.util.CastMediaUtil
import com.brightcove.player.controller.ExoPlayerSourceSelector
import com.google.android.gms.cast.MediaInfo
import com.telvazo.android.GoPlay
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController
import com.telvazo.live.legacy.constant.StreamingType
import com.telvazo.live.legacy.features.livestream.leaderboard.LiveStreamLeaderboardFragment
import org.json.JSONObject

/**
 * target and observerType must agree, because a mismatch fails with ClassCastException at the
 * casts in onChanged.
 */
class ForwardingObserver(val target: Any, val observerType: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (observerType) {
            0 -> {
                val controller = target as GoPlayCastPlayerController
                val detail = o as WatchDetail?
                LogHub.verbose("observed for watch detail")
                // The resume point is watchedTill parsed as an integer when progress exists and is
                // not complete, otherwise 0. For example, "125" with isComplete false gives 125,
                // while a null or completed detail starts from 0. A non-numeric string throws
                // NumberFormatException.
                controller.savedPosition =
                    if (detail != null && !detail.isComplete) Integer.parseInt(detail.watchedTill) else 0
                LogHub.verbose("video found, will cast from " + controller.savedPosition)
                val video = controller.currentVideo
                // Removes the controller's session listener from its watch-detail LiveData so
                // later changes no longer reach it; a null LiveData skips the call.
                controller.watchDetailLiveData?.removeObserver(controller.sessionListener)
                LogHub.verbose("is session available: " + controller.googleCastComponent.isSessionAvailable)
                if (controller.googleCastComponent.isSessionAvailable) {
                    LogHub.verbose("doCastVideo: will cast video here")
                    controller.eventEmitter.enable()
                    // The current session and its remote media client are both asserted non-null,
                    // so a session that ends between the availability check and this line throws
                    // NullPointerException.
                    val remoteMediaClient = controller.castContext.sessionManager.currentCastSession!!.remoteMediaClient!!
                    controller.remoteMediaClient = remoteMediaClient
                    val clientListener = controller.castClientListener
                    // The pending-start flag and the client are set on the listener before it is
                    // registered, so its callbacks already see both.
                    clientListener.pendingStart = true
                    clientListener.remoteMediaClient = remoteMediaClient
                    // Unregistering first keeps the same listener from being registered twice when
                    // several values are observed.
                    remoteMediaClient.unregisterCallback(clientListener)
                    remoteMediaClient.registerCallback(controller.castClientListener)
                    val source = ExoPlayerSourceSelector().selectSource(video)
                    val info: MediaInfo
                    for ((key, value) in source.getProperties()) {
                        LogHub.verbose("source properties: key=$key, value=$value")
                    }
                    // A source with a key_systems map is handled as protected: the license URL is
                    // read from its com.widevine.alpha entry and logged. Each cast here throws if
                    // the expected map or string is missing, and both branches build the media
                    // info the same way.
                    if (source.getProperties().containsKey("key_systems")) {
                        val keySystems = source.getProperties()["key_systems"] as Map<*, *>
                        val widevine = keySystems["com.widevine.alpha"] as Map<*, *>
                        val licenseUrl = widevine["license_url"] as String
                        JSONObject().put("licenseUrl", licenseUrl)
                        LogHub.verbose("licenseUrl: $licenseUrl")
                        info = CastMediaUtil.toMediaInfo(video, source, controller.mediaMetadata, null)
                    } else {
                        LogHub.verbose("no key systems in source..wtf..must be non-drm..")
                        val metadata = controller.mediaMetadata
                        info = CastMediaUtil.toMediaInfo(video, source, metadata, null)
                    }
                    controller.googleCastComponent.loadMediaInfo(info, controller.savedPosition)
                    LogHub.verbose("device friendly name: " + controller.castContext.sessionManager.currentCastSession!!.castDevice!!.friendlyName + " model: " + controller.castContext.sessionManager.currentCastSession!!.castDevice!!.modelName)
                    // Records an analytics event carrying the cast title, the receiver's model
                    // name and the current video uid.
                    GoPlay.getInstance().trackEvent(AnalyticsEvent14(controller.castTitle, controller.castContext.sessionManager.currentCastSession!!.castDevice!!.modelName, controller.currentVideoUid, 1))
                }
                // These handlers are registered after the session check, so they are attached even
                // when no session was available.
                controller.eventEmitter.on("castSessionStarted", CallbackDispatcher(7))
                controller.eventEmitter.on("castSessionEnded", SwitchDelegate(7))
                controller.eventEmitter.on("didPlay", MultiCallback3(4))
                controller.eventEmitter.on("didStop", AppPlugins())
                controller.eventEmitter.on("setSource", CallbackDispatcher4(6))
                controller.eventEmitter.on("sourceNotFound", MultiFunctionAdapter(7))
                controller.eventEmitter.on("sourceNotPlayable", SwitchDispatcher(6))
                controller.eventEmitter.on("selectSource") { LogHub.verbose("select source") }
                controller.eventEmitter.on("didSelectSource", MultiCallback(11))
                controller.eventEmitter.on("didSetSource") { LogHub.verbose("did set source") }
            }

            else -> {
                // For any non-zero tag, the observed value is cast to StreamingType, so a value of
                // another type throws before the refresh.
                val fragment = target as LiveStreamLeaderboardFragment
                val type = o as StreamingType?
                fragment.refreshFeatureLayout()
            }
        }
    }
}

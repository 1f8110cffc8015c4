package app.support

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
 * observerType chooses how target and the value are cast. 0 expects a GoPlayCastPlayerController
 * and a WatchDetail. Any other value expects a LiveStreamLeaderboardFragment.
 */
class ForwardingObserver(val target: Any, val observerType: Int) : ValueObserver<Any?> {
    override fun onChanged(o: Any?) {
        when (observerType) {
            0 -> {
                val b1 = target as GoPlayCastPlayerController
                val detail = o as WatchDetail?
                LogHub.verbose("observed for watch detail")
                // A missing or completed watch detail starts from 0. Otherwise watchedTill must
                // parse as an Int, or parseInt throws NumberFormatException.
                b1.savedPosition =
                    if (detail != null && !detail.isComplete) Integer.parseInt(detail.watchedTill) else 0
                LogHub.verbose("video found, will cast from " + b1.savedPosition)
                val p = b1.currentVideo
                b1.watchDetailLiveData?.removeObserver(b1.sessionListener)
                LogHub.verbose("is session available: " + b1.googleCastComponent.isSessionAvailable)
                // Media is loaded only when a cast session is available. The handlers below are
                // registered either way.
                if (b1.googleCastComponent.isSessionAvailable) {
                    LogHub.verbose("doCastVideo: will cast video here")
                    b1.eventEmitter.enable()
                    val remoteMediaClient = b1.castContext.sessionManager.currentCastSession!!.remoteMediaClient!!
                    b1.remoteMediaClient = remoteMediaClient
                    val c = b1.castClientListener
                    // The awaiting flag and client are set on the listener before it is registered
                    // on the new client.
                    c.pendingStart = true
                    c.remoteMediaClient = remoteMediaClient
                    remoteMediaClient.unregisterCallback(c)
                    remoteMediaClient.registerCallback(b1.castClientListener)
                    val source = ExoPlayerSourceSelector().selectSource(p)
                    val info: MediaInfo
                    for ((key, value) in source.getProperties()) {
                        LogHub.verbose("source properties: key=$key, value=$value")
                    }
                    // A source with key_systems must hold a com.widevine.alpha map with a String
                    // license_url, or the casts throw. The URL is only logged, and both branches
                    // build MediaInfo the same way.
                    if (source.getProperties().containsKey("key_systems")) {
                        val o1 = source.getProperties()["key_systems"] as Map<*, *>
                        val o2 = o1["com.widevine.alpha"] as Map<*, *>
                        val s = o2["license_url"] as String
                        JSONObject().put("licenseUrl", s)
                        LogHub.verbose("licenseUrl: $s")
                        info = CastMediaUtil.toMediaInfo(p, source, b1.mediaMetadata, null)
                    } else {
                        LogHub.verbose("no key systems in source..wtf..must be non-drm..")
                        val s = b1.mediaMetadata
                        info = CastMediaUtil.toMediaInfo(p, source, s, null)
                    }
                    // Playback on the cast device starts at savedPosition.
                    b1.googleCastComponent.loadMediaInfo(info, b1.savedPosition)
                    LogHub.verbose("device friendly name: " + b1.castContext.sessionManager.currentCastSession!!.castDevice!!.friendlyName + " model: " + b1.castContext.sessionManager.currentCastSession!!.castDevice!!.modelName)
                    GoPlay.getInstance().trackEvent(AnalyticsEvent14(b1.castTitle, b1.castContext.sessionManager.currentCastSession!!.castDevice!!.modelName, b1.currentVideoUid, 1))
                }
                b1.eventEmitter.on("castSessionStarted", CallbackDispatcher(7))
                b1.eventEmitter.on("castSessionEnded", SwitchDelegate(7))
                b1.eventEmitter.on("didPlay", MultiCallback3(4))
                b1.eventEmitter.on("didStop", AppPlugins())
                b1.eventEmitter.on("setSource", CallbackDispatcher4(6))
                b1.eventEmitter.on("sourceNotFound", MultiFunctionAdapter(7))
                b1.eventEmitter.on("sourceNotPlayable", SwitchDispatcher(6))
                b1.eventEmitter.on("selectSource") { LogHub.verbose("select source") }
                b1.eventEmitter.on("didSelectSource", MultiCallback(11))
                b1.eventEmitter.on("didSetSource") { LogHub.verbose("did set source") }
            }

            else -> {
                // The value is cast to StreamingType?, but the refresh does not use it.
                val b1 = target as LiveStreamLeaderboardFragment
                val type = o as StreamingType?
                b1.refreshFeatureLayout()
            }
        }
    }
}

/*
 * Routes callbacks from several libraries to one target object: the constructor stores the target
 * and a type code, and each interface method casts the target to the class it serves. The type
 * code chooses the target only for purchase query results (11 versus any other) and player events
 * (0 to 4 versus any other); every other callback ignores it. A target of the wrong class for the
 * callback that arrives throws ClassCastException.
 */
package app.support

import androidx.constraintlayout.widget.ConstraintLayout
import com.aliyun.player.IPlayer
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.brightcove.player.ads.ExoAdPlayer
import com.brightcove.player.analytics.Analytics
import com.brightcove.player.concurrency.ConcurrencyClient
import com.brightcove.player.controller.FullScreenController
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.mediacontroller.buttons.CaptionsButtonController
import com.brightcove.player.view.BaseVideoView
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.telvazo.android.auth.common.NotificationTokenPublisher
import com.telvazo.android.billing.BillingClientLifecycle
import com.telvazo.android.billing.BillingEvent
import com.telvazo.android.presentation.vod.activity.GoPlayVodActivity
import com.telvazo.android.presentation.vod.viewmodel.MediaPlayerState
import com.telvazo.common.tokentopup.TokenBillingClientLifecycle
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerFragment
import java.io.File

class SwitchCallbackAdapter(val value: Any, val type: Int) : EventListener,
    FileDownloadTask.Callback,
    DrmSessionManagerProvider, Continuation<Any?, Any?>, OnCompleteListener<Any?>,
    PurchasesResponseListener, IPlayer.OnPreparedListener, IPlayer.OnVideoSizeChangedListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        when (type) {
            11 -> (value as BillingClientLifecycle).apply {
                // The full list is published, acknowledged purchases included, both as current
                // purchases and as a purchase-updated event.
                mutablePurchases.post(purchasesList)
                mutablePurchaseEvents.post(BillingEvent.PurchasesUpdated(purchasesList))
            }

            else -> (value as TokenBillingClientLifecycle).apply {
                LogHub.debug("raw purchases separate " + hashCode() + "\n" + purchasesList)
                // A response code of 0 means OK in the billing library; on any other code the held
                // purchases stay unchanged.
                if (billingResult.responseCode == 0) {
                    // only purchases that still need to be acknowledged
                    mutablePurchases.value = purchasesList.filter { !it.isAcknowledged }
                }
            }
        }
    }

    override fun onPrepared() {
        (value as GoPlayVodActivity).apply {
            // The player's dimensions are captured only when no size is known yet, so an earlier
            // size is kept.
            if (videoSize == null) videoSize = aliPlayer.videoWidth to aliPlayer.videoHeight
            if (videoSize?.let { it.first > 0 && it.second > 0 } == true) {
                videoSize!!.let { (w, h) ->
                    (binding.aliView.layoutParams as ConstraintLayout.LayoutParams).also {
                        // With both sides positive the view keeps the video's aspect ratio, e.g.
                        // 1920 by 1080 gives "1920:1080"; zero width and height let the
                        // constraints size it by that ratio.
                        it.dimensionRatio = "$w:$h"
                        it.width = 0
                        it.height = 0
                        binding.aliView.layoutParams = it
                    }
                }
            } else {
                adjustAliViewLayout()
            }
            // The state becomes initialized in both branches.
            viewModel.updateMediaPlayerState(MediaPlayerState.INITIALIZED)
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        (value as ApsaraMediaPlayerFragment).apply {
            val isDefaultSize =
                videoHeight <= 0 && height > 0 && videoWidth <= 0 && width > 0
            videoWidth = width
            videoHeight = height
            if (isDefaultSize) updateVideoLayout()
        }
    }

    // The same DRM session manager for every media item.
    override fun get(mediaItem: MediaItem): DrmSessionManager = value as DrmSessionManager

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<Any?>) {
        (value as NotificationTokenPublisher).onTokenComplete(task as Task<String>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(file: File) {
        // The downloaded model file serves every handler of the list; an unreadable file serves none.
        val model = Model.build(file) ?: return
        (value as List<ModelManager.TaskHandler>).forEach { it.model = model }
    }

    override fun processEvent(event: Event?) {
        when (type) {
            0 -> ExoAdPlayer.e(value as ExoAdPlayer, event)
            1 -> Analytics.t(value as Analytics, event)
            2 -> ConcurrencyClient.d(value as ConcurrencyClient, event)
            3 -> FullScreenController.a(value as FullScreenController, event)
            4 -> CaptionsButtonController.a(value as CaptionsButtonController, event)
            else -> BaseVideoView.a(value as BaseVideoView, event)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        // Hands the task's result, or its exception, on to the completion source.
        val source = value as TaskCompletionSource<Any?>
        // An unsuccessful task with no exception leaves the source untouched; the continuation
        // itself always returns null.
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else if (task.exception != null) {
            source.setException(task.exception!!)
        }
        return null
    }

    // BinarySearchSeeker.SeekTimestampConverter is protected in the library, so this is no override.
    fun timeUsToTargetTime(timeUs: Long): Long {
        // Converts a time in microseconds to the FLAC stream's sample number, used as the seek
        // target.
        return (value as FlacStreamMetadata).getSampleNumber(timeUs)
    }
}

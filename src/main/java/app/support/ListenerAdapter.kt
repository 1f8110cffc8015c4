/*
 * One adapter implements many unrelated listener interfaces. Each callback casts target to the
 * type it expects and forwards the call there. kind is read only in processEvent, where it selects
 * the event handler; every other callback ignores it. So the target given at construction must
 * match the interface the instance is registered under, or the callback fails with
 * ClassCastException when it fires.
 */
package app.support

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.brightcove.player.concurrency.ConcurrencyClient
import com.brightcove.player.controller.BrightcoveClosedCaptioningController
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.mediacontroller.buttons.AudioTracksButtonController
import com.brightcove.player.model.Video
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.facebook.internal.FeatureManager
import com.obvaria.app.util.SwitchButton
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.koushikdutta.async.callback.WritableCallback
import com.telvazo.agora.ui.recyclerview.RemoteViewEpoxyController
import com.telvazo.android.auth.ui.VerifyOtpPopupFragment
import com.telvazo.android.data.repo.offline.OfflineAssetRepo
import com.telvazo.android.presentation.home.adapter.epoxy.l3.ItemStandardEpoxyView
import com.telvazo.android.presentation.home.view.FilterCarouselView
import com.telvazo.common.R
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerFragment
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment

class ListenerAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    EventListener,
    FeatureManager.Callback,
    ProgressiveMediaExtractor.Factory,
    Continuation<Any?, Any?>,
    EpoxyModel.SpanSizeOverrideCallback,
    OnSuccessListener<Any?>,
    AsyncLayoutInflater.OnInflateFinishedListener,
    SwitchButton.StateListener,
    ViewClickListener2,
    IPlayer.OnErrorListener,
    WritableCallback {
	/**
	 * The inflated view is attached only when parent is non-null. posterWithBadgeView must be
	 * assigned before feedItemImage, which is looked up inside it rather than in the root.
	 * stateFlag is set to true last, after every view field is bound.
	 */
	override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
		val tp = target as ItemStandardEpoxyView
		LogHub.verbose("finished async inflation")
		parent?.addView(view)
		tp.posterWithBadgeView = view.findViewById(R.id.feed_poster_with_badge)
		tp.feedItemImage = tp.posterWithBadgeView.findViewById(com.telvazo.android.R.id.feed_item_image)
		tp.cwControlsLayout = view.findViewById(com.telvazo.android.R.id.rl_cw_layout)
		tp.feedItemTitle = view.findViewById(com.telvazo.android.R.id.cw_progress_text)
		tp.progressBar = view.findViewById(com.telvazo.android.R.id.progress_watched)
		tp.cardView = view.findViewById(com.telvazo.android.R.id.cv_poster_container)
		tp.stateFlag.setValue(true)
	}

	override fun processEvent(event: Event?) {
		// Kinds 0 to 3 pass target and event to static handlers, and 9 handles offline license
		// events. Every other value, 4 to 8 included, treats target as a
		// BrightcoveMediaPlayerFragment and calls onPlaybackCompleted if it is set.
		when (this.kind) {
			0    -> {
				val tp: ConcurrencyClient = target as ConcurrencyClient
				ConcurrencyClient.f(tp, event)
			}
			1    -> {
				val tp: BrightcoveClosedCaptioningController = target as BrightcoveClosedCaptioningController
				BrightcoveClosedCaptioningController.d(tp, event)
			}
			2    -> {
				val tp: BrightcoveMediaController = target as BrightcoveMediaController
				BrightcoveMediaController.d(tp, event)
			}
			3    -> {
				val tp: AudioTracksButtonController = target as AudioTracksButtonController
				AudioTracksButtonController.a(tp, event)
			}
			9    -> {
				val tp: OfflineAssetRepo = target as OfflineAssetRepo
				// The event must be non-null and hold a Video under "video" before its type is
				// checked, even if the type is later ignored.
				val type = event!!.type
				val video = event.properties["video"] as Video
				when (type) {
					"odrmLicenseAcquired" -> {
						LogHub.verbose("Successfully downloaded license for '%s' video", video.name)
						tp.catalog.getVideoDownloadStatus(video, OfflineAssetCallback(tp, video))
					}
					"odrmLicenseError"    -> {
						LogHub.verbose("Error encountered while downloading license for '%s' video", video.name)
					}
					"odrmSourceNotFound",
					"odrmPlaybackNotAllowed" -> {
						LogHub.verbose("Failed to downloaded license for '%s' video: %s", video.name, type)
					}
					else                -> {
						return
					}
				}
				return
			}
			else -> {
				val player = target as BrightcoveMediaPlayerFragment
				player.onPlaybackCompleted?.invoke()
			}
		}
	}

	override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
		val channel = target as RemoteViewEpoxyController
		// The span size comes entirely from hostSpanSize for the controller held in target.
		return RemoteViewEpoxyController.hostSpanSize(channel, totalSpanCount, position, itemCount)
	}

	override fun onWriteable() {
		// target must be a DataEmitterFilter; becoming writable flushes its pending data.
		val listener = target as DataEmitterFilter
		listener.flushPending()
	}

	override fun createProgressiveMediaExtractor(): ProgressiveMediaExtractor {
		// Each call wraps the same ExtractorsFactory in a new BundledExtractorsAdapter.
		val factory = target as ExtractorsFactory
		return BundledExtractorsAdapter(factory)
	}

	override fun onClick(item: GroupItem<*>?, view: View?) {
		val carousel = target as FilterCarouselView
		// Item and view are passed on unchanged, nulls included.
		FilterCarouselView.onItemClick(carousel, item, view)
	}

	override fun onCompleted(success: Boolean) {
		// target is a String, saved only when success is true. Any exception from save is
		// discarded, so this callback never throws.
		val listener = target as String
		if (success) {
			try {
				ErrorReportHandler.save(listener)
			} catch (e: Exception) {
			}
		}
	}

	override fun onError(p0: ErrorInfo?) {
		val fragment = target as ApsaraMediaPlayerFragment
		// The error info must be non-null.
		fragment.onPlayerError(p0!!)
	}

	@Suppress("UNCHECKED_CAST")
	override fun onSuccess(result: Any?) {
		val callback = target as (Any?) -> Unit
		VerifyOtpPopupFragment.deliverSuccess(callback, result)
	}

	override fun then(task: Task<Any?>): Any? {
		val provider = target as Task<*>
		// Returns whatever FirebaseRemoteConfig.h gives for the stored task and the completed one.
		return FirebaseRemoteConfig.h(provider, task)
	}
}

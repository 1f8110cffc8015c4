/*
 * Handles one LiveData emission in one of two fragment flows, chosen by callSite. When callSite is
 * 0, target is treated as GoPlayDetailsFragment2 and its episode list is filled from watch
 * history; for any other value, target is treated as GoVideoPlayerFragment and playback starts
 * from a resume position. items and extra carry each flow's inputs and are cast without checks, so
 * pairing a callSite with the wrong types throws ClassCastException.
 */
package app.support

import androidx.lifecycle.Observer
import android.view.View
import androidx.lifecycle.LiveData
import com.brightcove.player.model.Video
import com.telvazo.android.data.models.details.AVODImpressionBody
import com.telvazo.android.data.models.details.AssetDetail
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2
import com.telvazo.android.presentation.video.datamodel.AdsVideo
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment
import kotlin.jvm.internal.Ref

class FragmentObserver3(val target: BaseFragment, val items: List<Any?>?, val extra: Any?, val callSite: Int) : Observer<Any?> {
	override fun onChanged(value: Any?) {
		when (callSite) {
			0 -> {
				val self = target as GoPlayDetailsFragment2
				val episodes = items as List<EpisodeModel>
				val modelList = extra as MutableList<ListItem>
				val watchData = value as Pair<List<WatchDetail>, Map<String, Int>>?
				
				if (watchData != null && self.isLoading.compareAndSet(false, true)) {
					val watchDetail = watchData.first
					val watchDetailMap = watchData.second
					val selectedUid = Ref.ObjectRef<String?>()
					// The first episode's id is the default selection, so episodes must be
					// non-empty or indexing throws; when watch history exists, its first entry's
					// uid takes over.
					selectedUid.element = episodes[0].episode.id
					if (watchDetail.isNotEmpty()) {
						selectedUid.element = watchDetail.first().uid
					}
					self.binding!!.headerLayout.titleViewContainer.visibility = View.GONE
					self.viewModel.contentTypeLiveData.observe(
						self.viewLifecycleOwner,
						EpisodeContentTypeObserver(
								self,
								selectedUid,
								watchDetail))
					val networkUtils = self.networkUtils
					val mappedList = episodes.mapNotNull {
						EpisodeItem(it, networkUtils)
					}
					// Renderer factories are registered from the whole model list before the items
					// are appended to the adapter.
					modelList.addAll(mappedList)
					self.infoAdapter.registerFactories(ListUtils.createRenderers(modelList))
					self.infoAdapter.appendItems(modelList)
					// Every episode is also stored through offlineViewModel as an AssetDetail.
					for (epi in episodes) {
						self.offlineViewModel.insertAsset(AssetDetail.Factory.fromEpisodes(epi.episode))
					}
				}
			}
			else -> {
				val self = target as GoVideoPlayerFragment
				val videos = items as List<Video>
				val liveData = extra as LiveData<*>
				val watchDetail = value as WatchDetail?
				var idx: Int? = null
				if (watchDetail == null) {
					// With no watch history, the start position comes from the activity intent's
					// "start_at" extra; a null anywhere in the chain leaves idx null, and a
					// non-numeric string makes toInt throw NumberFormatException.
					idx = self.activity?.intent?.extras?.getString("start_at")?.toInt()
					// A start of 0 skips the seek, but it is still recorded as
					// lastPlayheadPosition below.
					if (idx != null && idx != 0) {
						self.videoView.eventEmitter.emit("seekTo", mapOf("seekPosition" to idx))
						self.subtitlesPending = true
					}
					self.applyExtraSubtitle()
					if (idx != null) {
						self.lastPlayheadPosition = idx
					}
				} else {
					idx = watchDetail.watchedTill.toInt()
					// Complete videos start from the beginning without seeking, yet watchedTill is
					// still stored as lastPlayheadPosition.
					if (!watchDetail.isComplete) {
						// Seek to the last watched position for incomplete videos
						self.videoView.eventEmitter.emit("seekTo", mapOf("seekPosition" to idx))
						self.subtitlesPending = true
						if (watchDetail.subtitle != null) {
							self.setSubtitleLanguage(watchDetail.subtitle!!)
						} else {
							self.applyExtraSubtitle()
						}
					}
					self.lastPlayheadPosition = idx
				}
				// Ad entries are removed when the viewer is ad-free or subtitlesPending is true,
				// as it is after any seek above; for example, resuming an incomplete video plays a
				// list with no AdsVideo in it.
				val list = if (self.viewModel.isAdFree() || self.subtitlesPending) videos.filterNot { it is AdsVideo } else videos
				self.videoView.addAll(list)
				self.videoView.start()
				var adsCheck = false
				
				if (list.isNotEmpty()) {
					adsCheck = list.any { it is AdsVideo }
				}
				
				// A "play" impression is posted only when ads were kept and at least one AdsVideo
				// remains; a missing ad id or content uid is sent as an empty string, and a null
				// adsImpressionRepo skips the post.
				if (!self.viewModel.isAdFree() && !self.subtitlesPending && adsCheck) {
					val viewModel = self.viewModel
					val body = AVODImpressionBody(
							self.avodDetailModel?.adID ?: "",
							self.adMedia?.contentUID ?: "",
							System.currentTimeMillis(),
							"play")
					val repository = viewModel.adsImpressionRepo
					if (repository != null) {
						repository.service.postAVODImpression(body).enqueue(AvodImpressionCallback(body))
					}
				}
				self.startPeriodicWatchUpdates()
				
				// Observers on the LiveData passed in extra are removed for the view lifecycle
				// owner once playback has been set up.
				liveData.removeObservers(self.viewLifecycleOwner)
			}
		}
	}
}

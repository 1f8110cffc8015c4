package com.telvazo.android.presentation.video.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support.AdsImpressionRepo
import app.support.CaptionPreferenceStore
import app.support.DetailFragmentRepo
import app.support.MediaTrackLookup
import app.support.MutableLiveValue
import app.support.WatchReportRepo
import com.brightcove.player.captioning.BrightcoveCaptionFormat
import com.brightcove.player.edge.OfflineCatalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.Video
import com.telvazo.android.data.models.details.AVODDetailModel
import com.telvazo.android.data.models.network.Errors
import com.telvazo.android.data.models.play.GetPlayData
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.data.repo.offline.OfflineAssetRepo
import com.telvazo.android.data.repo.play.PlayRepo
import com.telvazo.android.data.repo.profile.ProfileRepo
import kotlinx.coroutines.launch

/**
 * State of the video player screen: the play check of a title (`acmestream/backend/v1/play`),
 * the videos of the catalogue, the ads and the watch progress. The repositories are set by
 * [app.support.GoVideoPlayerViewModelFactory].
 */
class GoVideoPlayerFragmentViewModel : ViewModel() {
    @JvmField var watchReportRepo: WatchReportRepo? = null
    @JvmField var closedCaptionPrefs: CaptionPreferenceStore? = null
    @JvmField var languagePreferenceResolver: MediaTrackLookup? = null
    @JvmField var adsImpressionRepo: AdsImpressionRepo? = null
    @JvmField var playRepo: PlayRepo? = null
    @JvmField var profileRepo: ProfileRepo? = null
    @JvmField var offlineAssetRepo: OfflineAssetRepo? = null
    @JvmField var detailRepo: DetailFragmentRepo? = null
    @JvmField var catalog: OfflineCatalog? = null

    /** Player events for the screen; subtitles arrive as [PlayerState.SubtitlesLoaded]. */
    @JvmField val playerState = MutableLiveValue<PlayerState>()

    sealed class PlayerState {
        class SubtitlesLoaded(@JvmField val data: Pair<Uri, BrightcoveCaptionFormat>) : PlayerState()
    }

    sealed class PlayOutcome {
        class PlayOutcomeSuccess(val video: Video, val data: GetPlayData) : PlayOutcome()

        /** The play check refused the title (no rental, no subscription, ...) or failed. */
        class PlayOutcomeError(val errors: List<Errors>) : PlayOutcome()
    }

    /**
     * Asks the backend whether this user may play [uid]; only an answer with data and no errors
     * goes on to load the video from the catalogue.
     */
    fun play(uid: String): LiveData<PlayOutcome> {
        val outcome = MutableLiveValue<PlayOutcome>()
        viewModelScope.launch {
            val response = try {
                playRepo!!.play(uid)
            } catch (e: Exception) {
                outcome.update(PlayOutcome.PlayOutcomeError(emptyList()))
                return@launch
            }
            val data = response.data
            if (!response.success || data == null || !response.errors.isNullOrEmpty()) {
                outcome.update(PlayOutcome.PlayOutcomeError(response.errors.orEmpty()))
                return@launch
            }
            findVideo(data.videoID, object : VideoListener() {
                override fun onVideo(video: Video) {
                    outcome.update(PlayOutcome.PlayOutcomeSuccess(video, data))
                }

                override fun onError(error: String?) {
                    outcome.update(PlayOutcome.PlayOutcomeError(emptyList()))
                }
            })
        }
        return outcome
    }

    /** The video of the catalogue with this id; an empty value when it can't be found. */
    fun getVideo(videoId: String): LiveData<Video> {
        val video = MutableLiveValue<Video>()
        findVideo(videoId, object : VideoListener() {
            override fun onVideo(v: Video) {
                video.update(v)
            }
        })
        return video
    }

    /** The video of an ad, from the same catalogue as the titles. */
    fun getAdVideo(eventEmitter: EventEmitter, videoId: String): LiveData<Video> = getVideo(videoId)

    private fun findVideo(videoId: String, listener: VideoListener) {
        val catalog = catalog
        if (catalog == null) {
            listener.onError("no catalog")
            return
        }
        catalog.findVideoByID(videoId, listener)
    }

    /** The ads for a title; none when the request fails. */
    suspend fun getAds(rule: String): List<AVODDetailModel> = try {
        detailRepo?.service?.getAdsSuspend(rule)?.data.orEmpty()
    } catch (e: Exception) {
        emptyList()
    }

    /** Subscribers with an active subscription play without ads. */
    fun isAdFree(): Boolean =
        profileRepo?.profile?.subscription?.subscriptionStatus.equals("active", ignoreCase = true)

    fun observeWatchDetail(uid: String): LiveData<WatchDetail>? = watchReportRepo?.observeWatchDetail(uid)

    fun reportWatchDetail(detail: WatchDetail) {
        watchReportRepo?.reportWatchDetail(detail)
    }

    fun loadSubtitles(subtitle: Pair<Uri, BrightcoveCaptionFormat>) {
        playerState.update(PlayerState.SubtitlesLoaded(subtitle))
    }
}

/*
 * Starts playback when the play button is tapped. Each tap creates a new play session id, requests
 * playback for the video and observes the result. In parallel, it sends a session event that
 * records whether the video is downloaded and whether the device is on Wi-Fi. The result handler
 * either passes a successful response to the fragment's cast-or-play step and logs its status, or
 * turns each returned error into a purchase broadcast, an authentication check or an error dialog.
 * Success and failure both disable the shared views; only an empty result enables them again.
 */
package com.telvazo.android.presentation.detail.fragment

import app.support.EventDispatcher
import app.support.LogHub
import app.support.PlayResult
import app.support.PlaySessionEvent
import app.support.PlayStatusEvent
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telvazo.android.data.models.network.ParsedError
import com.telvazo.common.ContentType
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PlayNowButtonAction(
    private val fragment: GoPlayDetailsFragment2,
    private val videoUid: String
) : () -> Unit {

    override fun invoke() {
        // The id is stored on the fragment first, so the session event below carries the id of
        // this tap.
        fragment.playSessionId = UUID.randomUUID().toString()

        // The observer is bound to the view lifecycle, so results that arrive after the fragment's
        // view is destroyed are not handled.
        fragment.viewModel.playContent(videoUid).observe(
            fragment.viewLifecycleOwner,
            Observer { playResponse -> handlePlayResult(fragment, videoUid, playResponse) }
        )

        fragment.lifecycleScope.launch {
            // The download check runs on the IO dispatcher, then execution resumes on the
            // lifecycle scope's dispatcher to build the event.
            val isDownloaded = withContext(Dispatchers.IO) {
                fragment.offlineViewModel.isVideoDownloadedAsync(videoUid)
            }
            // If the fragment is detached by the time the check finishes, no session event is
            // sent.
            fragment.activity?.let { activity ->
                val contentTitle = fragment.viewModel.contentTitle.value.toString()
                val genre = fragment.viewModel.genreOutput.value.toString()

                EventDispatcher.dispatch(
                    activity,
                    PlaySessionEvent(
                        fragment.playSessionId,
                        contentTitle,
                        videoUid,
                        genre,
                        isDownloaded,
                        fragment.networkUtils.isWifi()
                    )
                )
            }
        }
    }

    companion object {
        fun handlePlayResult(
            fragment: GoPlayDetailsFragment2,
            videoUid: String,
            playResponse: PlayResult
        ) {
            when (playResponse) {
                is PlayResult.Success -> {
                    fragment.sharedViewModel.enableViews(false)

                    fragment.playApiResult = playResponse
                    fragment.checkCastAndPlay()

                    if (playResponse.data.type == ContentType.MOVIE.name) {
                        val eventMap =
                            mapOf(
                                "Status" to "Success",
                                "CatalogTitle" to playResponse.data.title,
                                "ContentType" to playResponse.data.type,
                                "CatalogID" to playResponse.data.uid
                            )
                        fragment.logEvent(PlayStatusEvent(eventMap))
                    } else {
                        // Non-movie content must carry season and series ids; if either is null
                        // this throws before the status event is logged.
                        val seasonUid = playResponse.data.uidSeason!!
                        val seriesUid = playResponse.data.uidSeries!!
                        val eventMap = mutableMapOf(
                            "Status" to "Success",
                            "CatalogTitle" to playResponse.data.title,
                            "ContentType" to playResponse.data.type,
                            "CatalogID" to playResponse.data.uid,
                            "SeasonID" to seasonUid,
                            "SeriesID" to seriesUid
                        )
                        fragment.logEvent(PlayStatusEvent(eventMap))
                    }
                }
                is PlayResult.Failure -> {
                    LogHub.log("playback failed")
                    fragment.sharedViewModel.enableViews(false)
                    playResponse.errors.forEach {
                        if (it.code == "GP_S225" && it.appError != null) {
                            // A return inside forEach leaves handlePlayResult entirely, so a
                            // failed rent authentication check skips all remaining errors.
                            if (!fragment.ensureAuthenticated("rent")) return
                            val savedUri = Uri.parse(it.appError!!.cta)
                            fragment.lastSavedUri = savedUri

                            val isInAppPurchaseUri =
                                savedUri.host.equals("inapp-purchase", ignoreCase = true)
                            val isMidtransQueryParam =
                                savedUri.getQueryParameter("method")
                                    .equals("midtrans", ignoreCase = true)

                            // For example, a cta with host inapp-purchase, method=midtrans and
                            // content_uid=abc broadcasts the midtrans action with abc and stops
                            // all further error handling; a missing method parameter compares as
                            // false.
                            if (isInAppPurchaseUri && isMidtransQueryParam) {
                                val contentUid = savedUri
                                    .getQueryParameter("content_uid")
                                val intent =
                                    Intent("ACTION_BEGIN_MIDTRANS_TRANSACTION").apply {
                                        putExtra(
                                            "MIDTRANS_TRANSACTION_CONTENT_UID",
                                            contentUid
                                        )
                                    }
                                LocalBroadcastManager.getInstance(fragment.requireContext())
                                    .sendBroadcast(
                                        intent
                                    )
                                return
                            }
                        }
                        // Reached for every other error, and for a rental error whose link is not
                        // a midtrans purchase.
                        if (!fragment.ensureAuthenticated("svod")) return
                        // The app-specific error supplies title, subtitle, button text, link and
                        // illustration; without it, only the top-level title and detail are used.
                        val parsedError = when (it.appError != null) {
                            true -> ParsedError(
                                it.appError!!.appMessageTitle,
                                it.appError!!.appMessageSubTitle,
                                it.appError!!.appCTATitle,
                                it.appError!!.cta,
                                it.appError!!.illustration
                            )
                            else -> ParsedError(
                                it.appMessageTitle,
                                it.appMessageDetail,
                                null,
                                null,
                                null
                            )
                        }
                        // A dialog and a failed status event are produced for each error in the
                        // list, not once per result.
                        fragment.showErrorDialog(parsedError)

                        val eventMap =
                            mapOf(
                                "Status" to "Failed",
                                "ErrorCode" to it.code,
                                "ErrorMsg" to it.message,
                                "CatalogID" to videoUid
                            )
                        fragment.logEvent(PlayStatusEvent(eventMap))
                    }
                }
                is PlayResult.Empty -> fragment.sharedViewModel.enableViews(true)
            }
        }
    }
}

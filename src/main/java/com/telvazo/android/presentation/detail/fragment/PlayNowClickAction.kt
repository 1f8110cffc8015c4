/*
 * Runs the play flow for one video as a () -> Unit. It first sets a fresh play session id, and
 * then starts two paths that do not wait for each other. One path observes playState(videoUid) to
 * drive the loader, run the cast/play check, and log success or failure analytics. On a matching
 * purchase error, that path broadcasts a Midtrans transaction instead. The other path checks on
 * the IO dispatcher whether the video is downloaded, then navigates through LoginNavigator with
 * PlayParams built from the view model and the new session id.
 */
package com.telvazo.android.presentation.detail.fragment

import adb.AnalyticsEvent
import adb.ErrorParser
import adb.LoginNavigator
import app.support.LogHub
import adb.PlayParams
import adb.PlayState
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telvazo.android.presentation.home.activity.HomeActivity
import com.telvazo.common.ContentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class PlayNowClickAction(private val fragment: GoPlayDetailsFragment, private val videoUid: String) : () -> Unit {
    override fun invoke() {
        // The new session id must be set before the coroutine below reads fragment.playSessionId
        // for PlayParams.
        fragment.setPlaySessionId(UUID.randomUUID().toString())
        // Each invoke adds an observer tied to viewLifecycleOwner, so it stops receiving states
        // once the fragment's view is destroyed.
        fragment.mViewModel.playState(videoUid)
            .observe(fragment.viewLifecycleOwner) { state ->
                when (state) {
                    is PlayState.Loading -> {
                        (fragment.requireActivity() as? HomeActivity)?.showLoader()
                    }

                    is PlayState.Success -> {
                        (fragment.requireActivity() as? HomeActivity)?.hideLoader()
                        // The result is stored before runCheckCastAndPlay, so that call runs after
                        // it.
                        fragment.setPlayApiResult(state)
                        fragment.runCheckCastAndPlay()
                        state.detail.let {
                            // Movie events carry only catalog fields. Every other content type
                            // also adds SeasonID and SeriesID from the detail.
                            if(it.type == ContentType.MOVIE.name) {
                                fragment.logEvent(
                                    AnalyticsEvent(
                                        mapOf(
                                            "Status" to "Success",
                                            "CatalogTitle" to it.title,
                                            "ContentType" to it.type,
                                            "CatalogID" to it.uid
                                        )
                                    )
                                )
                            } else {
                                fragment.logEvent(
                                    AnalyticsEvent(
                                        mapOf(
                                            "Status" to "Success",
                                            "CatalogTitle" to it.title,
                                            "ContentType" to it.type,
                                            "CatalogID" to it.uid,
                                            "SeasonID" to it.uidSeason!!,
                                            "SeriesID" to it.uidSeries!!
                                        )
                                    )
                                )
                            }
                        }

                    }

                    is PlayState.Error -> {
                        LogHub.log("failed")
                        (fragment.requireActivity() as? HomeActivity)?.hideLoader()
                        // Errors are handled in list order. Each one normally shows an error and
                        // logs a failure event.
                        state.errors.forEach { error ->
                            if (error.code == "GP_S225" && error.appError != null) {
                                val ctaUri: Uri = Uri.parse(error.appError!!.cta)
                                // The parsed CTA is kept on the fragment even when it turns out
                                // not to be a Midtrans purchase.
                                fragment.ctaUri = ctaUri
                                val isInAppPurchase: Boolean =
                                    ctaUri.host.equals("inapp-purchase", ignoreCase = true)
                                // getQueryParameter gives null for a missing method, and the
                                // null-receiver equals then yields false, so no transaction
                                // starts.
                                val isMidTrans: Boolean =
                                    ctaUri.getQueryParameter("method").equals("midtrans", ignoreCase = true)

                                // Both checks ignore case, so a CTA whose host is INAPP-PURCHASE
                                // and whose method is MidTrans also starts the transaction.
                                if (isInAppPurchase && isMidTrans) { // begin mid trans transaction
                                    // A missing content_uid leaves a null extra in the broadcast.
                                    val contentUid: String? = ctaUri.getQueryParameter("content_uid")
                                    val intent: Intent = Intent("ACTION_BEGIN_MIDTRANS_TRANSACTION")
                                    intent.putExtra("MIDTRANS_TRANSACTION_CONTENT_UID", contentUid)
                                    LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
                                    // This leaves the whole observer lambda, so this error and any
                                    // later ones are neither shown nor logged as failed.
                                    return@observe
                                }
                            }
                            // Reached for every other error, including a GP_S225 whose CTA is not
                            // a Midtrans purchase. The failure is logged under videoUid.
                            fragment.runShowError(ErrorParser.parse(error))
                            fragment.logEvent(AnalyticsEvent(
                                mapOf("Status" to "Failed",
                                    "ErrorCode" to error.code,
                                    "ErrorMsg" to error.message,
                                    "CatalogID" to videoUid
                                )
                            ))
                        }
                    }
                }
            }
        // This coroutine starts right away and does not wait for the playState observer, so
        // navigation can run before a play result arrives.
        fragment.lifecycleScope.launch {
            // The download check runs on the IO dispatcher, and its Boolean result is sent as
            // isDownloaded.
            val isDownloaded = withContext(Dispatchers.IO) {
                // The offline lookup runs on the IO dispatcher, so it is kept off the main thread.
                fragment.mOfflineViewModel.isVideoDownloaded(videoUid)
            }
            // A fragment without an activity skips navigation entirely.
            fragment.activity?.let { activity ->
                LoginNavigator.navigate(
                    activity, PlayParams(
                        sessionId = fragment.playSessionId,
                        contentuid = fragment.mViewModel.seriesUid().value.toString(),
                        episodeuid = videoUid,
                        contentType = fragment.mViewModel.contentType().value.toString(),
                        isDownloaded = isDownloaded,
                        isOnline = fragment.networkUtils.isOnline()
                    )
                )
            }
        }
    }

}

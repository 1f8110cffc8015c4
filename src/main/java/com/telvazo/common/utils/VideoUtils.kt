/*
 * Extension helpers for Brightcove videos. getRemainingLicenseDurationAsync queries the offline
 * DRM license of each DASH source on the IO dispatcher and returns an already completed Deferred
 * holding the pair with the shortest play duration. isExpired awaits that pair and treats a
 * missing pair, or any value at or below zero, as expired. formatBytes renders a byte count with
 * 1000-based unit prefixes.
 */
package com.telvazo.common.utils

import app.support.LogHub
import android.util.Pair as Pair2
import com.brightcove.player.OfflinePlaybackPlugin
import com.brightcove.player.drm.DrmException
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow

suspend fun Video.getRemainingLicenseDurationAsync(): Deferred<Pair2<Long, Long>?> {
    // The Deferred has no parent job, so it is not cancelled along with the caller, and only the
    // first complete call sets its value.
    val jobLicenseFetch = CompletableDeferred<Pair2<Long, Long>?>(parent = null)
    withContext(Dispatchers.IO) {

        var pairRemainingLicenseDuration: Pair2<Long, Long>? = null
        val sourceCollection = getSourceCollectionByDeliveryType(DeliveryType.DASH)
        sourceCollection?.sources?.forEach {
            // Each source gets its own license manager, which the finally block releases whether
            // or not the query throws.
            val licenseManager = OfflinePlaybackPlugin.getInstance()
                .createLicenseManager(this@getRemainingLicenseDurationAsync, it)
            var temPairRemainingLicenseDuration: Pair2<Long, Long>? = null
            try {
                temPairRemainingLicenseDuration =
                    licenseManager.getRemainingLicenseDuration(offlinePlaybackLicenseKey)
                if (temPairRemainingLicenseDuration != null) {
                    LogHub.verbose(
                        "pairRemainingLicenseDuration, first:%s, second:%s",
                        temPairRemainingLicenseDuration.first,
                        temPairRemainingLicenseDuration.second
                    )
                } else {
                    LogHub.verbose("pairRemainingLicenseDuration IS NULL")
                }
            } catch (e: DrmException) {
                // After a DrmException, the temporary pair stays null, so this source is left out
                // of the comparison.
                e.printStackTrace()
            } catch (exception: NullPointerException) {
                // This completes the Deferred early, so the later complete call has no effect and
                // the result is (0, 0) even if other sources return pairs.
                jobLicenseFetch.complete(Pair2(0L, 0L))
            } finally {
                licenseManager.releaseResources()
            }
            // Keeps the license with the shortest remaining play duration.
            if (temPairRemainingLicenseDuration != null) {
                if (pairRemainingLicenseDuration == null) {
                    pairRemainingLicenseDuration = temPairRemainingLicenseDuration
                } else {
                    // Only the second value is compared; for example, a kept pair of (3600, 600)
                    // is replaced by a new pair of (7200, 300) because 600 > 300.
                    if (pairRemainingLicenseDuration!!.second > temPairRemainingLicenseDuration.second) {
                        pairRemainingLicenseDuration = temPairRemainingLicenseDuration
                    }
                }
                LogHub.verbose("${this@getRemainingLicenseDurationAsync.name} lic val -> lic expiry = ${pairRemainingLicenseDuration?.first}, play expiry = ${pairRemainingLicenseDuration?.second}")
            }
        }

        // The result is null when there is no DASH collection, the collection has no sources, or
        // no source returns a pair.
        jobLicenseFetch.complete(pairRemainingLicenseDuration)
    }
    return jobLicenseFetch
}

/**
 * The smaller of the two values decides the result; for example, a pair of (3600, 0) or a null
 * pair gives min 0, which counts as expired.
 */
suspend inline fun Video.isExpired(): Boolean =
    getRemainingLicenseDurationAsync().await().let { pair ->
        TimeUnit.SECONDS.toMillis(min(pair?.first ?: 0L, pair?.second ?: 0L)) <= 0L
    }

/**
 * For example, 999 gives "999 B", and 1500 gives ln1500/ln1000 ≈ 1.06, so exp is 1 and the output
 * is "1.5 kB".
 */
inline fun formatBytes(bytes: Long): String {
    val unit = 1000
    if (bytes < unit) {
        return "$bytes B"
    }
    val exp = (ln(bytes.toDouble()) / ln(unit.toDouble())).toInt()
    // exp - 1 indexes the prefix string, so exp 1 gives k and exp 6 gives E.
    val pre = "" + "kMGTPE"[exp - 1]
    return "%.1f %sB".format(bytes / unit.toDouble().pow(exp.toDouble()), pre)
}

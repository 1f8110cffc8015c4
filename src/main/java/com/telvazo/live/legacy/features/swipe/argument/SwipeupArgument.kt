package com.telvazo.live.legacy.features.swipe.argument

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One event of the swipe-up pager: its video, performer and event fields, passed as the
 * "ARGUMENT" extra of SwipeHostActivity and the arguments of SwipeLiveFragment.
 * genreForYou holds the genres the user picked; voucherCode and barcodeId come with a ticket.
 */
@Keep
@Parcelize
data class SwipeupArgument(
    val videoId: String,
    val isLandscape: Boolean,
    val performerUsername: String,
    val performerPicture: String,
    val performerName: String,
    val performerLikes: Long,
    val performerAppLink: String,
    val performerWebLink: String,
    val performerFollowable: Boolean,
    val performerFollowed: Boolean,
    val eventViewCount: Long,
    val eventTime: Long,
    val eventName: String,
    val eventDescription: String,
    val eventGenre: List<String>?,
    val id: String?,
    val referenceId: String,
    val sourcePage: String?,
    val deepLink: String,
    val status: String? = null,
    val thumbnailUrl: String? = null,
    val genreForYou: List<String>? = null,
    val mediaPlayer: String = "brightcove",
    val voucherCode: String? = null,
    val barcodeId: String? = null
) : Parcelable {
    /** A finished event plays as a recording. */
    val isRecording: Boolean
        get() = status == "finished"
}

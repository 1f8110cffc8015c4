package app.support

import androidx.lifecycle.Observer
import android.os.Bundle
import com.telvazo.live.legacy.data.model.api.FullStreamData
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import com.telvazo.live.legacy.features.swipe.argument.SwipeupArgument

/**
 * Opens the swipe host's first page once the event it was started for has loaded: the loaded
 * stream becomes the page's argument, with [deepLink] as the link it came from (empty when the
 * host was not opened from a link), then the swipe list of the events after it (its genres).
 */
class StreamDataObserver(
    private val activity: SwipeHostActivity,
    private val savedInstanceState: Bundle?,
    private val deepLink: String = "",
) : Observer<FullStreamData?> {
    override fun onChanged(value: FullStreamData?) {
        val data = value ?: return
        val performer = data.performer
        val argument = SwipeupArgument(
            videoId = "",
            isLandscape = data.orientation == "landscape",
            performerUsername = performer.name ?: "",
            performerPicture = performer.profilePicture ?: "",
            performerName = performer.userDisplayName ?: "",
            performerLikes = performer.totalLikes?.toLongOrNull() ?: 0L,
            performerAppLink = data.performerPageLinkCta?.appLink ?: "",
            performerWebLink = data.performerPageLinkCta?.webLink ?: "",
            performerFollowable = performer.isFollowable,
            performerFollowed = performer.isFollowed,
            eventViewCount = data.totalViewers,
            eventTime = data.time,
            eventName = data.title ?: "",
            eventDescription = data.description ?: "",
            eventGenre = data.genre?.split(','),
            id = data.id,
            referenceId = data.eventId ?: "",
            sourcePage = activity.swipeupArgument?.sourcePage ?: "",
            deepLink = deepLink,
            status = data.status,
            thumbnailUrl = data.imagePreview,
            voucherCode = data.voucherCode,
            barcodeId = data.barcodeId,
        )
        activity.setupFirstFragment(savedInstanceState, argument)
        activity.retrieveData(argument)
    }
}

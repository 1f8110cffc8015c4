package app.support

import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import com.telvazo.android.presentation.home.fragment.HomeTabFragment2

/**
 * Catalog answer for one feed card's video: the card is updated as on a cache hit, and only while
 * the fragment still has a context.
 */
class VideoLookupCallback(
    val fragment: HomeTabFragment2,
    val videoId: String,
    val containerItem: ContainerItem,
    val videoLiveData: MutableLiveValue<Video>
) : VideoListener() {
    override fun onVideo(video: Video?) {
        if (fragment.context != null) {
            fragment.updateCardWithVideo(video, videoId, containerItem, videoLiveData)
        }
    }
}

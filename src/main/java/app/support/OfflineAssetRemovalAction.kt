package app.support

import com.brightcove.player.model.Video
import com.telvazo.android.data.repo.offline.OfflineAssetRepo
import rx.functions.Action0

/**
 * Missing from the tree, written from its caller (the downloads tab's delete button): removes the
 * selected downloads on the worker, each from the offline catalog and from the profile's records.
 */
class OfflineAssetRemovalAction(private val repo: OfflineAssetRepo, private val videos: List<Video>) : Action0 {
    override fun call() {
        videos.forEach {
            repo.catalog.cancelVideoDownload(it)
            repo.removeAsset(it, false)
        }
    }
}

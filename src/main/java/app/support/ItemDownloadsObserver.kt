package app.support

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemDownloadsInfoObserver
import com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemDownloadsViewRenderer
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel

/**
 * Missing from the tree, written from its caller (the downloads tab's row renderer) and the
 * observer it hands on to: on each signed-in profile, the row's download info is observed with
 * that profile (ItemDownloadsInfoObserver sets the row up from it). A null profile does nothing.
 */
class ItemDownloadsObserver(
    private val offlineViewModel: OfflineAssetViewModel?,
    private val videoId: String,
    private val owner: LifecycleOwner,
    private val renderer: ItemDownloadsViewRenderer,
    private val context: Context,
    private val item: DownloadItemModel,
    private val holder: DownloadsViewHolder,
    private val utils: com.telvazo.android.common.bookshelf.BookshelfUtils,
    private val profileViewModel: ProfileViewModel,
) : Observer<ProfileModel?> {
    override fun onChanged(value: ProfileModel?) {
        val profile = value ?: return
        offlineViewModel?.getDownloadInfo(videoId)?.observe(
            owner,
            ItemDownloadsInfoObserver(context, owner, utils, item, profile, renderer, holder, offlineViewModel, profileViewModel, videoId),
        )
    }
}

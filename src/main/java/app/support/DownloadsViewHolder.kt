package app.support

import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import com.telvazo.android.R
import com.telvazo.android.presentation.views.DownloadStatusView

/**
 * Missing from the tree, written from its callers (the downloads tab's row renderer and its info
 * observer): the row of home_downloads_list_item and its views. defaultIcon is the download-state
 * view itself, which edit mode swaps for the checkbox.
 */
class DownloadsViewHolder(itemView: View, parent: View) : BindableViewHolder(itemView, parent) {
    @JvmField val binding = Binding(itemView)

    class Binding(root: View) {
        @JvmField val checkBox: CheckBox = root.findViewById(R.id.cb_download_selected)
        @JvmField val downloadStatusView: DownloadStatusView = root.findViewById(R.id.ivDownloadState)
        @JvmField val defaultIcon: View = downloadStatusView
        @JvmField val infoText: TextView = root.findViewById(R.id.tv_download_info)
        @JvmField val progressView: ProgressBar = root.findViewById(R.id.progress_watched)
        @JvmField val actionButton: View = root.findViewById(R.id.iv_play_download)
    }
}

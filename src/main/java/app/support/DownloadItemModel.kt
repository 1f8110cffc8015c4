package app.support

import android.widget.CompoundButton
import com.brightcove.player.model.Video

/**
 * Missing from the tree, written from its callers (DataModelUtils.from, the downloads tab's row
 * renderer): one downloaded video of the downloads tab. onChanged is the list's refresh; the row's
 * checkbox keeps isSelected for the multi-select delete.
 */
class DownloadItemModel(@JvmField val video: Video?, @JvmField val onChanged: Action) : ListItem {
    @JvmField var isSelected = false

    /** The info line's first part: the video's length (Brightcove gives milliseconds). */
    fun infoLabel(): String = ((video?.duration ?: 0) / 1000).formatDuration()

    override fun getId(): String = video?.id ?: ""

    override fun getType(): String = "downloads_item"

    override fun getViewType(): Int = 87161

    override fun compareTo(other: ListItem): Int = if (other is DownloadItemModel && other.video?.id == video?.id) 0 else -1
}

/** The row checkbox's listener: the checked state is the item's selection. */
class DownloadCheckedChangeListener(private val item: DownloadItemModel) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        item.isSelected = isChecked
    }
}

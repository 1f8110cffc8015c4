package app.support

/**
 * Missing from the tree, written from its callers (CastCaptionsController, and ListUtils, which
 * binds the "subtitle_setting_item" rows with SubtitleItemRenderer): one row of the cast captions
 * dialog, a text track or the "none" row (track id -1). A tap hands the row and its track id to
 * onClick.
 */
class CaptionsModel(
    @JvmField val title: String,
    @JvmField val trackId: Long,
    @JvmField val active: Boolean,
    @JvmField val onClick: (CaptionsModel, Long) -> Unit,
) : ListItem {
    override fun getId(): String = trackId.toString()

    override fun getType(): String = "subtitle_setting_item"

    override fun getViewType(): Int = 84262

    override fun compareTo(other: ListItem): Int = if (other is CaptionsModel && other.trackId == trackId) 0 else -1

    companion object {
        /**
         * The row shows its label, else its language, else noneLabel. A track row is active when
         * the receiver plays it; the "none" row when no track is active.
         */
        @JvmStatic
        fun create(
            language: String?, label: String?, trackId: Long, activeTracks: LongArray?, noneLabel: String,
            onClick: (CaptionsModel, Long) -> Unit,
        ) = CaptionsModel(
            label ?: language ?: noneLabel, trackId,
            if (trackId == -1L) activeTracks == null || activeTracks.isEmpty() else activeTracks?.contains(trackId) == true,
            onClick,
        )
    }
}

package app.support

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack

/** Picks the caption and audio tracks of the user's language for the player. */
class MediaTrackLookup {
    /** The cast track id for [selection]: the "id" captions when none is saved, -1 when captions are off. */
    fun resolve(selection: CaptionSelection, mediaInfo: MediaInfo?): Long = when (selection) {
        CaptionSelection.Unset -> findTrackId(mediaInfo, "id")
        is CaptionSelection.Track -> findTrackId(mediaInfo, selection.language)
        CaptionSelection.Off -> -1L
    }

    companion object {
        /** The id of the text track in [language], or -1 when the media has none. */
        @JvmStatic
        fun findTrackId(mediaInfo: MediaInfo?, language: String): Long =
            mediaInfo?.mediaTracks?.firstOrNull { it.type == MediaTrack.TYPE_TEXT && it.language == language }?.id ?: -1L
    }
}

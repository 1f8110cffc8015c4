package app.support

/**
 * The viewer's closed-caption choice as it is saved under "prefered_closed_captions": captions
 * off, no choice yet, or a track's language.
 */
sealed class CaptionSelection {
    object Off : CaptionSelection()

    object Unset : CaptionSelection()

    class Track(@JvmField val language: String) : CaptionSelection()
}

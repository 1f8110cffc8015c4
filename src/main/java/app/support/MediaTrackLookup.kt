package app.support

/** Picks the caption and audio tracks of the user's language for the player. */
class MediaTrackLookup

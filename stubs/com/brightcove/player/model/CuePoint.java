// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.model;

/** A cue point of a video (callers only pass lists of them along). */
public class CuePoint {
}

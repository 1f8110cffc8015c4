// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.model;

/** A downloadable audio or caption track. */
public class MediaFormat {
}

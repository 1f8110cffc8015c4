// Stand-in for the Aliyun player SDK (not served).
package com.aliyun.player.source;

/** A source played with media-processing credentials. */
public class VidMps extends VidSourceBase {
}

/*
 * BaseControl extension that adds a query for whether playback is in progress.
 */
package app.support;

public interface PlayerControl extends BaseControl {

  boolean isPlaying();

}

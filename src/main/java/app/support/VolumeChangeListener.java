/*
 * Toro volume listener that records, for the owner's current index, whether playback is muted.
 */
package app.support;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.VolumeInfo;

public final class VolumeChangeListener implements ToroPlayer.OnVolumeChangeListener {
  public final PausableController owner;

  public VolumeChangeListener(PausableController owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onVolumeChanged(VolumeInfo volumeInfo) {
    PausableController pausableController = this.owner;
    Intrinsics.checkNotNullParameter(pausableController, "this$0");
    Intrinsics.checkNotNullParameter(volumeInfo, "volumeInfo");
    // Only the mute flag is stored, under whatever index the owner reports when the callback
    // fires.
    pausableController.getVolumeStates().put(pausableController.getCurrentIndex(), volumeInfo.mute);
  }
}

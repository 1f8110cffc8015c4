// Stand-in for the Toro video list library (not served).
package im.ene.toro.media;

/** A player's volume: the level (0 to 1) and whether it is muted. */
public final class VolumeInfo {
    public boolean mute;
    public float volume;

    public VolumeInfo(float volume, boolean mute) {
        this.volume = volume;
        this.mute = mute;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VolumeInfo)) {
            return false;
        }
        VolumeInfo other = (VolumeInfo) o;
        return mute == other.mute && Float.compare(volume, other.volume) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * (mute ? 1 : 0) + Float.floatToIntBits(volume);
    }
}

// Stand-in for the Toro video list library (not served).
package im.ene.toro.media;

/** A player's volume: b is the level (0 to 1), a tells whether it is muted. */
public final class VolumeInfo {
    public boolean a;
    public float b;

    public VolumeInfo(float volume, boolean mute) {
        this.b = volume;
        this.a = mute;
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
        return a == other.a && Float.compare(b, other.b) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * (a ? 1 : 0) + Float.floatToIntBits(b);
    }
}

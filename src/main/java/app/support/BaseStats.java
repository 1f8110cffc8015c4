package app.support;

/** The stats of one stream of the co-host video, by uid in {@link ItemRegistry}: its size, frame rate and network quality. */
public abstract class BaseStats {
    public int width;
    public int height;
    public int frameRate;
    public String txQuality;
    public String rxQuality;
}

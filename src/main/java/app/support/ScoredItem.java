package app.support;

/** A width and height that can be scaled, keeping its aspect ratio, to cover another. */
public final class ScoredItem {
    public final int width;
    public final int height;

    public ScoredItem(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** This size scaled by one factor so that it covers other in both dimensions. */
    public ScoredItem scaleToCover(ScoredItem other) {
        if (width <= 0 || height <= 0) {
            return this;
        }
        float scale = Math.max(other.width / (float) width, other.height / (float) height);
        return new ScoredItem(Math.round(width * scale), Math.round(height * scale));
    }

    public ScoredItem scaleTo(ScoredItem other) {
        return scaleToCover(other);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

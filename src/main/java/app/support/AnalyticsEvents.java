package app.support;

/** A module object of the app graph that the factories hold; kind tells which one it stands for. */
public final class AnalyticsEvents {
    public final int kind;

    public AnalyticsEvents(int kind) {
        this.kind = kind;
    }
}

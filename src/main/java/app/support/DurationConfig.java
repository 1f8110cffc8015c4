package app.support;

/**
 * Each factory returns a new instance whose only setting is source.
 */
public final class DurationConfig extends ConfigBase
{
    public static final DurationConfig fromTimer(final Logger5 source) {
        final DurationConfig durationConfig = new DurationConfig();
        durationConfig.source = source;
        return durationConfig;
    }

    /**
     * The short default uses WindowConfig(300, false) and the long one WindowConfig(200, false).
     */
    public static final DurationConfig defaultShortTimer() {
        final DurationConfig durationConfig = new DurationConfig();
        durationConfig.source = new WindowConfig(300, false);
        return durationConfig;
    }

    public static final DurationConfig fromDuration(final WindowConfig config) {
        final DurationConfig durationConfig = new DurationConfig();
        durationConfig.source = config;
        return durationConfig;
    }

    public static final DurationConfig defaultLongTimer() {
        final DurationConfig durationConfig = new DurationConfig();
        durationConfig.source = new WindowConfig(200, false);
        return durationConfig;
    }
}

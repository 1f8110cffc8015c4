/*
 * Immutable pair of a numeric log level and a flag for logging in release builds; toString prints
 * both, for example LogConfig(level=3, isEnabledForReleaseBuild=false).
 */
package app.support;

public final class LogConfig {
    public final int level;
    public final boolean isEnabledForReleaseBuild;

    public LogConfig(int level, boolean isEnabledForReleaseBuild) {
        this.level = level;
        this.isEnabledForReleaseBuild = isEnabledForReleaseBuild;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LogConfig(level=");
        builder.append(this.level);
        builder.append(", isEnabledForReleaseBuild=");
        builder.append(this.isEnabledForReleaseBuild);
        builder.append(')');
        return builder.toString();
    }
}

/*
 * Holds one global, mutable switch, enabled, which starts out true.
 */
package app.support;

public final class FeatureFlags {
    public static boolean enabled = true;
}

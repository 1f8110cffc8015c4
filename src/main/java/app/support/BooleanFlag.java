/*
 * Holds one immutable boolean fixed at construction.
 */
package app.support;

public final class BooleanFlag {
    public final boolean enabled;

    public BooleanFlag(boolean enable) {
        this.enabled = enable;
    }
}

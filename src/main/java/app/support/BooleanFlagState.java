/*
 * Turns a boolean into a ValueState holding FlagValues.ON or FlagValues.OFF. The two shared
 * instances cover both possible values.
 */
package app.support;

public final class BooleanFlagState extends ValueState {
    public static final BooleanFlagState offInstance = new BooleanFlagState(false);
    public static final BooleanFlagState onInstance = new BooleanFlagState(true);

    public BooleanFlagState(boolean enabled) {
        super(enabled ? FlagValues.ON : FlagValues.OFF);
    }
}

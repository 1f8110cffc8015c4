/*
 * Singleton whose toString returns "kotlin.Unit", matching how Kotlin prints Unit.
 */
package app.support;

public final class UnitValue {
    public static final UnitValue instance = new UnitValue();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}

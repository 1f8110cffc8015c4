/*
 * Holds one shared PolymorphicModule built from four empty maps.
 */
package app.support;

public final class EmptyState {
    public static final PolymorphicModule EMPTY = new PolymorphicModule(kotlin.collections.MapsKt.emptyMap(), kotlin.collections.MapsKt.emptyMap(), kotlin.collections.MapsKt.emptyMap(), kotlin.collections.MapsKt.emptyMap());
}

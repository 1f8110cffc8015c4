/*
 * Holds one shared CapabilityKey labelled "KotlinTypeRefiner", created when the class is loaded.
 */
package app.support;

public final class TypeRefinerHolder {
    public static final CapabilityKey typeRefiner = new CapabilityKey("KotlinTypeRefiner", 1);
}

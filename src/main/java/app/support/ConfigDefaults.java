/*
 * Holds one shared config, created by the registry factory when this class loads.
 */
package app.support;

public final class ConfigDefaults {
    public static final ConfigRegistry.Config defaultConfig = ConfigRegistry.factory.create();
}

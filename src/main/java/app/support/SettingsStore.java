/*
 * Looks up boolean, int and string settings by key, returning the caller's default when needed.
 * Also offers an observe method that takes a no-argument callback.
 */
package app.support;

public interface SettingsStore {
    void observe(kotlin.jvm.functions.Function0<kotlin.Unit> callback);

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    String getString(String key, String defaultValue);
}

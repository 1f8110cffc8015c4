/*
 * Keeps one SharedPrefsUtils reference, set at construction, in a public field.
 */
package app.support;

public final class HolderWrapper {
    public final SharedPrefsUtils source;

    public HolderWrapper(SharedPrefsUtils sharedPrefsUtils) {
        this.source = sharedPrefsUtils;
    }
}

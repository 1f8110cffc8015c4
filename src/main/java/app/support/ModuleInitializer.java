/*
 * Creates a ModuleRegistrar once, when this class is first initialized.
 */
package app.support;

public final class ModuleInitializer extends EmptyBase2 {
    static {
        new ModuleRegistrar();
    }
}

/*
 * Holds the qualified name kotlin.suspend as a shared ClassName constant, built once at class
 * load.
 */
package app.support;

public final class SuspendFqNames {
    public static final ClassName suspendName = new ClassName("kotlin.suspend");

    static {
        new ClassId(kotlin.reflect.jvm.internal.impl.builtins.g.k, Name.identifier("suspend"));
    }
}

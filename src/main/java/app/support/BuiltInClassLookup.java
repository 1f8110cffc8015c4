/*
 * Resolves a name to a built-in class descriptor by looking it up in a scope reached from the
 * builtIns object. It throws AssertionError rather than returning null when nothing is found or
 * the result is not a ClassInfo.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.builtins.e;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public final class BuiltInClassLookup implements Function1 {
    public final e builtIns;

    public BuiltInClassLookup(e builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke(Object o) {
        MethodName name = (MethodName) o;
        kotlin.reflect.jvm.internal.impl.resolve.scopes.c scope = builtIns.l()
                .W(kotlin.reflect.jvm.internal.impl.builtins.g.k)
                .k();
        // The lookup is tagged FROM_BUILTINS as its lookup location; a null result is treated as a
        // missing built-in.
        Descriptor descriptor = scope.e(name, NoLookupLocation.FROM_BUILTINS);
        if (descriptor == null) {
            throw new AssertionError("Built-in class " + kotlin.reflect.jvm.internal.impl.builtins.g.k.c(name) + " is not found");
        }
        if (!(descriptor instanceof ClassInfo)) {
            throw new AssertionError("Must be a class descriptor " + name + ", but was " + descriptor);
        }
        return (ClassInfo) descriptor;
    }
}

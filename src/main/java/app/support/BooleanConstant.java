/*
 * Holds a boolean constant and reports the Boolean primitive type from a module's built-ins as its
 * type.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.builtins.e;

public final class BooleanConstant extends ValueHolder6<Boolean> {
    public BooleanConstant(boolean value) {
        super(value);
    }

    @Override
    public final KotlinType getType(ModuleDescriptor moduleDescriptor) {
        e m = moduleDescriptor.getBuiltIns();
        // Calling getClass makes a null built-ins object fail here with a NullPointerException.
        m.getClass();
        TypeBase t = m.t(PrimitiveType.BOOLEAN);
        if (t != null) {
            return (KotlinType) t;
        }
        // When the built-ins give no Boolean type, e.a(63) is called and then `throw null` raises
        // a NullPointerException, so this method never returns null.
        e.a(63);
        throw null;
    }
}

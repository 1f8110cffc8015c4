/*
 * Numeric constant that holds a byte. Its type is the BYTE primitive looked up in the built-ins of
 * the given module, and its text form is the value followed by .toByte().
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.builtins.e;

public final class ByteConstantValue extends NumberConstant {
    public ByteConstantValue(byte value) {
        super(value);
    }

    @Override
    public final KotlinTypeBase getType(BuiltInsProvider module) {
        Intrinsics.checkNotNullParameter(module, "module");
        e builtIns = module.getBuiltIns();
        builtIns.getClass();
        TypeBase t = builtIns.t(PrimitiveType.BYTE);
        if (t == null) {
            e.a(56);
            throw null;
        }
        return t;
    }

    @Override
    public final String toString() {
        // A byte of -1 prints as -1.toByte().
        return ((Number) this.value).intValue() + ".toByte()";
    }
}

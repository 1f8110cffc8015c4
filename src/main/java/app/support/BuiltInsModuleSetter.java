/*
 * No-argument function that stores a module in the builtIns object's a field exactly once and
 * fails on any later attempt.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.builtins.e;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns;

public final class BuiltInsModuleSetter implements NoArgFunction {
    public final e builtIns;
    public final kotlin.reflect.jvm.internal.impl.descriptors.impl.c module;

    public BuiltInsModuleSetter(JvmBuiltIns jvmBuiltIns, kotlin.reflect.jvm.internal.impl.descriptors.impl.c module) {
        this.builtIns = jvmBuiltIns;
        this.module = module;
    }

    @Override
    public final Object invoke() {
        if (this.builtIns.a == null) {
            this.builtIns.a = this.module;
            return null;
        }
        // When the field is already non-null, this throws an AssertionError naming both the
        // current module and the attempted one, and leaves the field unchanged.
        StringBuilder stringBuilder = StringHelpers.newBuilder("Built-ins module is already set: ");
        stringBuilder.append(this.builtIns.a);
        stringBuilder.append(" (attempting to reset to ");
        stringBuilder.append(this.module);
        stringBuilder.append(")");
        throw new AssertionError(stringBuilder.toString());
    }
}

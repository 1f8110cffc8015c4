/*
 * Type constructor that reports no classifier, no supertypes and no parameters, and always prints
 * as the same fixed text.
 */
package app.support;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.builtins.e;

public final class IntegerValueTypeConstructor implements TypeConstructorBase {

    @Override // app.support.TypeConstructorBase
    public final Descriptor getClassifier() {
        return null;
    }

    @Override // app.support.TypeConstructorBase
    public final boolean isFlagged() {
        return false;
    }

    @Override // app.support.TypeConstructorBase
    public final Collection<KotlinTypeBase> getTypes() {
        // Returns null rather than an empty collection, so callers must handle null.
        return null;
    }

    @Override // app.support.TypeConstructorBase
    public final List<TypeParameterDescriptor> getParameters() {
        return EmptyList.INSTANCE;
    }

    @Override // app.support.TypeConstructorBase
    public final e getBuiltIns() {
        // Throwing null raises a NullPointerException on every call.
        throw null;
    }

    public final String toString() {
        return "IntegerValueType(0)";
    }
}
